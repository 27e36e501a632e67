// Stand-in for AppCompatActivity: the plain platform Activity.
package k;

public class h_2 extends android.app.Activity {
}
