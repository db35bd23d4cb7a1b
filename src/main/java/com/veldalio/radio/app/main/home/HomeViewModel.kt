/*
 * Holds home-screen flags as LiveData: each read-only property exposes a private mutable field,
 * and only the touch-interception flag has a public setter.
 */
package com.veldalio.radio.app.main.home

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel(val application: Application) : ViewModel()
{
    private val _scrolling = MutableLiveData<Boolean>()
    private val _alreadyAddedTouchInterception = MutableLiveData<Boolean>()

    val scrolling: LiveData<Boolean>
        get() = _scrolling

    val alreadyAddedTouchInterception: LiveData<Boolean>
        get() = _alreadyAddedTouchInterception

    /**
     * Seeding false gives observers a definite value at once instead of no emission.
     */
    init
    {
        _alreadyAddedTouchInterception.value = false
    }

    /**
     * Assigning value notifies active observers synchronously and is allowed only on the main
     * thread.
     */
    fun changeAlreadyAddedTouchInterception(value: Boolean)
    {
        _alreadyAddedTouchInterception.value = value
    }
}
