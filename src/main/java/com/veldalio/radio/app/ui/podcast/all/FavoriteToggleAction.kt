/*
 * Turns a follow-button press into a favorite-list update, where a liked podcast gets unfollowed
 * and an unliked one gets followed.
 */
package com.veldalio.radio.app.ui.podcast.all

class FavoriteToggleAction(
    private val viewModel: AllPodcastViewModel,
    private val id: Int?,
) : (Boolean) -> Unit {
    override fun invoke(isLiked: Boolean) {
        this.viewModel.updateFavoritePodcastList(
            follow = !isLiked,
            id = id.toString(),
        )
    }
}
