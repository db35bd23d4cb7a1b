/*
 * Reads a RecyclerView's current snap position, and attaches a snap helper together with a
 * SnapOnScrollListener that reports snap position changes.
 */
package com.veldalio.radio.app.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.veldalio.radio.app.utils.SnapOnScrollListener.Behaviour

/**
 * Aktuális snap pozíció lekérése
 *
 * */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Without a layout manager or a snapped view there is no position, so NO_POSITION is returned.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * Attaches the snap helper and notifies the listener when the snap position changes
 */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: Behaviour = Behaviour.NOTIFY_ON_SCROLL_STATE_IDLE,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    snapHelper.attachToRecyclerView(this)
    // The behavior sets when the listener fires; by default it waits until scrolling is idle.
    SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener).also {
        addOnScrollListener(it)
    }
}
