/*
 * Lets a RecyclerView hand vertical drags to the player's motion layout while horizontal drags
 * stay with the list. Each event that reaches onInterceptTouchEvent goes to a gesture detector,
 * which sorts the drag direction by angle. Once the detector reports a vertical scroll while
 * isScrolling is off, the listener claims the gesture. The RecyclerView then routes the rest of
 * that gesture through onTouchEvent to the motion layout. Callers set isScrolling through
 * setIsScrolling to block that takeover.
 */
package com.veldalio.radio.app.main.player.listener

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

import com.veldalio.radio.app.main.player.layout.PlayerScreenMotionLayout

import kotlin.math.atan2

import timber.log.Timber

class TransitionChangeListener(private val motion: PlayerScreenMotionLayout) : RecyclerView.OnItemTouchListener {

    private val DEBUG_TAG  = "TRANSITION"
    private val gestureDetectorCompat = GestureDetectorCompat(motion.context,object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            e1 ?: return false
            val deltaY = e1.y - e2.y
            // This is the drag angle in degrees, with upward movement positive because deltaY is
            // the start minus the end; for example, from (100,500) to (110,400) gives
            // atan2(100,10) ≈ 84°, which counts as vertical, so the result is true.
            val angle = Math.toDegrees(atan2(deltaY.toDouble(), (e2.x - e1.x).toDouble())).toFloat()
            // Angles of exactly ±45° or 180° fall through to the final false branch.
            return if (angle > -45 && angle <= 45) {
                // Right to Left swipe
                Timber.tag(DEBUG_TAG).d("Right to Left swipe performed")
                false
            } else if ((angle >= 135 && angle < 180) || (angle < -135 && angle > -180)) {
                Timber.tag(DEBUG_TAG).d("Left to Right swipe performed")
                //Left to Right swipe
                false
            } else if (angle < -45 && angle >= -135) {
                //Up to Down swipe
                Timber.tag(DEBUG_TAG).d("Up to Down swipe performed")
                true
            } else if (angle > 45 && angle <= 135) {
                //Down to Up swipe
                Timber.tag(DEBUG_TAG).d("Down to Up swipe performed")
                true
            } else {
                false
            }
        }
    })

    private var isScrolling = false
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

        return gestureDetectorCompat.onTouchEvent(e) && !isScrolling
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        motion.onTouchEvent(e)
    }

    fun setIsScrolling(value: Boolean) {
        isScrolling = value
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
