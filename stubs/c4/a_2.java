// Stand-in for the Google Mobile Ads SDK (OnNativeAdLoadedListener).
package c4;

public interface a_2 {
    void a(b_2 ad);
}
