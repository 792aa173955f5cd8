/*
 * Runnable that clears a view's pressed state; posted after a delay to end a press flash.
 */
package com.torderex.virtualdjmixer.View.BeatMachine;

import android.view.View;

public final class ResetPressTask implements Runnable {
   public final View view;

   public ResetPressTask(View view) {
      this.view = view;
   }

   @Override
   public final void run() {
      view.setPressed(false);
   }
}
