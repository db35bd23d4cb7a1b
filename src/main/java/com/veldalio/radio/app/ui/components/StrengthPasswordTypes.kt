/*
 * Names two levels of password strength, strong and weak.
 */
package com.veldalio.radio.app.ui.components

enum class StrengthPasswordTypes() {

    STRONG,
    WEAK

}
