// Stand-in for the Google Mobile Ads SDK (NativeAd): a loaded native ad.
package c4;

public abstract class b_2 {
}
