// Stand-in for the Google Mobile Ads SDK (AdLoader remote interface).
package y4;

import android.os.RemoteException;

public interface il {
    void c3(xj request) throws RemoteException;
}
