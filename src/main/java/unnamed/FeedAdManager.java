/*
 * Manages feed ads keyed by an id string read from JSON requests, building one AdComponent per id
 * around its own FrameLayout and placing that layout inside a FeedAdContainerView. loadAd creates
 * or reuses the component, marks the id unexposed, installs a listener that reports each lifecycle
 * event to the caller as a JSON string holding the id and a numeric code, and then starts loading.
 * updateAdPosition records a drawing flag per id but moves the layout only after onAdLoaded has
 * marked the id exposed. hideAd and showAd forward to the stored component, restoreVisibility
 * detaches and destroys one component, and destroy sets a flag that later loaded, failed and
 * positioning work checks.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Activity activity;
    private FeedAdContainerView containerView;
    /**
     * Id to component; filled by loadAd, emptied one id at a time by restoreVisibility and
     * entirely by destroy.
     */
    private HashMap<String, AdComponent> components = new HashMap<>();
    /**
     * Set to FALSE by every loadAd and to TRUE by onAdLoaded; updateAdPosition acts only on TRUE.
     */
    private HashMap<String, Boolean> exposed = new HashMap<>();
    /**
     * Last isDrawChild flag per id from updateAdPosition; onAdClosed and restoreVisibility pass it
     * to detachAdLayout, treating a missing entry as false.
     */
    private HashMap<String, Boolean> visibilityMap = new HashMap<>();

    /**
     * Set once by destroy and never cleared.
     */
    private boolean destroyed;

    private final int[] location;

    public FeedAdManager(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;

        // The container's window offset is captured once here and added to every position, so if
        // the container later moves, the offsets are not refreshed.
        location = new int[]{0, 0};
        containerView.getLocationInWindow(location);
    }

    /**
     * Converts the request's dp offsets to px and shifts them by the stored offset; for example, a
     * left of 30 px with location[0] of 12 lays the child out at x = 42.
     */
    public void updateAdPosition(JSONObject adPositionJsonObject) {
        if (adPositionJsonObject == null) {
            return;
        }

        int leftInPx = ScreenBitmapUtils.dpToPxRounded((float) adPositionJsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int topInPx = ScreenBitmapUtils.dpToPxRounded((float) adPositionJsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adObjId = adPositionJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isDrawChild = adPositionJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isPvFrameDraw = adPositionJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Stored before any guard, so a position that arrives before the ad has loaded still
        // decides how the ad is later detached.
        visibilityMap.put(adObjId, isDrawChild);

        AdComponent adComponent = components.get(adObjId);
        // Positions sent before onAdLoaded, or after a new loadAd for the same id reset exposure,
        // are dropped; the flag stored above is their only effect.
        if (adComponent == null || !Boolean.TRUE.equals(exposed.get(adObjId))) {
            return;
        }

        if (destroyed) {
            return;
        }
        AdRequestBuilder adRequestBuilder = adComponent.getRequestBuilder();
        if (adRequestBuilder == null) return;

        ViewGroup layoutView = adRequestBuilder.getContainer();
        if (layoutView == null) return;

        containerView.layoutChild(layoutView, leftInPx + location[0], topInPx + location[1], isDrawChild, isPvFrameDraw);
    }

    /**
     * Returns true only when the id is non-empty and a component is stored for it; true means
     * hide() was called, not that anything changed on screen.
     */
    public boolean hideAd(JSONObject adPositionJsonObject) {
        if (adPositionJsonObject == null) {
            return false;
        }
        String adObjId = adPositionJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adObjId)) {
            AdComponent adComponent = components.get(adObjId);
            if (adComponent != null) {
                adComponent.hide();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors hideAd but calls show(); an absent id key reads as an empty string and returns
     * false.
     */
    public boolean showAd(JSONObject adPositionJsonObject) {
        if (adPositionJsonObject == null) {
            return false;
        }
        String adObjId = adPositionJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adObjId)) {
            AdComponent adComponent = components.get(adObjId);
            if (adComponent != null) {
                adComponent.show();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the request or activity is null, and otherwise the component whose load
     * has just been started; the put below can throw JSONException.
     */
    public AdComponent loadAd(JSONObject adRequestJsonObject, final AdCallback2 callback) throws JSONException {
        if (adRequestJsonObject == null) {
            return null;
        }

        if (activity == null) {
            return null;
        }

        final String adObjId = adRequestJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A width of zero or less means no fixed width; onAdLoaded then sizes the layout to
        // MATCH_PARENT.
        final int ad_width = ScreenBitmapUtils.dpToPxRounded((float) adRequestJsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // One JSON object per loadAd call is shared by every callback; each event overwrites the
        // same code key, so a click reported after loading still carries the width and height
        // fields that loading added.
        final JSONObject finalAdCallbackBuilder = new JSONObject();
        finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adObjId);

        AdComponent component = components.get(adObjId);

        // Exposure is reset even for a reused component, so positioning stays blocked until this
        // particular load completes.
        exposed.put(adObjId, Boolean.FALSE);

        // A repeated loadAd for an id keeps the earlier component and its layout, and only the
        // listener below is replaced.
        if (component == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            if (ad_width > 0) {
                // Setting left and right gives the new frame an initial width before it has ever
                // been measured.
                frameLayout.setLeft(0);
                frameLayout.setRight(ad_width);
            }

            AdRequestBuilder adBuilder = new AdRequestBuilder();
            adBuilder.setActivity(activity);
            adBuilder.setAdId(adObjId);
            adBuilder.setContainer(frameLayout);

            component = ComponentManager.ComponentManagerInstance.getInstance().getAdFactory().buildAdComponent(adBuilder);
            // Stored so that later calls and the listener's own lookup can find the component by
            // id.
            components.put(adObjId, component);

            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + adObjId;

        }

        component.setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // After destroy, a late load result is ignored and the id stays unexposed.
                if (destroyed) return;

                // Marking exposure here is what lets updateAdPosition start moving this layout.
                exposed.put(adObjId, Boolean.TRUE);

                try {
                    finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                // Code 1 is reported before any layout work, so the caller learns of the load even
                // if one of the checks below returns early.
                if (callback != null) {
                    callback.call(finalAdCallbackBuilder.toString());
                }

                // Re-read from the map, so if restoreVisibility or destroy removed the id while
                // loading, nothing is attached.
                AdComponent adComponent = components.get(adObjId);
                if (adComponent == null) return;

                AdRequestBuilder adRequestBuilder = adComponent.getRequestBuilder();

                if (containerView == null) {
                    return;
                }

                if (adRequestBuilder == null) return;

                final ViewGroup layoutView = adRequestBuilder.getContainer();
                if (layoutView == null) return;

                containerView.addAdLayout(ad_width, layoutView);
                layoutView.removeAllViews();
                // The params read here come from attaching the view in addAdLayout; a FrameLayout
                // created in loadAd has none before it gets a parent.
                ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
                layoutParams.width = ad_width > 0 ? ad_width : ViewGroup.LayoutParams.MATCH_PARENT;
                layoutView.setLayoutParams(layoutParams);

                adComponent.show(activity);

                // Posting defers the size report until the view has had a chance to be laid out; a
                // positive height is reported at once with code 9, otherwise a one-shot layout
                // listener waits for it.
                layoutView.post(() -> {
                    try {
                        finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        // The width goes in before the height check, so both the immediate and the
                        // deferred reports carry it; a width of zero or less is reported as such
                        // even though the view fills its parent.
                        finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenBitmapUtils.pxToDpRounded(ad_width));

                        final int height = layoutView.getHeight();
                        if (height > 0) {
                            finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenBitmapUtils.pxToDpRounded(height));
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String msg_publish_success = StringDecoder.decode(new byte[]{}, new byte[]{}) + adObjId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad_width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;

                            if (callback != null) {
                                callback.call(finalAdCallbackBuilder.toString());
                            }
                        } else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // Height is not known yet: report it once the layout has been measured
                            ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                                // Reads the height at the first global layout and reports it even
                                // if it is still zero; the listener then unregisters itself
                                // through the tag so it runs only once.
                                int layoutViewLayoutHeight = layoutView.getHeight();
                                try {
                                    finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                    finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenBitmapUtils.pxToDpRounded(layoutViewLayoutHeight));
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    String msg_publish_success = StringDecoder.decode(new byte[]{}, new byte[]{}) + adObjId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad_width + StringDecoder.decode(new byte[]{}, new byte[]{}) + layoutViewLayoutHeight;

                                    if (callback != null) {
                                        callback.call(finalAdCallbackBuilder.toString());
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Object currentListener = layoutView.getTag();
                                if (currentListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                    layoutView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) currentListener);
                                    layoutView.setTag(null);
                                }
                            };

                            // The view's tag holds its single pending listener; removing an
                            // earlier one before registering keeps repeated loads of the same id
                            // from stacking listeners.
                            Object currentListener = layoutView.getTag();
                            if (currentListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                layoutView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) currentListener);
                            }

                            layoutView.setTag(listener);
                            layoutView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                        }
                    } catch (JSONException e) {
                    }
                });
            }

            @Override
            public void onAdClosed() {
                try {
                    finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }

                if (callback != null) {
                    callback.call(finalAdCallbackBuilder.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                AdComponent adComponent = components.get(adObjId);
                if(adComponent != null) {
                    ViewGroup adLayout = adComponent.getRequestBuilder().getContainer();
                    Boolean isDrawChild = null;
                    Boolean isDrawChildValue = visibilityMap.get(adObjId);
                    if(isDrawChildValue != null) {
                        isDrawChild = isDrawChildValue.booleanValue();
                    }
                    // A missing flag unboxes to false here; the null check guards that unboxing.
                    containerView.detachAdLayout(adLayout, isDrawChild != null ? isDrawChild : false);
                }
            }

            @Override
            public void onAdFailed(String adSource) {
                if (destroyed) return;

                try {
                    finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(finalAdCallbackBuilder.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg_failed = StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource;
            }

            @Override
            public void onAdClicked() {
                try {
                    finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(finalAdCallbackBuilder.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdShowed() {
                try {
                    finalAdCallbackBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(finalAdCallbackBuilder.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        component.load();
        return component;
    }

    /**
     * These static accessors return the private fields themselves, so callers see, and can change,
     * the same live maps the instance uses.
     */
    public static boolean isDestroyed(FeedAdManager manager) {
        return manager.destroyed;
    }

    public void destroy() {
        // The flag is set first so that callbacks arriving afterwards return early; activity is
        // kept, while the container reference is dropped.
        destroyed = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (components != null) {
            components.clear();
        }
    }

    public static Activity getActivity(FeedAdManager manager) {
        return manager.activity;
    }

    public static HashMap getExposed(FeedAdManager manager) {
        return manager.exposed;
    }

    public static HashMap getVisibilityMap(FeedAdManager manager) {
        return manager.visibilityMap;
    }

    public static FeedAdContainerView getContainerView(FeedAdManager manager) {
        return manager.containerView;
    }

    public static HashMap getComponents(FeedAdManager manager) {
        return manager.components;
    }

    /**
     * Removes the component before detaching it, so the onAdLoaded re-read and later hide, show
     * and position calls no longer find it; the id's exposure and flag entries remain but have no
     * effect without a component.
     */
    public void restoreVisibility(JSONObject adPositionJsonObject) {
        if (destroyed) return;
        if (components == null) return;
        String adObjId = adPositionJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdComponent adComponent = components.remove(adObjId);

        if (adComponent != null) {
            ViewGroup adLayout = adComponent.getRequestBuilder().getContainer();
            Boolean isDrawChild = null;
            Boolean isDrawChildValue = visibilityMap.get(adObjId);
            if (isDrawChildValue != null) {
                isDrawChild = isDrawChildValue.booleanValue();
            }
            containerView.detachAdLayout(adLayout, isDrawChild != null ? isDrawChild : false);

            // Destroyed only after its layout has been detached from the container.
            adComponent.destroy();
        }
    }
}
