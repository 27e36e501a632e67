// Stand-in for an outside library's error class.
package z6;

public class k_2 extends Exception {
}
