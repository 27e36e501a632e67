// Stand-in for the Google Mobile Ads SDK (AdListener wrapper).
package y4;

public class uj {
    public final q3.b_2 a;

    public uj(q3.b_2 a) {
        this.a = a;
    }
}
