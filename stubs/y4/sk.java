// Stand-in for the Google Mobile Ads SDK (internal client provider): plain class.
package y4;

public class sk {
}
