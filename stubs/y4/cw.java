// Stand-in for the Google Mobile Ads SDK (NativeAdOptions): no options.
package y4;

public class cw {
}
