// Stand-in for the Google Mobile Ads SDK (internal native ad): placeholder with a fixed headline.
package y4;

public class jy extends c4.b_2 {
    public final ix a = new ix();
    public final String b;

    public jy(String unitId) {
        b = "Sponsored";
    }
}
