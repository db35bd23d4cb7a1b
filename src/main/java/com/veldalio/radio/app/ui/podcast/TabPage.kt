/*
 * Defines the two tab pages, each carrying the label shown on its tab.
 */
package com.veldalio.radio.app.ui.podcast

enum class TabPage (val tabText: String) {
    AllPodcast("Alle podkaster"),
    MinePodcast("Mine podkaster")
}
