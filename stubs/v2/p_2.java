// Short names for Volley's Response listeners; they hand on to com.android.volley (w2.j_2).
package v2;

public class p_2 {
    public interface b_2 {
        void b(Object response);
    }

    public interface a_2 {
        void c(t_2 error);
    }
}
