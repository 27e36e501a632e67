/*
 * Runnable with two jobs fixed by its constructor. It either delivers a LoadResult to a
 * ProvideTarget exactly once, or shows a short toast from an OpenVPNService that replaces the
 * previous toast.
 */
package app.vpn;

import android.widget.Toast;

import app.load.LoadResult;
import de.blinkt.openvpn.core.OpenVPNService;

import java.util.Locale;

public final class ResultDispatcher implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int mode;

    public ResultDispatcher(ProvideTarget target, LoadResult loadResult) {
        this.mode = 0;
        this.owner = target;
        this.arg = loadResult;
    }

    public ResultDispatcher(OpenVPNService service, String text) {
        this.mode = 1;
        this.owner = service;
        this.arg = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ProvideTarget target = (ProvideTarget) this.owner;
                LoadResult loadResult = (LoadResult) this.arg;
                // A second delivery finds a result other than NoResult.INSTANCE and throws
                // IllegalStateException.
                if (target.result != NoResult.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProvideListener listener;
                // Listener and result are swapped under the target's lock, so each listener is
                // taken at most once. The callback runs after the lock is released.
                synchronized (target) {
                    listener = target.listener;
                    target.listener = null;
                    target.result = loadResult;
                }
                if (listener != null) {
                    listener.onProvided(loadResult);
                }
                return;
            }
            default: {
                OpenVPNService service = (OpenVPNService) this.owner;
                String text = (String) this.arg;
                // The toast held in y_3 is cancelled first so messages do not queue. The new text
                // is service.k.e, then " - ", then the given text.
                Toast toast = service.y_3;
                if (toast != null) {
                    toast.cancel();
                }
                String message = String.format(Locale.getDefault(), "%s - %s", service.k.e, text);
                service.y_3 = Toast.makeText(service.getBaseContext(), message, Toast.LENGTH_SHORT);
                service.y_3.show();
                return;
            }
        }
    }
}
