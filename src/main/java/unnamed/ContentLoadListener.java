/*
 * A single error callback, inherited by ConfigListener and ContentExtras, that takes the failure
 * message.
 */
package unnamed;

/** Hears that a content request's config could not be loaded (the listener each content request carries). */
public interface ContentLoadListener {
    void onLoadedError(String message);
}
