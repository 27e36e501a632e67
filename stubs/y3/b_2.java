// Stand-in for the Google Mobile Ads SDK (InterstitialAdLoadCallback): empty callbacks.
package y3;

public abstract class b_2 {
    public void a(q3.k_2 error) {
    }

    public void b(Object ad) {
    }
}
