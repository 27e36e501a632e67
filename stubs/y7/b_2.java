// Stand-in for MaterialUnixGraph's line data series.
package y7;

import java.util.ArrayList;

public class b_2 {
    public final ArrayList<c_2> a = new ArrayList<>();
    public int b;
    public float c;
    public boolean d;
    public int e;
}
