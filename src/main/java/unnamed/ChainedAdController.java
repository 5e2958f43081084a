/*
 * Decides whether an ad position can show an ad by walking an ordered list of loaders, and hands
 * the actual showing to WaterfallAdCoordinator. isReady takes the first loader, and if it has been
 * shown, failed or cached and is also expired or stale, it swaps in a replacement from
 * getFirstLoader and checks again. With no first loader the question is passed to a next
 * controller in the chain, if one is set. All list and chain state comes from PositionAdLoader.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChainedAdController extends PositionAdLoader {

    public ChainedAdController(Profile profile, PositionConfigBean positionConfigBean) {
        super(profile, positionConfigBean);

        // Builds the log prefix from the channel, the profile path and the scene; it has to run
        // after super so those fields are already set.
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.channel + StringDecoder.decode(
                new byte[]{}, new byte[]{}) + profile.getPath()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.scene
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Always reports false, whatever the state of the loaders.
     */
    @Override
    public boolean isExpired2() {
        long start = System.currentTimeMillis();
        boolean result = false;
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569158L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        AdLoader first = this.findLoader(true);
        if (first != null) {
            // A loader is swapped out only if it was used or loaded (shown, failed or cached) and
            // is also out of date (expired or stale); a fresh, unused loader skips this block and
            // counts as ready.
            if ((first.isShown() || first.isFailed() || first.isCached())
                    && (first.isExpired() || AdLoaderCacheEntry.isStale(first))) {
                // Passes whether the old loader was cached, so the replacement can be chosen to
                // match it.
                AdLoader firstLoader = this.getFirstLoader(first.isCached());
                if (firstLoader != null) {
                    AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + firstLoader
                            .getSourceId(), this.sorted);

                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // swap the used loader for the next one and check again
                    this.dropLoader(first);
                    this.appendLoader(firstLoader);
                    // Calls itself again on the updated list, so a run of used, out-of-date
                    // loaders is replaced one per call until a usable one is found or no
                    // replacement is left.
                    boolean result = isReady();
                    long timeElapsed = System.currentTimeMillis() - start;
                    if (timeElapsed > 1712717569158L) {
                        System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                } else {
                    long timeElapsed = System.currentTimeMillis() - start;
                    if (timeElapsed > 1712717569158L) {
                        System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // An out-of-date loader with no replacement makes the position not ready,
                    // without trying nextChain.
                    return false;
                }
            }

            long timeElapsed = System.currentTimeMillis() - start;
            if (timeElapsed > 1712717569158L) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Reached only when this controller has no first loader; the answer then comes from the
        // next controller.
        if (this.nextChain != null) {
            boolean result = this.nextChain.isReady();
            long timeElapsed = System.currentTimeMillis() - start;
            if (timeElapsed > 1712717569158L) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569158L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No loader here and no next controller, so nothing can be shown.
        return false;
    }

    @Override
    public void showAd(Activity activity, int maxRequest) {
        long start = System.currentTimeMillis();
        // Passes this controller, the activity and the request limit to the coordinator, which
        // does the loading and showing.
        WaterfallAdCoordinator.loadWithFallback(this, activity, maxRequest);
        long timeElapsed = System.currentTimeMillis() - start;
        if (timeElapsed > 1712717569158L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
