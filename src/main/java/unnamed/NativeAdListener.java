/*
 * A setter for a scale factor plus a binder that accepts any NativeAdRenderer.
 */
package unnamed;

/** Shows an ad's images in the views it was made for. */
public interface NativeAdListener {
    void setScale(float scale);

    void bindData(NativeAdRenderer<?> nativeAd);
}
