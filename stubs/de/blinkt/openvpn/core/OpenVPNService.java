// Stand-in for the OpenVPN service, a device-level tunnel that is not rebuilt here: it opens no tunnel.
// From the profile it is given it reports the states a tunnel would (WAIT, AUTH, CONNECTED or AUTH_FAILED,
// DISCONNECTED) and growing byte counts as "connectionState" local broadcasts.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Locale;

import app.vpn.ResultDispatcher;
import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static String H = "";
    public VpnProfile k;
    public Toast y_3;
    public final OpenVPNThread thread = new OpenVPNThread();

    // The platform would create the service; this stand-in is created and started by its caller.
    public static OpenVPNService start(Context context, VpnProfile profile) {
        OpenVPNService service = new OpenVPNService();
        service.attachBaseContext(context.getApplicationContext());
        service.k = profile;
        service.run();
        return service;
    }

    private void run() {
        Handler handler = thread.handler;
        handler.post(() -> report("WAIT"));
        if (!hasLine("remote ")) {
            return;
        }
        handler.postDelayed(() -> report("AUTH"), 1000);
        if (hasLine("auth-user-pass") && (k.username == null || k.username.isEmpty())) {
            handler.postDelayed(() -> report("AUTH_FAILED"), 2000);
        } else {
            handler.postDelayed(() -> report("CONNECTED"), 2000);
            handler.postDelayed(() -> traffic(1), 3000);
        }
    }

    private boolean hasLine(String start) {
        for (String line : String.valueOf(k.config).split("\n")) {
            if (line.trim().startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    private void report(String state) {
        H = state;
        new ResultDispatcher(this, state).run();
        g1.a_2.a(this).sendBroadcast(new Intent("connectionState").putExtra("state", state));
    }

    private void traffic(int seconds) {
        Intent intent = new Intent("connectionState")
                .putExtra("duration", String.format(Locale.US, "00:%02d:%02d", seconds / 60, seconds % 60))
                .putExtra("byteIn", bytes(1200L * seconds))
                .putExtra("byteOut", bytes(450L * seconds));
        g1.a_2.a(this).sendBroadcast(intent);
        thread.handler.postDelayed(() -> traffic(seconds + 1), 1000);
    }

    private static String bytes(long count) {
        if (count < 1000) {
            return count + " B";
        }
        return count < 1000_000 ? String.format(Locale.US, "%.1f kB", count / 1000f)
                : String.format(Locale.US, "%.1f MB", count / 1000_000f);
    }

    public boolean stopVpn() {
        thread.destroy();
        new Handler(Looper.getMainLooper()).post(() -> report("DISCONNECTED"));
        return true;
    }
}
