package app.vpn;

import app.load.LoadResult;

/**
 * Holds one result, provided once through ResultDispatcher, and the listener waiting for it.
 */
public class ProvideTarget {
    public LoadResult result = NoResult.INSTANCE;
    public ProvideListener listener;
}
