package app.serverconfig;

import java.util.HashMap;
import java.util.Map;

import v2.p_2;

public class Md5SecureRequest extends w2.j_2 {
    public Md5SecureRequest(int method, String url, p_2.b_2 listener, p_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> j() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("security", "md5");
        return hashMap;
    }

    @Override
    public String h() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
