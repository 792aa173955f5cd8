package com.google.android.material.textfield;

import android.widget.EditText;

/**
 * Stand-in for Material Components' password-toggle end-icon delegate (obfuscated u_2; Material is
 * not served here): f is its text field, q() refreshes the icon state.
 */
public class u_2 {
    public EditText f;

    public void q() {
    }
}
