/*
 * An ImageView whose measured height follows its width, keeping the drawable's aspect ratio when
 * one is set and measuring square otherwise.
 */
package com.veldalio.radio.app.main.player.layout

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView : AppCompatImageView {

    /**
     * These mirror the View constructors, so the view works from code or XML inflation.
     */
    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size of the width spec is used; its mode and the height spec are ignored. For
        // example, width 300 with a 400x100 drawable gives height 75 after integer division.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (drawable != null) {
            // Keep the drawable's aspect ratio; a drawable without intrinsic width gets no height
            val height = if (drawable.intrinsicWidth != 0) width * drawable.intrinsicHeight / drawable.intrinsicWidth else 0
            setMeasuredDimension(width, height)
        } else {
            setMeasuredDimension(width, width)
        }

    }
}
