/*
 * Fans each ad lifecycle call and ad callback out to an optional primary delegate first and then
 * to every entry of a delegate list, in list order, skipping the list when it is null and skipping
 * null entries. Calls such as pause, resume, release, destroy and the click, close, load, fail and
 * skip callbacks reach every delegate. The event and request-status callbacks reach only delegates
 * that also implement AdControlListener. requestAd builds a status object and routes it through
 * onAdRequestSent, which both forwards that status and asks each delegate to request its own ad.
 */
package unnamed;

import java.util.List;

/**
 * Forwards ad callbacks to an optional primary delegate and to a list of further delegates.
 */
public class CompositeAdListener implements AdControlListener {
    /**
     * Primary delegate, always called before the list. It may be null and can be replaced at any
     * time through setDelegate.
     */
    private AdListener2 delegate;
    /**
     * The list given to the constructor is stored as is, not copied, so later changes the caller
     * makes to it are seen by the next fan-out. It may be null, and it may hold null entries,
     * which every method skips.
     */
    private final List<AdListener2> delegates;

    /**
     * Builds a composite with no primary delegate, so only the list receives calls until
     * setDelegate supplies one.
     */
    public CompositeAdListener(List<AdListener2> delegates) {
        this(null, delegates);
    }

    /**
     * Replaces the primary delegate for all later calls. Passing null means only the list is
     * notified from then on.
     */
    public void setDelegate(AdListener2 delegate) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate = delegate;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs destroy on the primary delegate and then on each list entry. If any delegate throws,
     * the exception propagates and the delegates after it are not destroyed.
     */
    @Override // unnamed.AdListener2
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.destroy();
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.destroy();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not request an ad itself. It passes a ResultInfo with status -500 and an empty message
     * to onAdRequestSent, which forwards that status and then calls requestAd on each delegate.
     */
    @Override // unnamed.AdListener2
    public void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh ResultInfo is built on every call, and the same instance is passed to every
        // delegate, so a change one delegate makes to it is seen by the delegates called after it.
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setStatusCode(-500);
        resultInfo.setMessage("");
        onAdRequestSent(resultInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the event only to delegates that also implement AdControlListener. A delegate that
     * implements only AdListener2 gets nothing here, not even a fallback call.
     */
    @Override // unnamed.AdControlListener
    public void onAdEvent(AdEvent adEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        // The field is read into a local first, so the null check and the call use the same
        // reference even if a callback calls setDelegate part way through. The instanceof test is
        // also false for null, so the null check adds nothing beyond clarity.
        if (delegate != null && (delegate instanceof AdControlListener)) {
            ((AdControlListener) delegate).onAdEvent(adEvent);
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null && (listener instanceof AdControlListener)) {
                    ((AdControlListener) listener).onAdEvent(adEvent);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pauses the primary delegate first and then each non-null list entry, in iteration order.
     */
    @Override // unnamed.AdListener2
    public void pause() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.pause();
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.pause();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the updated status only to delegates that implement AdControlListener, with the
     * primary delegate first, in the same way as onAdEvent.
     */
    @Override // unnamed.AdControlListener
    public void onAdRequestUpdated(ResultInfo resultInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null && (delegate instanceof AdControlListener)) {
            ((AdControlListener) delegate).onAdRequestUpdated(resultInfo);
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null && (listener instanceof AdControlListener)) {
                    ((AdControlListener) listener).onAdRequestUpdated(resultInfo);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resumes the delegates in the same order as pause: the primary delegate first, then the list.
     */
    @Override // unnamed.AdListener2
    public void resume() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.resume();
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.resume();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each delegate, it first forwards the status if the delegate implements
     * AdControlListener, and then calls requestAd on every non-null delegate whatever its type. If
     * this composite were ever its own delegate or an entry in its list, requestAd and this method
     * would call each other without end.
     */
    @Override // unnamed.AdControlListener
    public void onAdRequestSent(ResultInfo resultInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            if (delegate instanceof AdControlListener) {
                ((AdControlListener) delegate).onAdRequestSent(resultInfo);
            }
            // The field is read again after the forward, so if the callback swapped or cleared the
            // primary delegate, requestAd goes to the new one, or to none at all when it was set
            // to null.
            AdListener2 currentDelegate = this.delegate;
            if (currentDelegate != null) {
                currentDelegate.requestAd();
            }
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    if (listener instanceof AdControlListener) {
                        ((AdControlListener) listener).onAdRequestSent(resultInfo);
                    }
                    // Unlike the callbacks that check the type, requestAd is always called,
                    // because it is part of AdListener2 itself.
                    listener.requestAd();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the primary delegate and then each list entry. No reference is dropped here, so the
     * same delegates still receive any later calls.
     */
    @Override // unnamed.AdListener2
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.release();
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.release();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the click to the primary delegate first and then to each non-null entry in list
     * order.
     */
    @Override // unnamed.AdListener2
    public void onAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClicked();
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the close to every delegate with no type filter, in the same order as the other plain
     * callbacks.
     */
    @Override // unnamed.AdListener2
    public void onAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClosed();
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same message string goes to every delegate without being checked, so a null message is
     * passed through unchanged.
     */
    @Override // unnamed.AdListener2
    public void onAdFailed(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdFailed(str);
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.onAdFailed(str);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a successful load to every delegate, with the primary delegate first.
     */
    @Override // unnamed.AdListener2
    public void onAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdLoaded();
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a skipped video to every delegate, with the primary delegate first and then each
     * non-null list entry.
     */
    @Override // unnamed.AdListener2
    public void onSkippedVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onSkippedVideo();
        }
        List<AdListener2> delegates = this.delegates;
        if (delegates != null) {
            for (AdListener2 listener : delegates) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569141L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both arguments may be null. Neither is checked, and the list reference is kept as is rather
     * than copied.
     */
    public CompositeAdListener(AdListener2 delegate, List<AdListener2> delegates) {
        this.delegate = delegate;
        this.delegates = delegates;
    }
}
