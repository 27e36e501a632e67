package app.ui;

import android.util.Log;

import com.iammert.tileprogressview.TiledProgressView;

import de.renvolix.app.activity.MainActivity;

/**
 * Only logs the initialisation status at error level. String.valueOf also accepts a null status.
 */
public final class AdmobInitStatusListener implements u3.c_2 {
    public static final AdmobInitStatusListener INSTANCE = new AdmobInitStatusListener();

    @Override
    public final void a(u3.b_2 status) {
        String sAdmobStatus = String.valueOf(status);
        TiledProgressView sProgressBar = MainActivity.progressBar;
        Log.e("AdmobInit", sAdmobStatus);
    }
}
