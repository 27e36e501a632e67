/*
 * Dialog button handler whose constructor fixes the owner and the mode together, so each cast in
 * onClick matches its owner. On a ConnectedVpnActivity it calls rateApp and stores "complet_rate"
 * as true; on a RewardActivity it finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.serverconfig.AppContext;
import de.renvolix.app.activity.ConnectedVpnActivity;
import de.renvolix.app.activity.RewardActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int mode;

    public DialogButtonClickListener(ConnectedVpnActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    public DialogButtonClickListener(RewardActivity activity) {
        this.mode = 1;
        this.owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                ConnectedVpnActivity activity = (ConnectedVpnActivity) this.owner;
                activity.rateApp();
                // Written only after rateApp returns, so an exception thrown there leaves the flag
                // unset.
                AppContext.db.putBoolean("complet_rate", true);
                return;
            }
            default: {
                Activity activity = (RewardActivity) this.owner;
                activity.finish();
            }
        }
    }
}
