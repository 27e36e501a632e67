// Stand-in for the Google Mobile Ads SDK (ad request builder): keywords only.
package y4;

import java.util.HashSet;

public class bn {
    public final HashSet<String> d = new HashSet<>();
}
