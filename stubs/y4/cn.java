// Stand-in for the Google Mobile Ads SDK (built ad request).
package y4;

public class cn {
    public cn(bn builder) {
    }
}
