/*
 * Gathers app-wide constants: the app name, the notification id, each channel's base id, two-way
 * maps between base ids and list indices, and identifiers for outside services.
 */
package com.veldalio.radio.player

abstract class AppConstants {
    companion object {
        const val APP_NAME = "P5 Hits"
        const val APP_CHANNEL_BASE_ID = 8
        const val PLAYER_NOTIFICATION_ID = 41797

        // Channel base ids.
        const val P4 = 1
        const val P5_HITS_NONSTOP = 2
        const val P10 = 3
        const val P9 = 5
        const val P11 = 6
        const val NRJ = 13
        const val P7 = 14
        const val P6 = 15
        const val P8 = 12
        /**
         * P5_HITS has the value 8, the same as APP_CHANNEL_BASE_ID, so that base id maps to index
         * 0.
         */
        const val P5_HITS = 8

        // Channel base id to index, and back.
        val mappingTo = mapOf(
            P5_HITS to 0,
            P6 to 1,
            P7 to 2,
            P8 to 3,
            P9 to 4,
            P10 to 5,
            P11 to 6,
            NRJ to 7,
            P5_HITS_NONSTOP to 8,
            P4 to 9
        )

        /**
         * This is the inverse of mappingTo, and the two must change together. For example, index 9
         * gives P4 (base id 1), and mappingTo turns 1 back into 9.
         */
        val mappingFrom = mapOf(
            0 to P5_HITS,
            1 to P6,
            2 to P7,
            3 to P8,
            4 to P9,
            5 to P10,
            6 to P11,
            7 to NRJ,
            8 to P5_HITS_NONSTOP,
            9 to P4
        )

        const val NIELSEN_APP_ID = "YOUR_NIELSEN_APP_ID"
        const val ONE_TRUST_APP_ID = "YOUR_ONE_TRUST_APP_ID"
        const val CHROMECAST_RECEIVER_ID = "YOUR_CHROMECAST_RECEIVER_ID"
        /**
         * Cast custom-channel namespaces must start with "urn:x-cast:", and sender and receiver
         * must use the same string.
         */
        const val CASTING_CUSTOM_CHANNEL_NAMESPACE = "urn:x-cast:com.veldalio.radio.p4.media"
    }
}
