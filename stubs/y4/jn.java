// Stand-in for the Google Mobile Ads SDK (fallback AdLoader): loads nothing.
package y4;

public class jn implements il {
    public jn(kn k) {
    }

    @Override
    public void c3(xj request) {
    }
}
