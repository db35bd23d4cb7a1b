/*
 * Single-method callback a host implements to handle the edit-profile button.
 */
package com.veldalio.radio.app.main.profile.listeners

interface OnEditProfileBtnClickListener {
    fun itemClick()
}
