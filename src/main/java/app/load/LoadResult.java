package app.load;

/**
 * A result that ResultDispatcher hands to a ProvideTarget.
 */
public class LoadResult {
}
