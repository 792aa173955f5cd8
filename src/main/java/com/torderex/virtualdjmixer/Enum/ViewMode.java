/*
 * Enum of three view-mode values: SEQ, PAD and MIX.
 */
package com.torderex.virtualdjmixer.Enum;

public enum ViewMode {
    SEQ,
    PAD,
    MIX
}
