// Stand-in for the Google Mobile Ads SDK (fallback loader parcel): empty.
package y4;

public class kn {
}
