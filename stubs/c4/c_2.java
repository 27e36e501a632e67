// Stand-in for the Google Mobile Ads SDK (NativeAdView): shows a plain "Ad" label with the headline.
package c4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class c_2 extends FrameLayout {
    public b_2 ad;

    public c_2(Context context) {
        super(context);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces children with a label; the SDK instead binds ads to existing child views.
     */
    public void b(b_2 ad) {
        this.ad = ad;
        setVisibility(VISIBLE);
        removeAllViews();
        TextView t = new TextView(getContext());
        t.setText(ad instanceof y4.jy j ? "Ad  " + j.b : "Ad");
        t.setTextColor(0xFF212121);
        t.setBackgroundColor(0xFFF5F5F5);
        t.setPadding(16, 8, 16, 8);
        addView(t);
    }

    public void a() {
        ad = null;
        removeAllViews();
    }
}
