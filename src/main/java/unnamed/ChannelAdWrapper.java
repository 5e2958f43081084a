/*
 * Adds a fixed channel name to the loader cache inherited from AbstractLoaderCache, and forwards
 * every other overridden call unchanged to the superclass, returning its result. Around each call
 * it records the start time. When the elapsed time exceeds a fixed large offset, it prints the
 * elapsed milliseconds followed by a decoded suffix to standard output. That check never alters
 * what is returned or stored.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 渠道Ad包装类，持有渠道名；
 *
 */
public class ChannelAdWrapper extends AbstractLoaderCache {
    /**
     * Set once in the constructor and never reassigned, so every call to getChannelName returns
     * the same value, including null if null was passed in.
     */
    private final String channelName;

    public ChannelAdWrapper(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                String name = channelName;
                        String result = name;
                                    long now = System.currentTimeMillis();
                                    // The deadline is the start time plus a fixed offset, so the
                                    // print below fires only when the two clock reads are further
                                    // apart than that offset. The name is returned either way.
                                    long deadline = currentTimeMillis + 1712717569197L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public void remove(AdLoader adLoader, boolean flag) {
                                                long currentTimeMillis = System.currentTimeMillis();
                        // All cache behaviour, including what the flag means, lives in the
                        // superclass. This override only adds the timing check after it, and that
                        // check is skipped if super.remove throws.
                        super.remove(adLoader, flag);
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717569197L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
    }

    @Override
    public void setLimit(int limit) {
                                                long currentTimeMillis = System.currentTimeMillis();
                        // The limit is passed through untouched, so any range or sign rules for it
                        // are those of the superclass.
                        super.setLimit(limit);
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717569197L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
    }

    @Override
    public int count() {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // The count is read from the superclass before the
                                                // timing check, so the value returned is exactly
                                                // that reading and the print cannot affect it.
                                                int count = super.count();
                        int result = count;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717569197L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }

    @Override
    public boolean add(AdLoader adLoader) {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                // Returns the superclass's answer on whether the
                                                // loader was added, so duplicate or rejected loaders
                                                // are handled there. The timing check neither
                                                // changes the answer nor runs when super.add throws.
                                                boolean added = super.add(adLoader);
                        boolean result = added;
                                    long now = System.currentTimeMillis();
                                    long deadline = currentTimeMillis + 1712717569197L;
                                    if (now > deadline) {
                                        StringBuilder diff = new StringBuilder().append(now - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        System.out.println(diff.toString());
                                    }
                        return result;
    }
}
