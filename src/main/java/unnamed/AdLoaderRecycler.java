/*
 * For a loader that is neither null nor the winner, reports the bidding loss against the winner
 * and then releases it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** 缓存裁剪时回收落选的加载器：告知平台竞价失败后释放 */
public final class AdLoaderRecycler {
    private AdLoaderRecycler() {
    }

    public static void recycle(AdLoader loser, AdLoader winner) {
        if (loser == null || loser == winner) {
            return;
        }
        loser.onBiddingFail(winner);
        loser.release();
    }
}
