/*
 * Room DAO for downloaded episodes: a Flow of rows newest-first, blocking lookups by id, a
 * replacing insert, deletes, and file-size totals.
 */
package com.veldalio.radio.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadedEpisodeDao {

    @Query("select * from downloadedepisode ORDER BY downloadedTimestamp DESC")
    fun getDownloadedPodcasts(): Flow<List<DownloadedEpisode>>

    /**
     * With no wildcards, LIKE matches only this exact id; the result is null when no row matches.
     */
    @Query("select * from downloadedepisode where id like :id LIMIT 1")
    fun getDownloadedPodcastById(id: Int): DownloadedEpisode?

    @Query("select downloadedFilePath from downloadedepisode where id like :id LIMIT 1")
    fun getDownloadedFilePathBasedOnId(id: Int): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addDownloadedPodcast(episode: DownloadedEpisode)

    /**
     * This overload has no id, so it deletes every downloaded row.
     */
    @Query("Delete FROM downloadedepisode")
    fun removeDownloadedPodcast()

    @Query("Delete FROM downloadedepisode WHERE id like :id")
    fun removeDownloadedPodcast(id: Int)

    /**
     * SUM skips null file sizes and gives null on an empty table, which is why the result type is
     * String?.
     */
    @Query("select sum(fileSize) from downloadedepisode")
    fun getSumFileSizeOfAllDownloadedPodcastsOnce(): String?
    @Query("select sum(fileSize) from downloadedepisode")
    fun getSumFileSizeOfAllDownloadedPodcasts(): Flow<String?>

    @Query("select true from downloadedepisode WHERE id like :id")
    fun isEpisode(id: Int): Boolean
}
