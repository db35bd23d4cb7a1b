/*
 * Fetches remote album art on demand and serves it as a read-only file descriptor. mapUri must run
 * first in the same process, because it records which remote URI each content URI stands for.
 * openFile looks that up, downloads the image to a cache file once and reuses that file
 * afterwards.
 */
package com.veldalio.radio.player

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves remote album art under the content authority "com.veldalio.radio.player", so browsers
 * that cannot fetch web addresses (Android Auto) can show it. The image is fetched once into the
 * cache folder.
 */
class AlbumArtContentProvider : ContentProvider() {

    companion object {
        /**
         * Kept in memory for the whole process, content URI to remote URI, and filled only by
         * mapUri.
         */
        private val uriMap = ConcurrentHashMap<Uri, Uri>()

        fun mapUri(uri: Uri): Uri {
            val contentUri = uri.asAlbumArtContentUri()
            uriMap[contentUri] = uri
            return contentUri
        }
    }

    override fun onCreate() = true

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val context = this.context ?: return null
        // A content URI that never went through mapUri in this process cannot be served.
        val remoteUri = uriMap[uri] ?: throw FileNotFoundException(uri.path)
        // The cache name is the content path with slashes flattened, e.g. "/a/b.jpg" becomes
        // "_a_b.jpg"; an existing file is served without fetching again.
        val file = File(context.cacheDir, uri.path!!.replace('/', '_'))
        if (!file.exists()) {
            // Downloads into a temp file first, so a failed fetch leaves no partial file under the
            // cache name.
            val tmp = File.createTempFile("art", null, context.cacheDir)
            try {
                URL(remoteUri.toString()).openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
                tmp.renameTo(file)
            } finally {
                // After a rename the temp path no longer exists, so this only removes what a
                // failed download left behind.
                tmp.delete()
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Only openFile serves anything; query, insert, update, delete and getType return null or
     * zero.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}
