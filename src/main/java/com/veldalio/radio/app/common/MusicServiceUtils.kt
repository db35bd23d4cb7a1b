package com.veldalio.radio.app.common

import android.app.Application
import org.koin.java.KoinJavaComponent

object MusicServiceUtils {
    /**
     * The connection registered in Koin, so every caller shares the one connection.
     */
    fun provideMusicServiceConnection(application: Application): MusicServiceConnection =
        KoinJavaComponent.get(MusicServiceConnection::class.java)
}
