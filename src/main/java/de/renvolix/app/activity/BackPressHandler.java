package de.renvolix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.serverconfig.AppContext;
import de.renvolix.app.MyApplication;

/**
 * Back on the main screen: the first press asks for a second, which within two seconds leaves the app.
 */
public final class BackPressHandler {
    public static void handle() {
        Context context = MyApplication.appContext;
        if (AppContext.prefs.preferences.getBoolean("onePressBack", false)) {
            context.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        AppContext.prefs.putBoolean("onePressBack", true);
        Toast.makeText(context, "Press back again to exit", Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> AppContext.prefs.putBoolean("onePressBack", false), 2000);
    }
}
