package de.renvolix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;

import app.serverconfig.AdManager;
import app.serverconfig.AppContext;
import app.util.VpnController;
import configserver.ConfigServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.renvolix.app.activity.MainActivity;

/** Shared by the tests: a fresh process's statics, the main looper, and a config server of their own. */
public final class TestSupport {
    public static final String SERVERS = "{\"ovpn_file\": [{\"\": \"germany\"}, {\"\": \"france\"}, {\"\": \"japan\"}],"
            + " \"germany\": \"client\\nremote de.example 1194\\n\", \"france\": \"client\\nremote fr.example 1194\\n\","
            + " \"japan\": \"client\\nremote jp.example 1194\\n\"}";

    public static void reset() {
        OpenVPNService.H = "";
        VpnController.service = null;
        VpnController.process = null;
        AdManager.isLoadingAd = false;
        AppContext.pendingConnect = false;
    }

    /** Launches the main activity and runs the splash to the main screen. */
    public static MainActivity mainScreen(ActivityController<MainActivity> c) {
        c.setup();
        idle(8600);
        return c.get();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper in real time until the condition holds (network replies arrive on it). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Serves the documents on a free loopback port, points the app at it and downloads them. */
    public static ConfigServer serve(String servers, String config) throws Exception {
        ConfigServer server = new ConfigServer(0, servers, config);
        waitFor(() -> !AppContext.refreshing);
        AppContext.db.putString("server_address", server.address());
        AppContext.downloadServers();
        waitFor(() -> AppContext.serversJson.equals(servers) && AppContext.configJson.equals(config));
        return server;
    }
}
