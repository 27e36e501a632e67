// Stand-in for the Google Mobile Ads SDK (native-ad-loaded listener wrapper).
package y4;

public class ky {
    public final c4.a_2 a;

    public ky(c4.a_2 a) {
        this.a = a;
    }
}
