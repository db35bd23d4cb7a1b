/*
 * Single-method callback a host implements to carry out a logout request.
 */
package com.veldalio.radio.app.main.profile.listeners

interface OnLogoutBtnClickListener {
    fun logout()
}
