// Stand-in for the Google Mobile Ads SDK (AdLoader builder task): makes a local loader holder.
package y4;

import android.content.Context;

public class qk {
    private final String unitId;

    public qk(sk provider, Context context, String unitId, cw options, int i) {
        this.unitId = unitId;
    }

    public Object d(Context context, boolean b) {
        return new kl(unitId);
    }
}
