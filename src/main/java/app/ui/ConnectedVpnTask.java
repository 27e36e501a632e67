/*
 * Runnable bound to a ConnectedVpnActivity, with the mode picking the work: mode 0 finishes the
 * activity, and any other mode reveals the value texts and resets the rating bar.
 */
package app.ui;

import android.view.View;

import de.renvolix.app.activity.ConnectedVpnActivity;

public final class ConnectedVpnTask implements Runnable {
    public final ConnectedVpnActivity activity;
    public final int mode;

    public ConnectedVpnTask(ConnectedVpnActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                // Each value text replaces its loader only once it holds text. An empty text keeps
                // its loader visible, so a run before the values arrive changes neither pair.
                ConnectedVpnActivity a = this.activity;
                if (!a.firstValueText.getText().toString().isEmpty()) {
                    a.firstValueLoader.setVisibility(View.GONE);
                    a.firstValueText.setVisibility(View.VISIBLE);
                }
                if (!a.secondValueText.getText().toString().isEmpty()) {
                    a.secondValueLoader.setVisibility(View.GONE);
                    a.secondValueText.setVisibility(View.VISIBLE);
                }
                // Reset to zero on every non-zero-mode run, whether or not either value was shown.
                a.ratingBar.setRating(0.0f);
            }
        }
    }
}
