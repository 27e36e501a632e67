package app.util;

/**
 * Hands stored and downloaded text on unchanged: the app's keys are not part of this build, so
 * nothing is decoded or encrypted and the key is ignored.
 */
public final class TextDecoder {
    public static String decode(String text) {
        return text;
    }

    public static String encode(String text) {
        return text;
    }

    public static String encrypt(String key, String text) {
        return text;
    }

    public static String decrypt(String key, String text) {
        return text;
    }
}
