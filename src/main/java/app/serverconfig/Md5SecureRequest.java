/*
 * Volley string request that sends one form field, security set to md5, as a UTF-8 URL-encoded
 * body.
 */
package app.serverconfig;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class Md5SecureRequest extends StringRequest {
    public Md5SecureRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // A new map is returned on each call. Volley encodes it into the body only for POST-style
        // methods, so a GET drops it.
        hashMap.put("security", "md5");
        return hashMap;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
