/*
 * Runnable on MainActivity whose mode selects one step. Mode 0 calls toggleConnection, mode 1
 * swaps the wait layout for the main layout, and any other value starts ConnectedVpnActivity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.renvolix.app.activity.ConnectedVpnActivity;
import de.renvolix.app.activity.MainActivity;

public final class MainNavigationTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainNavigationTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity a = this.activity;
                a.toggleConnection();
                return;
            }
            case 1: {
                MainActivity a = this.activity;

                a.mainLayout.setVisibility(View.VISIBLE);
                a.waitLayout.setVisibility(View.GONE);
                return;
            }
            default: {
                // Every mode other than 0 and 1 lands here and opens the connected screen without
                // finishing MainActivity.
                Activity a = this.activity;
                Intent intent = new Intent(a, ConnectedVpnActivity.class);
                a.startActivity(intent);
            }
        }
    }
}
