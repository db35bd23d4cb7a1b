/*
 * Key callback for a lazy list that passes the item at the given index to `key`.
 */
package com.veldalio.radio.app.ui.radio

import com.veldalio.radio.app.RadioModel

internal class RadioScreenKeyLookup(
        private val key: (RadioModel) -> Any,
        private val items: List<RadioModel>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
