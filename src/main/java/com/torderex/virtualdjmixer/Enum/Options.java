/*
 * Enum of six option values, PLAYLIST through NONE.
 */
package com.torderex.virtualdjmixer.Enum;

public enum Options {
  PLAYLIST,
  LOOP,
  CUES,
  EQ,
  FX,
  NONE
}
