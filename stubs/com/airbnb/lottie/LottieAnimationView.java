// Stand-in for Lottie's LottieAnimationView: a plain ImageView that records play/cancel.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This is a plain ImageView; Lottie's view extends AppCompatImageView.
 */
public class LottieAnimationView extends ImageView {
    public boolean playing;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void h() {
        playing = true;
    }

    public void c() {
        playing = false;
    }
}
