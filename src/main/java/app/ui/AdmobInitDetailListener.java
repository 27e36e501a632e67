/*
 * Logs status.toString() at error level under the "AdmobInit" tag through one shared instance, so
 * a null status throws.
 */
package app.ui;

import android.util.Log;

public final class AdmobInitDetailListener implements u3.c_2 {
    public static final AdmobInitDetailListener INSTANCE = new AdmobInitDetailListener();

    @Override
    public final void a(u3.b_2 status) {
        String sAdmobStatus = status.toString();
        Log.e("AdmobInit", sAdmobStatus);
    }
}
