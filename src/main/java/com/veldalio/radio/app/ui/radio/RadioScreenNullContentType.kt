/*
 * Content-type function that returns null for every radio model.
 */
package com.veldalio.radio.app.ui.radio

import com.veldalio.radio.app.RadioModel

internal object RadioScreenNullContentType : (RadioModel) -> Nothing? {
    override fun invoke(item: RadioModel) = null
}
