package com.google.android.material.textfield;

/**
 * Stand-in for a Material Components end-icon delegate (obfuscated n_2; Material is not served
 * here) whose u() handles its icon's click.
 */
public class n_2 {
    public void u() {
    }
}
