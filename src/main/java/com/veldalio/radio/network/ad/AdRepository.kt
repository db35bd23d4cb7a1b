/*
 * Suspending source of the device advertising id and tracking flag.
 */
package com.veldalio.radio.network.ad

interface AdRepository {
    suspend fun getAdId(): AdData
}
