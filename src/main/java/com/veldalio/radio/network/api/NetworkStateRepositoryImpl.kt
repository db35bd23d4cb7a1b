/*
 * Answers questions about the device's active network by asking ConnectivityManager on every read,
 * with nothing cached between calls. observeNetworkConnectivity turns default-network callbacks
 * into a Flow of NetworkState. getBaseProperties bundles the transport name, the ad id from
 * adRepository and the IPv6 address with the caller's user id and login state.
 */
package com.veldalio.radio.network.api

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.veldalio.radio.network.ad.AdRepository
import com.veldalio.radio.network.logging.BaseProperties
import com.veldalio.radio.network.state.NetworkState
import java.net.Inet6Address
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Reads connectivity from the ConnectivityManager; the ad id for the base properties comes from adRepository.
 */
class NetworkStateRepositoryImpl(
    private val connectivityManager: ConnectivityManager,
    private val adRepository: AdRepository?
) : NetworkStateRepository {

    /**
     * Re-read on each access; null when there is no active network or the system reports no
     * capabilities for it.
     */
    private val capabilities: NetworkCapabilities?
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    @Suppress("DEPRECATION")
    override val isConnected: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnected == true

    /**
     * The first IPv6 address among the active link's addresses; an empty string when there is no
     * active network, no link properties or only IPv4 addresses.
     */
    override val ipv6Address: String
        get() = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
            ?.linkAddresses?.firstOrNull { it.address is Inet6Address }?.address?.hostAddress ?: ""

    override fun isMetered(): Boolean = connectivityManager.isActiveNetworkMetered

    override fun observeNetworkConnectivity(): Flow<NetworkState> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkState.AVAILABLE)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                trySend(NetworkState.LOSING)
            }

            override fun onLost(network: Network) {
                trySend(NetworkState.LOST)
            }

            override fun onUnavailable() {
                trySend(NetworkState.UNAVAILABLE)
            }
        }
        // Seeds the flow with the current state before registering, so a collector gets a value at
        // once instead of waiting for the next change.
        trySend(if (isConnected) NetworkState.AVAILABLE else NetworkState.UNAVAILABLE)
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Keeps the flow open until the collector cancels, then unregisters so the callback does
        // not outlive its collector.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    override fun transportType(): String {
        // With no active network, or no capabilities for it, the answer is "none" rather than
        // "other".
        val caps = capabilities ?: return "none"
        return when {
            // Checked in this order, so a network that reports both Wi-Fi and cellular transports
            // counts as "wifi".
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /**
     * A missing adRepository or ad id gives an empty ad id instead of failing.
     */
    override suspend fun getBaseProperties(userId: String, loggedIn: Boolean): BaseProperties =
        BaseProperties(transportType(), adRepository?.getAdId()?.id ?: "", ipv6Address, userId, loggedIn)
}
