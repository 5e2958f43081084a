/*
 * Contract for ad switches: init with a context, ask per source whether ads are allowed, fetch
 * position config by id or by type, and record the first display.
 */
package unnamed;

import android.content.Context;

/** 广告开关：广告源/广告位是否允许展示 */
public interface AdController3 {
    void init(Context context);

    boolean isAdAllowed(String adSource);

    PositionConfigHolder getAdResult(String sourceId, boolean enabled);

    PositionConfigHolder getAdResultByType(String sourceId, int positionType);

    void markFirstShown(String sourceId, int positionType);
}
