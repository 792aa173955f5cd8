/*
 * Strips a leading space from the watched EditText whenever its text changes.
 */
package com.torderex.virtualdjmixer.Activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.jvm.internal.Ref

class LeadingSpaceTrimmer(private val editText: EditText) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if ((editText!!).getText().toString().startsWith(" ", false)) {
            // setText triggers this watcher again, so several leading spaces go one per pass: "
            // ab" becomes " ab", then "ab".
            editText.setText(editText.getText().toString().substring(1))
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
