package app.util;

/**
 * Hands out the keys TextDecoder is given. No key material ships with this build.
 */
public final class KeyStore {
    public String getKey(int index) {
        return "";
    }
}
