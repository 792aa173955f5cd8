package com.google.android.material.textfield;

import android.widget.EditText;

/**
 * Stand-in for Material Components' clear-text end-icon delegate (obfuscated f_2; Material is not
 * served here): e is its text field, q() refreshes the icon state.
 */
public class f_2 {
    public EditText e;

    public void q() {
    }
}
