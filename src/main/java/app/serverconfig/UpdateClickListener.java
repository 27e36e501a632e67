package app.serverconfig;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Update now": opens the store page of the given package, or the link when no package is given.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final String link, pn;
    public final Activity activity;

    public UpdateClickListener(String link, String pn, Activity activity) {
        this.link = link;
        this.pn = pn;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = pn.isEmpty() ? link : "https://play.google.com/store/apps/details?id=" + pn;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
