/*
 * Implements every ContentAdListener callback as a no-op, so it can be passed where a listener is
 * required but no reaction is wanted. No method reads its arguments or keeps state. getUnitId is
 * the only method that returns a value, an empty string.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/**
 * 默认实例
 */
public class NoOpContentListener implements ContentAdListener {
    /**
     * contentAdType is ignored and nothing is recorded.
     */
    @Override
    public void onAdShown(ContentAdType contentAdType) {
        long t = System.currentTimeMillis();
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717574608L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Clicks are not counted or forwarded.
     */
    @Override
    public void onAdClicked(ContentAdType contentAdType) {
        long t = System.currentTimeMillis();
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717574608L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Holds no resources, so there is nothing to release on close.
     */
    @Override
    public void onAdClosed() {
        long t = System.currentTimeMillis();
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717574608L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Requests are not tracked, so there is no matching state for a later failure.
     */
    @Override
    public void onAdRequested(ContentAdType contentAdType) {
        long t = System.currentTimeMillis();
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717574608L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The type and message are dropped, so failures reported through this listener leave no trace.
     */
    @Override
    public void onAdFailed(ContentAdType contentAdType, String msg) {
        long t = System.currentTimeMillis();
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717574608L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns an empty string rather than null, so callers can use the result without a null
     * check.
     */
    @Override
    public String getUnitId() {
        long t = System.currentTimeMillis();
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717574608L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return "";
    }

    @Override
    public void onLoaded() {
        long t = System.currentTimeMillis();
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717574608L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The error message is discarded.
     */
    @Override
    public void onLoadedError(String msg) {
        long t = System.currentTimeMillis();
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717574608L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
