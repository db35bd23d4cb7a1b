/*
 * Content-type callback for a lazy list that passes the item at the given index to `contentType`.
 */
package com.veldalio.radio.app.ui.radio

import com.veldalio.radio.app.RadioModel

internal class RadioScreenContentTypeLookup(
        private val contentType: (RadioModel) -> Nothing?,
        private val items: List<RadioModel>
) :
        (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? = contentType(items[index])
}
