/*
 * Routes analytics events through a process-wide singleton that either drops them through an
 * optional filter or forwards them to a HostConfigLogger delegate. getInstance must be called
 * first to create the tracker, and track and flush then pass work to the delegate. bindInterceptor
 * installs the filter and also hooks the Application's activity lifecycle. It keeps a count of
 * started activities and flushes the delegate once that count falls to zero or below. It needs
 * ModuleManager to already hold an AppContext whose application is available.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class EventTracker implements EventSink {

    /**
     * Volatile so that a thread taking the unsynchronized first check in getInstance never sees a
     * reference to a half-built tracker.
     */
    private volatile static EventTracker instance;
    /**
     * Created once in the constructor from the context passed to the first getInstance call, and
     * reused for every later track and flush.
     */
    private final EventSink delegate;
    /**
     * Stays null until bindInterceptor runs; while it is null every event goes straight to the
     * delegate.
     */
    private EventFilter interceptor;

    private EventTracker(Context context) {
        this.delegate = new HostConfigLogger(context);
    }

    /**
     * Double-checked locking: only the first call builds the tracker, so the context given to any
     * later call is ignored.
     */
    public static EventTracker getInstance(final Context context) {
        long startTime = System.currentTimeMillis();
        
        if (instance == null) {
            synchronized (EventTracker.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the outer check and acquiring the monitor.
                if (instance == null) {
                    instance = new EventTracker(context);
                }
            }
        }
        EventTracker result = instance;
        
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568933L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
        return result;
    }

    @Override
    public void track(final String eventName, final JSONObject params) {
        long startTime = System.currentTimeMillis();
        
        // A filter returning true swallows the event, so it is only written to the debug log with
        // its name and never reaches the delegate. For example, with a filter that blocks "open",
        // track("open", p) only logs, while track("click", p) still calls delegate.track. With no
        // filter bound, everything is forwarded.
        if (interceptor != null && interceptor.intercept(eventName, params))
            AppLog.debug(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + eventName + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        
        else
            delegate.track(eventName, params);
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568933L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        
        // Plain pass-through; this is also what the lifecycle callbacks call when the app has no
        // started activity left.
        delegate.flush();
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568933L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
    }

    /**
     * Calling this again replaces the filter but also registers another callbacks object with its
     * own counter, so each registration flushes on its own.
     */
    public void bindInterceptor(final EventFilter interceptor) {
        long startTime = System.currentTimeMillis();
        
        this.interceptor = interceptor;
        // Fails if ModuleManager has no AppContext or it returns no Application, so the module
        // must be set up before binding.
        ModuleManager.get(AppContext.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Net number of onActivityStarted minus onActivityStopped calls seen since
            // registration. It starts at zero even if activities were already started when the
            // callbacks were registered.
            private int startedCount;
        
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long startTime = System.currentTimeMillis();
                
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568933L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                
                
            }
        
            @Override
            public void onActivityStarted(Activity activity) {
                long startTime = System.currentTimeMillis();
                
                // Raised here and lowered in onActivityStopped so that the count reflects how many
                // activities are currently visible.
                startedCount++;
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568933L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                
                
            }
        
            @Override
            public void onActivityResumed(Activity activity) {
                long startTime = System.currentTimeMillis();
                
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568933L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                
                
            }
        
            @Override
            public void onActivityPaused(Activity activity) {
                long startTime = System.currentTimeMillis();
                
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568933L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                
                
            }
        
            @Override
            public void onActivityStopped(Activity activity) {
                long startTime = System.currentTimeMillis();
                
                // Lowered before the check so that the activity being stopped is no longer
                // counted. For example, going from 1 started to 0 triggers a flush.
                startedCount--;
                flushIfStopped();
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568933L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                
                
            }
        
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long startTime = System.currentTimeMillis();
                
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568933L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                
                
            }
        
            @Override
            public void onActivityDestroyed(Activity activity) {
                long startTime = System.currentTimeMillis();
                
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568933L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                
                
            }
        
            // flushes once no activity is started any more (app went to background)
            private void flushIfStopped() {
                long startTime = System.currentTimeMillis();
                
                // A count above zero means some activity is still started, so nothing is flushed.
                // Zero, or a negative count caused by stopping activities that were started before
                // registration, both lead to a flush.
                if (startedCount > 0)
                    return;
                
                else
                    flush();
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568933L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                
                
            }
        });
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568933L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
    }
}
