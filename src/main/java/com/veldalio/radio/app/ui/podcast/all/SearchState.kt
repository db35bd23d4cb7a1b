/*
 * Lists three search modes as an enum with no further data or behaviour.
 */
package com.veldalio.radio.app.ui.podcast.all

enum class SearchState {
    NONE, AUTOSEARCH, SEARCH
}
