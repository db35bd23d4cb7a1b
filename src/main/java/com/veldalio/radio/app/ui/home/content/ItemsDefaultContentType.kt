/*
 * Content-type function that returns null for every item it receives.
 */
package com.veldalio.radio.app.ui.home.content

object ItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
