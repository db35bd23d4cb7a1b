/*
 * Inserts a dot divider into a date text field as the user types, once listen() attaches the
 * watcher. Each edit rewrites the text so that a divider follows the second and fifth characters,
 * or is removed together with the preceding character when deleting back to that length.
 */
package com.veldalio.radio.app.main.profile.edit.text_watchers

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class BirthDateInputMask(val input: TextInputLayout) {

    fun listen() {
        input.editText?.addTextChangedListener(mDateWatcher)
    }

    private val mDateWatcher = object : TextWatcher {

        val dividerCharacter = "."
        // setText inside onTextChanged fires the watcher again; this flag makes that nested call
        // return without reprocessing.
        var edited: Boolean = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (edited) {
                edited = false
                return
            }
            var newString = input.editText?.text.toString()
            // Typing "12" (start 1, before 0) gives "12."; typing on to "12.03" gives "12.03.".
            newString = manageDateDivider(newString, 2, start, before)
            newString = manageDateDivider(newString, 5, start, before)
            edited = true

            input.editText?.setText(newString)
            // setText resets the cursor, so it is moved back to the end.
            input.editText?.setSelection(input.editText?.text!!.length)

        }

        private fun manageDateDivider(inputText: String, position: Int, start: Int, before: Int): String {
            var returnString = inputText
            if (inputText.length == position) {
                if (before <= position && start < position) {
                    returnString += dividerCharacter
                } else {
                    // Backspacing "12." to "12" (start 2, before 1) fails start < 2, so the text
                    // becomes "1".
                    returnString = inputText.dropLast(1)
                }
            }
            return returnString
        }

        override fun afterTextChanged(s: Editable?) {}

    }

}
