/*
 * Restarts MainActivity's animatorSet each time it ends while the VPN is not connected. This turns
 * the one-second alpha blink built in MainClickListener into a loop that stops once the VPN
 * connects.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import de.renvolix.app.activity.MainActivity;

public class MainAnimationLoopListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public MainAnimationLoopListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.activity.animatorSet != null && !this.activity.isVpnConnected()) {
            this.activity.animatorSet.start();
        }
    }
}
