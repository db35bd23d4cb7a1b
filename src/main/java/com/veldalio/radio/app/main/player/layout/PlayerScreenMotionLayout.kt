package com.veldalio.radio.app.main.player.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * The player's root: a MotionLayout that runs between the mini player (start) and the big player
 * (end); TransitionChangeListener feeds it the drags it intercepts.
 */
class PlayerScreenMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr)
