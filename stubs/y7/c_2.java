// Stand-in for MaterialUnixGraph's data point.
package y7;

public class c_2 {
    public long a;
    public float b;
    public boolean c;

    public c_2(long x, float y) {
        a = x;
        b = y;
    }
}
