package app.vpn;

import app.load.LoadResult;

/**
 * Waits on a ProvideTarget; ResultDispatcher takes it off the target and hands it the result when it arrives.
 */
public interface ProvideListener {
    void onProvided(LoadResult result);
}
