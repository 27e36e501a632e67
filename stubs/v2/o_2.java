// Short name for Volley's RequestQueue.RequestFinishedListener (see w2.l_2).
package v2;

public class o_2 {
    public interface b_2 {
        void a(n_2 request);
    }
}
