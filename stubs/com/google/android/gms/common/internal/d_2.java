// Stand-in for the Google Play services Preconditions helper: null check.
package com.google.android.gms.common.internal;

public class d_2 {
    public static <T> T h(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
