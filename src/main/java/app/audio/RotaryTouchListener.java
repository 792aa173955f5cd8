/*
 * Turns a view into a jog wheel for a MediaPlayer: each touch becomes an angle about the view's
 * centre, moves rotate the view and seek the player, and press and release go to Callback2.
 * Nothing happens while the player is null, and every event is consumed.
 */
package app.audio;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public final class RotaryTouchListener implements View.OnTouchListener {
    public double angle = 0.0;
    public int step = 0;
    public View view;

    public interface Callback2 {
        void onPressChanged(boolean pressed);
    }

    public final MediaPlayer player;
    public final Callback2 callback;

    public RotaryTouchListener(MediaPlayer mediaPlayer, Callback2 callback) {
        this.player = mediaPlayer;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        MediaPlayer player = this.player;
        if (player != null) {
            this.view = v;

            float centerX = (float) (v.getWidth() / 2);
            float centerY = (float) (v.getHeight() / 2);

            float touchX = event.getX();
            float touchY = event.getY();

            int action = event.getAction();

            // The angle is measured clockwise from straight up, from -180 to 180 degrees: a touch
            // right of centre gives atan2(dx, 0) = 90 degrees, and one straight below gives 180.
            double touchAngle = Math.atan2((double) (touchX - centerX), (double) (centerY - touchY));

            if (action == MotionEvent.ACTION_DOWN) {
                callback.onPressChanged(true);
                this.angle = Math.toDegrees(touchAngle);
            } else if (action == MotionEvent.ACTION_UP) {
                callback.onPressChanged(false);
                this.angle = 0.0;
            } else if (action == MotionEvent.ACTION_MOVE) {
                double previousAngle = this.angle;
                double newAngle = Math.toDegrees(touchAngle);
                this.angle = newAngle;

                // Direction is only the sign of the change, so crossing straight down, for example
                // from 170 to -170 degrees, counts as counterclockwise.
                boolean clockwise = previousAngle < newAngle;

                // Pivot type 1 is RELATIVE_TO_SELF, so with 0.5 and 0.5 the view turns about its
                // own centre.
                Animation anim = new RotateAnimation(
                        (float) previousAngle,
                        (float) newAngle,
                        1, 0.5f,
                        1, 0.5f
                );

                anim.setDuration(0L);
                anim.setFillEnabled(true);
                anim.setFillAfter(true);

                this.view.startAnimation(anim);

                // Every fourth move event seeks the player back or forward by 800 ms.
                try {
                    // Only the fourth event's direction decides which way to seek; the three
                    // before it are only counted.
                    if (!clockwise) {
                        if (this.step == 3) {
                            this.step = 0;
                            player.seekTo(player.getCurrentPosition() - 800);
                            return true;
                        }
                    } else if (this.step == 3) {
                        this.step = 0;
                        player.seekTo(player.getCurrentPosition() + 800);
                        return true;
                    }
                    this.step++;
                } catch (IllegalStateException ise) {
                    // getCurrentPosition() and seekTo() throw in some player states, and the step
                    // count is then not advanced.
                    ise.printStackTrace();
                }
            }
        }

        return true;
    }
}
