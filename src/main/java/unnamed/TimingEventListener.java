/*
 * Forwards OkHttp call lifecycle events into AdStateRegistry. get() builds a factory that gives
 * each Call its own listener, and callStart captures the request URL into the url field. Each
 * later event that has a registry hook passes that stored URL to its own AdStateRegistry method.
 * The url field is the only state, shared by every callback of one listener instance; OkHttp
 * invokes callStart first, so later callbacks see it already set. Every callback wraps its work in
 * a millisecond timing check that prints only when the elapsed time passes a fixed limit.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports the phases of each call to AdStateRegistry, keyed by the request URL.
 */
public class TimingEventListener extends EventListener {

    /**
     * Request URL as a string, written in callStart and read by every other registry call; it
     * stays null until callStart runs. Because each call gets its own instance, concurrent calls
     * never share this field.
     */
    private String url;

    /**
     * Returns a new factory on each invocation; the factory holds no state of its own, since all
     * per-call state lives in the listeners it creates.
     */
    public static EventListener.Factory get() {
        long start = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory() {

            @Override
            public EventListener create(Call call) {
                // A fresh listener per Call keeps each url field private to that call; a shared
                // listener would let a second callStart overwrite the first call's key.
                long start = System.currentTimeMillis();
                TimingEventListener listener = new TimingEventListener();
                long elapsed = System.currentTimeMillis() - start;
                // Output happens only when creating the listener takes longer than the fixed
                // millisecond limit; otherwise the listener is returned silently.
                if (elapsed > 1712717569615L) {
                    System.out.println(elapsed
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return listener;
            }
        };
        long elapsed = System.currentTimeMillis() - start;
        // Same timing rule as in create: elapsed milliseconds are printed, joined with the decoded
        // text, only above the limit.
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        long start = System.currentTimeMillis();
        // Reports the finished call under the URL captured in callStart; a call ends with either
        // callEnd or callFailed, so refreshItem covers the success side.
        super.callEnd(call);
        AdStateRegistry.refreshItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException e) {
        long start = System.currentTimeMillis();
        super.callFailed(call, e);
        // Failure side of call completion: closeItem gets the same url key, but the exception e is
        // not forwarded, so the registry learns only which URL failed.
        AdStateRegistry.closeItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callStart(Call call) {
        long start = System.currentTimeMillis();
        super.callStart(call);
        // The URL is stored before the registry call so hideItem and all later callbacks use one
        // key. HttpUrl.toString yields the full URL with any query, so two requests differing only
        // in query get separate keys.
        url = call.request().url().toString();
        AdStateRegistry.hideItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        long start = System.currentTimeMillis();
        super.connectEnd(call, address, proxy, protocol);
        // Reports a completed connection under url; the address, proxy and negotiated protocol are
        // not passed on.
        AdStateRegistry.loadItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException e) {
        long start = System.currentTimeMillis();
        // A failed attempt reaches no registry method. OkHttp may then try another route, which
        // fires connectStart again for the same url.
        super.connectFailed(call, address, proxy, protocol, e);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        long start = System.currentTimeMillis();
        super.connectStart(call, address, proxy);
        // Runs once per connection attempt, so when several routes are tried skipItem can be
        // called more than once for one url.
        AdStateRegistry.skipItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long start = System.currentTimeMillis();
        // A pooled connection that is reused skips the dns and connect callbacks, leaving this
        // event as the only sign of the connection step; it reports nothing to the registry.
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long start = System.currentTimeMillis();
        // Release of the connection is not reported to the registry; only the timing check runs
        // here.
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> addresses) {
        long start = System.currentTimeMillis();
        super.dnsEnd(call, domainName, addresses);
        // Keyed by url rather than domainName, and the list of resolved addresses is not
        // forwarded.
        AdStateRegistry.cancelItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long start = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // Fires before resolution begins; like dnsEnd it is skipped when a pooled connection is
        // reused.
        AdStateRegistry.failItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long start = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // Paired with requestBodyStart; byteCount, the number of body bytes sent, is not passed to
        // resumeItem.
        AdStateRegistry.resumeItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long start = System.currentTimeMillis();
        super.requestBodyStart(call);
        // OkHttp fires the request body events only for requests that carry a body, so for a GET
        // neither showItem nor resumeItem is called.
        AdStateRegistry.showItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long start = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // The request argument is ignored; the registry key stays the url captured in callStart.
        AdStateRegistry.expireItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long start = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Starts the request header phase, which every request goes through, unlike the body
        // phase.
        AdStateRegistry.reloadItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long start = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // byteCount, the number of response body bytes read, is dropped; pauseItem receives only
        // url.
        AdStateRegistry.pauseItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long start = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Called when the response body begins to be read, after the headers have arrived.
        AdStateRegistry.bindItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long start = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // The response, including its status code, is not forwarded; finishItem sees only url.
        AdStateRegistry.finishItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long start = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Marks the start of reading response headers, which follows the request header and body
        // phases.
        AdStateRegistry.startSessionItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long start = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // The handshake details are not passed on; reportItem is keyed by url only.
        AdStateRegistry.reportItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long start = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Only HTTPS connections perform a TLS handshake, so plain HTTP calls never reach
        // renderItem or reportItem.
        AdStateRegistry.renderItem(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569615L) {
            System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
