// Stand-in for the OpenVPN worker: it owns the stand-in service's timeline; destroy() ends it.
package de.blinkt.openvpn.core;

import android.os.Handler;
import android.os.Looper;

public class OpenVPNThread {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
