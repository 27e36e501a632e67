// Short name for Volley's VolleyError, wrapping the one com.android.volley reports.
package v2;

import com.android.volley.VolleyError;

public class t_2 extends VolleyError {
    public t_2(VolleyError cause) {
        super(cause);
    }
}
