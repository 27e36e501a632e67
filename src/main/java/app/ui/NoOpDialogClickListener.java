/*
 * Shared dialog click handler that only reads ConnectedVpnActivity.currentActivity into a local.
 * The dialog and the pressed button are not used.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import de.renvolix.app.activity.ConnectedVpnActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity sContext = ConnectedVpnActivity.currentActivity;
    }
}
