// Stand-in for the Google Mobile Ads SDK (request parcel factory).
package y4;

import android.content.Context;

public class bk {
    public static final bk a = new bk();

    public xj a(Context context, cn request) {
        return new xj();
    }
}
