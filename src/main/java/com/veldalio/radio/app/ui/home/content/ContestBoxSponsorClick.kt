/*
 * Acts as a click handler that forwards the sponsor's URL to onClick, using an empty string
 * whenever the URL is null.
 */
package com.veldalio.radio.app.ui.home.content

import com.veldalio.radio.network.model.Sponsors

internal class ContestBoxSponsorClick(
    private val onClick: (String) -> Unit,
    private val sponsor: Sponsors,
) : () -> Unit {
    override fun invoke() {
        onClick(sponsor.url ?: "")
    }
}
