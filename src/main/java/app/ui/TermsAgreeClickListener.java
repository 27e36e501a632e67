/*
 * Closes the terms dialog, then stores "terms_of_service" as true. MainStartupTask reads that flag
 * to skip the dialog on later startups.
 */
package app.ui;

import android.view.View;

import de.renvolix.app.activity.MainActivity;

import app.serverconfig.AppContext;

public class TermsAgreeClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public TermsAgreeClickListener(MainActivity a, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        AppContext.db.putBoolean("terms_of_service", true);
    }
}
