/*
 * Link contract for a chain of responsibility: handle returns whether this link took the config,
 * and next is the link tried after it.
 */
package unnamed;

import android.content.Context;

/**
 * 责任链中的一个处理器：自己能处理就处理，否则交给下一个
 */
public interface AdChain {

    void setNext(AdChain next);

    AdChain getNext();

    boolean handle(Context context, String adConfig);
}
