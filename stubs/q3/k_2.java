// Stand-in for the Google Mobile Ads SDK (LoadAdError): code and message.
package q3;

public class k_2 {
    public final int a;
    public final String b;

    public k_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
