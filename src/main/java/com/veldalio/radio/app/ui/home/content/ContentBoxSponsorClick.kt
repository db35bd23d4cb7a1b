/*
 * Acts as a click handler that hands the sponsor's URL to onClick, passing an empty string when
 * the URL is null.
 */
package com.veldalio.radio.app.ui.home.content

import com.veldalio.radio.network.model.Sponsors

internal class ContentBoxSponsorClick(
    private val onClick: (String) -> Unit,
    private val sponsor: Sponsors,
) : () -> Unit {
    override fun invoke() {
        onClick(sponsor.url ?: "")
    }
}
