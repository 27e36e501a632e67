// Stand-in for the Google Mobile Ads SDK (internal client registry): shared provider.
package y4;

public class uk {
    public static final uk f = new uk();
    public final sk b = new sk();
}
