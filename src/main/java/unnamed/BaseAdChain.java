/*
 * Base of a chain of responsibility over ad configs. Each link keeps a public reference to the
 * next one. handle asks the link's own canHandle first and passes the same context and config down
 * the chain only on refusal. The whole chain answers false when no link accepts.
 */
package unnamed;

import android.content.Context;

public abstract class BaseAdChain implements AdChain {

    /**
     * 下一个处理器的引用
     */
    public AdChain next;

    @Override
    public void setNext(AdChain next) {
        long a1 = System.currentTimeMillis();
        // Replaces any earlier successor, so calling this twice re-links the chain rather than
        // inserting into it.
        this.next = next;
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717569229L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取下一个处理器
    @Override
    public AdChain getNext() {
        long a1 = System.currentTimeMillis();
        AdChain tmp = next;
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717569229L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    // 自身能处理则返回 true
    @Override
    public boolean handle(Context context, String adConfig) {
        long a1 = System.currentTimeMillis();
        // A link that accepts stops the walk, and later links are never asked. Order of setNext
        // calls therefore sets priority.
        if (canHandle(context, adConfig)) {
            long b1 = System.currentTimeMillis();
            boolean c = b1 - a1 > 1712717569229L;
            if (c) {
                System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 否则，则转交给下一个广告链处理
        if (next != null) {
            // The successor's answer is returned as is, so the result is true if any later link
            // accepts.
            boolean tmp = next.handle(context, adConfig);
            long b1 = System.currentTimeMillis();
            boolean c = b1 - a1 > 1712717569229L;
            if (c) {
                System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tmp;
        }
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717569229L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only at the tail of the chain, when no link accepted the config.
        return false;
    }

    /**
     * Subclasses decide acceptance and do their work here; returning true ends the chain walk.
     */
    public abstract boolean canHandle(Context context, String adConfig);
}
