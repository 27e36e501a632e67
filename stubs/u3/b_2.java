// Stand-in for the Google Mobile Ads SDK (init status): always ready.
package u3;

public class b_2 {
    @Override
    public String toString() {
        return "ready";
    }
}
