// Stand-in for the Google Mobile Ads SDK (AdLoader): holds its parts.
package q3;

import android.content.Context;

public class d_2 {
    public final y4.bk a;
    public final Context b;
    public final y4.il c;

    public d_2(Context context, y4.il loader, y4.bk bk) {
        a = bk;
        b = context;
        c = loader;
    }
}
