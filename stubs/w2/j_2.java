// Short name for Volley's StringRequest: hands on to com.android.volley.toolbox.StringRequest.
package w2;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import v2.n_2;
import v2.p_2;
import v2.t_2;

public class j_2 extends StringRequest implements n_2 {
    public j_2(int method, String url, p_2.b_2 listener, p_2.a_2 errorListener) {
        super(method, url, listener::b, error -> errorListener.c(new t_2(error)));
    }

    // the request's form parameters (getParams)
    public Map<String, String> j() {
        return null;
    }

    // the body's content type (getBodyContentType)
    public String h() {
        return super.getBodyContentType();
    }

    @Override
    protected Map<String, String> getParams() {
        return j();
    }

    @Override
    public String getBodyContentType() {
        return h();
    }
}
