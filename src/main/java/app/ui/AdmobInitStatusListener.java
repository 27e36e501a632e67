/*
 * Logs each u3.b_2 status at error level under "AdmobInit" through String.valueOf, so a null
 * status logs as "null" instead of throwing.
 */
package app.ui;

import android.util.Log;

public final class AdmobInitStatusListener implements u3.c_2 {
    public static final AdmobInitStatusListener INSTANCE = new AdmobInitStatusListener();

    @Override
    public final void a(u3.b_2 status) {
        String sAdmobStatus = String.valueOf(status);
        Log.e("AdmobInit", sAdmobStatus);
    }
}
