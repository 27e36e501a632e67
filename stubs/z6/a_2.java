// Stand-in for an outside library's error listener interface.
package z6;

public interface a_2 {
    void d(k_2 error);
}
