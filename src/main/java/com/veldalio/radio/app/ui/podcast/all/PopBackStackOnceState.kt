package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.runtime.MutableState

// Read and set the "popped once" flag that the back actions of the podcast screens keep, so a
// repeated tap on back pops the stack only once.
fun isPodcastCategoriesPopBackStackOnce(state: MutableState<Boolean>): Boolean = state.value

fun setPodcastCategoriesPopBackStackOnce(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun isPodcastCurrentEpisodePopBackStackOnce(state: MutableState<Boolean>): Boolean = state.value

fun setPodcastCurrentEpisodePopBackStackOnce(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun isPodcastEpisodesPopBackStackOnce(state: MutableState<Boolean>): Boolean = state.value

fun setPodcastEpisodesPopBackStackOnce(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
