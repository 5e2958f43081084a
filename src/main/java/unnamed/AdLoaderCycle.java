/*
 * Detects whether a chain of ad loaders linked by getNext loops back on itself, walking a slow
 * pointer one link and a fast pointer two links per step. If they meet, it returns a pair whose
 * first node links to the second inside the loop; reaching a null link ends the chain and yields
 * null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 检查广告加载器链中是否存在环
 */
public class AdLoaderCycle {
    /**
     * 检查是否存在环，如果存在就返回环所在的节点，否则返回 null
     */
    public static AdLoader[] findCycle(AdLoader start) {
        long startTime = System.currentTimeMillis();
        // A null start or a lone node with no successor cannot loop.
        if (start == null || start.getNext() == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569327L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader slow = start.getNext();
        AdLoader fast = start.getNext().getNext();
        // pre trails slow by one link, so pre.getNext() == slow holds after every step.
        AdLoader pre = start;
        while (fast != null && fast.getNext() != null) {
            if (fast.getNext() == slow || fast == slow) {
                break;
            }
            pre = slow;
            slow = slow.getNext();
            fast = fast.getNext().getNext();
        }
        // 快指针走到链尾，没有环
        if (fast == null || fast.getNext() == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569327L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Example A→B→C→B: slow starts at B and fast at C, and C.getNext() is B, so {C, B} is
        // returned.
        if (fast.getNext() == slow) {
            AdLoader[] adLoaders = new AdLoader[]{fast, slow};
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569327L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaders;
        }
        // Here fast == slow, and the trailing pre is returned as the node that links to slow.
        AdLoader[] adLoaders = new AdLoader[]{pre, slow};
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569327L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }
}
