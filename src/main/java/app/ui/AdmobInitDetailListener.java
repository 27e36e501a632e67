package app.ui;

import android.util.Log;

import com.iammert.tileprogressview.TiledProgressView;

import de.renvolix.app.activity.MainActivity;

/**
 * Logs like AdmobInitStatusListener but uses toString, so a null status throws here.
 */
public final class AdmobInitDetailListener implements u3.c_2 {
    public static final AdmobInitDetailListener INSTANCE = new AdmobInitDetailListener();

    @Override
    public final void a(u3.b_2 status) {
        String sAdmobStatus = status.toString();
        TiledProgressView sProgressBar = MainActivity.progressBar;
        Log.e("AdmobInit", sAdmobStatus);
    }
}
