// Stand-in for the Google Mobile Ads SDK (ad request parcel): empty.
package y4;

public class xj {
}
