package de.renvolix.app;

import android.app.Application;
import android.content.Context;

import app.serverconfig.AppContext;

/**
 * Sets up the app's context and settings, then downloads the servers and the config.
 */
public class MyApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        AppContext.setup(this);
    }
}
