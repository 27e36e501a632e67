// Stand-in for the Google Mobile Ads SDK (init-complete listener).
package u3;

public interface c_2 {
    void a(b_2 status);
}
