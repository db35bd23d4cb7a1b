/*
 * Names the three states a download button can be in.
 */
package com.veldalio.radio.app.ui.buttons

enum class DownloadButtonState() {
    NOT_DOWNLOADED,
    LOADING,
    DOWNLOADED
}
