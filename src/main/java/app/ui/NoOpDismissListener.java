/*
 * Shared dismiss handler that only reads ConnectedVpnActivity.currentActivity into a local. The
 * dismissed dialog is not used.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import de.renvolix.app.activity.ConnectedVpnActivity;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity sContext = ConnectedVpnActivity.currentActivity;
    }
}
