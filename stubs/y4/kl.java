// Stand-in for the Google Mobile Ads SDK (AdLoader builder): keeps listeners, loads locally and synchronously.
package y4;

import android.os.RemoteException;

/**
 * The ad or error comes back synchronously inside c3, unlike the SDK's asynchronous network load.
 */
public class kl {
    private final String unitId;
    private ky loaded;
    private uj listener;

    public kl(String unitId) {
        this.unitId = unitId;
    }

    public void f2(ky listener) throws RemoteException {
        loaded = listener;
    }

    public void M1(uj listener) throws RemoteException {
        this.listener = listener;
    }

    public il b() throws RemoteException {
        return request -> {
            if (unitId != null && unitId.matches("ca-app-pub-\\d+/\\d+")) {
                if (loaded != null) {
                    loaded.a.a(new jy(unitId));
                }
            } else if (listener != null) {
                listener.a.c(new q3.k_2(3, "Invalid ad unit id: " + unitId));
            }
        };
    }
}
