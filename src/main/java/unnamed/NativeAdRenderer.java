/*
 * Adapts one platform's native ad object of type T to a common interface: subclasses supply the ad
 * fields and the loading logic, while this class drives view binding and passes lifecycle events
 * to a listener. renderAd calls bindViews at once, then posts renderNativeView to the main looper
 * 200 ms later; that calls renderViews, which clears pending handler work and calls
 * prepareClickableViews only on its first pass, guarded by the rendering flag. The trigger methods
 * hand each event to MainThreadRunner, which runs the private notify methods; these forward to
 * adListener when it is non-null. Each method times itself with the wall clock and prints the
 * elapsed time with a decoded suffix when it passes a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAdRenderer<T> {
  
  /**
   * Built once when the class initializes, from two byte arrays passed to StringDecoder.decode.
   */
  public static final String LOG_TAG = StringDecoder.decode(new byte[] {
    
  }, new byte[] {
      
  });
  
  public List<String> tagNames;
  
  /**
   * Platform ad object given to the constructor, of the type the subclass is parameterized with.
   */
  public T adData;
  
  /**
   * Written only by setAdContainer in this class.
   */
  public AdResult adContainer;
  
  /** Ad事件监听器 */
  public AdListener2 adListener;
  
  /**
   * Bound to the main looper, so the delayed render posted by renderAd runs on the UI thread
   * whatever thread built this object; renderViews clears every callback and message queued on it.
   */
  public Handler    mainHandler;
  
  /**
   * Starts false and is set true on the first renderViews call; nothing here resets it, so
   * prepareClickableViews runs at most once per instance through renderViews.
   */
  private boolean rendering;
  
  public NativeAdRenderer(T adData, @Nullable AdListener2 adListener) {
    this.adData = adData;
    // A null listener is allowed, because every notify method checks for null before calling it.
    this.setAdListener(adListener);
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.rendering = false;
  }
  
  public abstract boolean isValid();
  
  public abstract String getAdAdvertiser();
  
  public abstract String getAdHeadline();
  
  public abstract String getIconUrl();
  
  public abstract String getAdBody();
  
  /** 广告标识（logo）图片地址；没有的平台用 getIconRes */
  public String getCallToAction() {
    // The default is null, for platforms that have no such value; subclasses that have one
    // override this.
    return null;
  }
  
  public abstract String getAdSource();
  
  /** 广告来源 / 品牌名 */
  public abstract String getMediaUrl();
  
  /** 返回广告的媒体视图 */
  public abstract View getMediaView();
  
  public abstract List<String> getImageUrls();
  
  @DrawableRes
  public abstract int getIconRes();
  
  public abstract void requestAd();
  
  /**
   * Runs from the runnable that renderAd posts, so it is on the main thread; it makes the native
   * ad view the first clickable view and passes it to renderViews together with the container.
   */
  private void renderNativeView(View nativeAdView, ViewGroup adContainer) {
    long currentTimeMilli = System.currentTimeMillis();
  
    List<View> clickableViews = new ArrayList<>();
    // The list starts with the whole ad view, so the full view is clickable unless
    // prepareClickableViews changes the list.
    clickableViews.add(nativeAdView);

    renderViews(adContainer, clickableViews);
    
    Logger2.log(null, StringDecoder.decode(new byte[] {
        
    }, new byte[] {
        
    }));
    
    // Elapsed time comes from currentTimeMillis, which is the wall clock, so a clock change during
    // the call can make it negative or very large.
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 通知广告加载成功 */
  private void notifyAdLoaded(AdInfo2 info) {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Copying the field to a local means a setAdListener call between the null check and the call
    // cannot cause a NullPointerException.
    AdListener2 listener = adListener;
    if (listener != null) {
      // Only AdInfoListener receives info; any other listener gets the no-argument callback, and
      // info is dropped.
      if (listener instanceof AdInfoListener) {
        ((AdInfoListener) listener).onAdLoaded(info);
      } else {
        listener.onAdLoaded();
      }
    }
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 通知广告曝光 */
  private void notifyAdExposed() {
    long currentTimeMilli = System.currentTimeMillis();
  
    AdListener2 listener = adListener;
    if (listener != null) {
      listener.onAdShow();
    }
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 通知广告关闭 */
  private void notifyAdClosed() {
    long currentTimeMilli = System.currentTimeMillis();
  
    AdListener2 listener = adListener;
    if (listener != null) {
      listener.onAdClosed();
    }
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 通知广告点击 */
  private void notifyAdClicked() {
    long currentTimeMilli = System.currentTimeMillis();
  
    AdListener2 listener = adListener;
    if (listener != null) {
      listener.onAdClicked();
    }
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  public int getRenderTagId() {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Returns the generated resource id; the timing around it measures only a field read.
    int intR = R.id.tag_native_render;
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    return intR;
  }
  
  /** 绑定点击view */
  public void prepareClickableViews(@NonNull ViewGroup view, @NonNull List<View> clickableViews) {
    // Empty in this class; renderViews calls it once, with the container and the list that begins
    // with the native ad view.
    long currentTimeMilli = System.currentTimeMillis();
  
  
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  public void bindViews(@NonNull ViewGroup view, @NonNull View nativeAdView) {
    // Empty in this class; renderAd calls it on the caller's thread before the delayed render is
    // posted.
    long currentTimeMilli = System.currentTimeMillis();
  
  
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 只在首次调用时绑定点击view，之后的调用只记录日志 */
  public void renderViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickableViews) {
    long currentTimeMilli = System.currentTimeMillis();
  
    // A null token removes every pending runnable, so any other delayed render still queued by
    // renderAd is cancelled while the current one goes on.
    this.mainHandler.removeCallbacksAndMessages(null);
    // The flag is never cleared, so rendering the same instance into a new container later will
    // not bind clicks again.
    if (!this.rendering) {
      this.rendering = true;
      
      this.prepareClickableViews(adContainer, clickableViews);
    } else {
      Logger2.log(null, StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  public ViewGroup findAdView(ViewGroup adContainer) {
    // Returns null by default, so callers must handle a missing view.
    long currentTimeMilli = System.currentTimeMillis();
  
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    return null;
  }
  
  public String getAdId() {
    // Returns null unless a subclass overrides it, as do getAdName, getAdType and getAdExtra.
    long currentTimeMilli = System.currentTimeMillis();
  
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    return null;
  }
  
  public String getAdName() {
    long currentTimeMilli = System.currentTimeMillis();
  
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    return null;
  }
  
  public String getAdType() {
    long currentTimeMilli = System.currentTimeMillis();
  
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    return null;
  }
  
  public String getAdExtra() {
    long currentTimeMilli = System.currentTimeMillis();
  
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    return null;
  }
  
  /** 和adContainer关联 */
  public void setAdContainer(AdResult adContainer) {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Stores the reference only; nothing else in this class reads it.
    this.adContainer = adContainer;
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  public void setAdListener(AdListener2 adListener) {
    long currentTimeMilli = System.currentTimeMillis();
  
    this.adListener = adListener;
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  @Nullable
  public AdListener2 getAdListener() {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Read once into a local so that the value timed and returned is the same reference.
    AdListener2 localAdListener = adListener;
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    return localAdListener;
  }
  
  // =====================Trigger========================
  /** 触发广告加载成功 */
  public void triggerAdLoaded(AdInfo2 info) {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Dispatch goes through MainThreadRunner.runOnMainThread rather than calling notifyAdLoaded
    // directly; the lambda captures info unchanged.
    MainThreadRunner.runOnMainThread(() -> {
      notifyAdLoaded(info);
    }, false);
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 触发广告曝光 */
  public void triggerAdExposure() {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Same dispatch path as triggerAdLoaded, with no payload.
    MainThreadRunner.runOnMainThread(() -> {
      notifyAdExposed();
    }, false);
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 触发广告关闭 */
  public void triggerAdClose() {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Same dispatch path; notifyAdClosed does nothing when no listener is set.
    MainThreadRunner.runOnMainThread(() -> {
      notifyAdClosed();
    }, false);
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 触发广告被点击 */
  public void triggerAdClick() {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Same dispatch path; a listener replaced before the runnable runs receives the click instead
    // of the old one.
    MainThreadRunner.runOnMainThread(() -> {
      notifyAdClicked();
    }, false);
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  /** 在渲染的时候，设置相关view*/
  public void renderAd(@NonNull ViewGroup root, @NonNull View adView) {
    long currentTimeMilli = System.currentTimeMillis();
  
    // Binding runs synchronously, so the views are prepared before the delayed render touches
    // them.
    this.bindViews(root, adView);
    
    // Example: renderAd at t=0 and again at t=100 queues renders for t=200 and t=300; the first
    // one to run calls renderViews, which removes the t=300 post, so a burst of calls yields one
    // render.
    mainHandler.postDelayed(() -> {
      this.renderNativeView(adView, root);
    }, 200);
    
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
  }
  
  public JSONObject toJson() {
    long currentTimeMilli = System.currentTimeMillis();
  
    JSONObject json = new JSONObject();
    // A JSONException from any put is swallowed, so the result keeps only the entries added before
    // the failure.
    try {
      // With org.json, putting a null value removes the key, so a getter that returns null leaves
      // its key absent rather than mapped to null.
      json.put(StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }), getAdHeadline());
      json.put(StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }), getAdBody());
      json.put(StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }), getIconUrl());
      // The image URLs are wrapped in a JSONArray so they are stored as a JSON array rather than
      // as the list's string form.
      json.put(StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }), new JSONArray(getImageUrls()));
      json.put(StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }), getAdSource());

    } catch (JSONException e) {}
  
    long cost = System.currentTimeMillis() - currentTimeMilli;
    if (cost > 1712717569134L) {
      System.out.println(cost + StringDecoder.decode(new byte[] {
          
      }, new byte[] {
          
      }));
    }
    // Returned even when it was filled only in part or not at all.
    return json;
  }
}
