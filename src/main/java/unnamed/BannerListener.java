/*
 * Adds view setup and an int style to AdResult's contract.
 */
package unnamed;

/** An interstitial ad view that shows a countdown. */
public interface BannerListener extends AdResult {
    void initViews();

    void setStyle(int style);
}
