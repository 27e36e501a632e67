// Stand-in for the Google Mobile Ads SDK (native ad remote handle): records destroy.
package y4;

import android.os.RemoteException;

public class ix {
    public boolean destroyed;

    public void o() throws RemoteException {
        destroyed = true;
    }
}
