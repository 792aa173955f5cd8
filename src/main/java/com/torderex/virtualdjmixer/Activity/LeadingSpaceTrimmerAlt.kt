/*
 * Removes a leading space from the watched EditText on every text change, so the field never keeps
 * one.
 */
package com.torderex.virtualdjmixer.Activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.jvm.internal.Ref

class LeadingSpaceTrimmerAlt(private val editText: EditText) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if ((editText!!).getText().toString().startsWith(" ", false)) {
            // The setText call re-enters onTextChanged, so "   x" loses one space per call until
            // "x" remains.
            editText.setText(editText.getText().toString().substring(1))
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
