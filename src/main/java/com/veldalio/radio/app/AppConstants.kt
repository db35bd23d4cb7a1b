/*
 * Holds app-wide constant identifiers: SDK and Cast placeholders, the app name, notification and
 * channel ids, and one numeric id per radio channel. mappingTo and mappingFrom translate between
 * those channel ids and indexes 0 to 9, and must stay exact inverses.
 */
package com.veldalio.radio.app

abstract class AppConstants {
    companion object {
        const val NIELSEN_APP_ID = "YOUR_NIELSEN_APP_ID"
        const val PLAYER_NOTIFICATION_ID = 49972
        const val APP_CHANNEL_BASE_ID: Int = 3

        const val APP_NAME = "P10 Country"
        const val CHROMECAST_RECEIVER_ID = "YOUR_CHROMECAST_RECEIVER_ID"
        const val CASTING_CUSTOM_CHANNEL_NAMESPACE =
            "urn:x-cast:com.veldalio.radio.p4.media"
        const val ONE_TRUST_APP_ID = "YOUR_ONETRUST_APP_ID"

        const val P4 = 1
        const val P5_HITS_NONSTOP = 2
        const val P10 = 3

        const val P5_HITS = 8

        const val P6 = 15
        const val P7 = 14
        const val P8 = 12
        const val P9 = 5
        const val P11 = 6



        const val NRJ = 13

        /**
         * Channel id to index; for example P4 (1) maps to index 4, and mappingFrom[4] gives back
         * 1, so an edit here needs the matching edit in mappingFrom.
         */
        val mappingTo = mapOf(
            P10 to 0,
            P11 to 1,
            NRJ to 2,
            P5_HITS_NONSTOP to 3,
            P4 to 4,
            P5_HITS to 5,
            P6 to 6,
            P7 to 7,
            P8 to 8,
            P9 to 9
        )

        val mappingFrom = mapOf(
            0 to P10,
            1 to P11,
            2 to NRJ,
            3 to P5_HITS_NONSTOP,
            4 to P4,
            5 to P5_HITS,
            6 to P6,
            7 to P7,
            8 to P8,
            9 to P9
        )


    }
}
