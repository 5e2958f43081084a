/*
 * Callback contract for reporting load errors, plus clicks and impressions, for ads and for
 * content items.
 */
package unnamed;

public interface AdContentCallback {

    void loadDataError(String message);

    void onAdClick();

    void onAdImpression(String adPositionId);

    void onContentClick();

    void onContentImpression(String slotId);
}
