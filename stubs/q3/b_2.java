// Stand-in for the Google Mobile Ads SDK (AdListener): empty callbacks.
package q3;

public abstract class b_2 {
    public void c(k_2 error) {
    }

    public void t() {
    }

    public void e() {
    }
}
