package app.vpn;

import app.load.LoadResult;

/**
 * Marks a ProvideTarget that holds no result yet.
 */
public final class NoResult extends LoadResult {
    public static final NoResult INSTANCE = new NoResult();
}
