/*
 * Connectivity queries, a Flow of NetworkState updates and a suspending builder of BaseProperties
 * for a user id and login state.
 */
package com.veldalio.radio.network.api

import com.veldalio.radio.network.logging.BaseProperties
import com.veldalio.radio.network.state.NetworkState

import kotlinx.coroutines.flow.Flow

interface NetworkStateRepository {
    val isConnected: Boolean
    val ipv6Address: String
    fun isMetered(): Boolean

    fun observeNetworkConnectivity(): Flow<NetworkState>

    fun transportType(): String

    suspend fun getBaseProperties(
        userId: String,
        loggedIn: Boolean
    ): BaseProperties
}
