package app.vpn;

/**
 * Waits on a ProvideTarget; ResultDispatcher takes it off the target when the result arrives.
 */
public interface ProvideListener {
}
