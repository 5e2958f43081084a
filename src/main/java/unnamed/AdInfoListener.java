/*
 * Adds an onAdLoaded overload that takes AdInfo2 next to AdListener2's no-argument one; it has no
 * default, so implementers must provide it.
 */
package unnamed;

/** An ad listener that also wants the loaded ad's info (NativeAdRenderer.triggerAdLoaded hands it on). */
public interface AdInfoListener extends AdListener2 {

    void onAdLoaded(AdInfo2 info);
}
