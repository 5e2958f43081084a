/*
 * Adapts one interstitial express ad from the ad SDK to the shared bidding adapter. prepareLoad
 * builds a slot sized from adStyle, requests one ad, keeps the first one returned, renders it and
 * reports it as loaded only once rendering succeeds. Errors, empty results and render failures all
 * end in notifyLoadFailed. The listener created on load is kept in interactionListener and
 * attached again by showAd, so showAd does nothing until a load has stored nativeAd. The static
 * helpers let the anonymous callbacks reach the inherited logTag, adListener and failure hooks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

// CSJ 插屏模版广告 Adapter
@Deprecated
public class InteractionExpressAd extends BaseBiddingAdapter {

	/**
	 * Style code from the position config; createAdSlot maps it to the height of the requested
	 * express view.
	 */
	public int adStyle;
	/**
	 * The first ad from the last successful load; it is null before a load and after destroy.
	 */
	public TTNativeExpressAd nativeAd;
	/**
	 * Built once per load and reused by showAd, so show-time callbacks reach the same handlers.
	 */
	public TTNativeExpressAd.AdInteractionListener interactionListener;

	public InteractionExpressAd(Context context, AbstractAdController info, PositionConfigBean.PositionConfigItem param, AdListener2 adListener, ViewState viewState, String tag) {
		super(context, info, param, adListener, viewState, tag);
		this.adStyle = param.getAdStyle();
	}

	/**
	 * Runs asynchronously: results reach callers later, only through adListener and the failure
	 * hooks, never through this method's return.
	 */
	@Override
	public void prepareLoad() {
		AdSlot slot = createAdSlot();
		TTAdNative adNative = createAdNative2();
		adNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
			// The code and message are recorded through recordError before the failure is
			// reported, so the reason is stored first.
			@Override
			public void onError(int code, String message) {
				AppLog.error(getLoadTag(InteractionExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
				notifyLoadError(InteractionExpressAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
				notifyLoadFail(InteractionExpressAd.this);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				// A null or empty list counts as a failed load, the same as an error.
				if (list == null || list.size() == 0) {
					notifyLoadEmpty(InteractionExpressAd.this);
					return;
				}
				// setAdCount(1) asks for a single ad, so only the first element is used.
				InteractionExpressAd.this.nativeAd = list.get(0);
				InteractionExpressAd.this.handleCallbackParams(InteractionExpressAd.this.nativeAd.getMediaExtraInfo());
				InteractionExpressAd.this.nativeAd.setDownloadListener(new AppDownloadCallback());
				InteractionExpressAd.this.interactionListener = new TTNativeExpressAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						AppLog.info(getClickTag(InteractionExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
						// Both accessors return the same adListener, so this null check covers the
						// call on the next line.
						if (getClickHandler(InteractionExpressAd.this) != null) {
							getClickListener(InteractionExpressAd.this).onAdClicked();
						}
					}

					@Override
					public void onAdDismiss() {
						AppLog.info(getDismissTag(InteractionExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
						if (getCloseHandler(InteractionExpressAd.this) != null) {
							getCloseListener(InteractionExpressAd.this).onAdClosed();
						}
					}

					@Override
					public void onAdShow(View view, int type) {
						AppLog.info(getShowTag(InteractionExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
						// Both accessors return the same adListener, so this check covers the
						// onAdShow call.
						if (getShowListener(InteractionExpressAd.this) != null) {
							getShowHandler(InteractionExpressAd.this).onAdShow();
						}
					}

					@Override
					public void onRenderFail(View view, String msg, int code) {
						AppLog.error(getRenderFailTag(InteractionExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
						notifyRenderFail(InteractionExpressAd.this);
					}

					// Loaded is signalled here rather than when the ad arrives, so callers hear
					// only about ads that rendered.
					@Override
					public void onRenderSuccess(View view, float width, float height) {
						if (getLoadListener(InteractionExpressAd.this) != null) {
							getLoadHandler(InteractionExpressAd.this).onAdLoaded();
						}
					}
				};
				InteractionExpressAd.this.nativeAd.setExpressInteractionListener(InteractionExpressAd.this.interactionListener);
				// The listener is attached before rendering starts, so the render result reaches
				// onRenderSuccess or onRenderFail.
				InteractionExpressAd.this.nativeAd.render();
			}
		});
	}

	/**
	 * Each static helper below returns the inherited logTag or adListener, or forwards to
	 * recordError or notifyLoadFailed, so the anonymous callbacks can use them.
	 */
	public static String getShowTag(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.logTag;
	}

	public static String getDismissTag(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.logTag;
	}

	public static void notifyLoadFail(InteractionExpressAd interactionExpressAd) {
		interactionExpressAd.notifyLoadFailed();
	}

	public static void notifyLoadEmpty(InteractionExpressAd interactionExpressAd) {
		interactionExpressAd.notifyLoadFailed();
	}

	public static void notifyLoadError(InteractionExpressAd interactionExpressAd, String message) {
		interactionExpressAd.recordError(message);
	}

	public static AdListener2 getCloseHandler(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.adListener;
	}

	public static AdListener2 getClickHandler(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.adListener;
	}

	public static AdListener2 getShowHandler(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.adListener;
	}

	public static String getRenderFailTag(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.logTag;
	}

	public static String getClickTag(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.logTag;
	}

	public static AdListener2 getLoadHandler(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.adListener;
	}

	public static AdListener2 getLoadListener(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.adListener;
	}

	public static void notifyRenderFail(InteractionExpressAd interactionExpressAd) {
		interactionExpressAd.notifyLoadFailed();
	}

	public static AdListener2 getShowListener(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.adListener;
	}

	public static AdListener2 getClickListener(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.adListener;
	}

	public static AdListener2 getCloseListener(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.adListener;
	}

	/**
	 * Builds a request for one ad that supports deep links; getBidToken uses it too, so both share
	 * the same size and bid settings.
	 */
	public final AdSlot createAdSlot() {
		AdSlot.Builder builder = new AdSlot.Builder()
				.setCodeId(this.codeId)
				.setSupportDeepLink(true)
				.setAdCount(1);
		int expressWidth = 350;
		int expressHeight = 0;
		// Width is fixed at 350. For example, adStyle 53 gives 350 by 525 and 54 gives 350 by 232;
		// any style other than 52 to 54 keeps height 0.
		switch (this.adStyle) {
			case 52:
				expressHeight = 350;
				break;
			case 53:
				expressHeight = 525;
				break;
			case 54:
				expressHeight = 232;
				break;
		}
		builder.setExpressViewAcceptedSize(expressWidth, expressHeight)
				.setImageAcceptedSize(640, 320);
		// A non-empty bidAdm is passed to the slot; a null or empty one leaves it as a plain
		// request.
		if (!TextUtils.isEmpty(this.bidAdm)) {
			builder.withBid(this.bidAdm);
		}
		// Base-class extras are added after the fixed settings and before build.
		applyAdSlotExtras(builder);
		AdSlot slot = builder.build();
		return slot;
	}

	public static String getLoadTag(InteractionExpressAd interactionExpressAd) {
		return interactionExpressAd.logTag;
	}

	/**
	 * Reads a private field of the loaded ad by reflection, then calls a no-argument method on
	 * that value and casts the result to JSONObject. A null nativeAd, a missing field or method,
	 * or a failed cast reaches the caller as a throwable.
	 */
	@Override
	public Object getAdInfo() throws Throwable {
		Field declaredField = InteractionExpressAd.this.nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
		declaredField.setAccessible(true);
		Object fieldValue = declaredField.get(InteractionExpressAd.this.nativeAd);
		Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
		JSONObject obj = (JSONObject) declaredMethod.invoke(fieldValue);
		return obj;
	}

	/**
	 * Returns silently before a load, after destroy, or with no activity. The download and
	 * interaction listeners are set again before showing, so show-time events reach this adapter's
	 * handlers.
	 */
	@Override
	public void showAd(Activity activity) {
		if (InteractionExpressAd.this.nativeAd == null) {
			return;
		}
		if (activity == null) {
			return;
		}
		InteractionExpressAd.this.nativeAd.setDownloadListener(new AppDownloadCallback());
		InteractionExpressAd.this.nativeAd.setExpressInteractionListener(InteractionExpressAd.this.interactionListener);
		InteractionExpressAd.this.nativeAd.showInteractionExpressAd(activity);
	}

	@Override
	public void destroy() {
		// Base cleanup runs first; clearing nativeAd afterwards makes a later showAd return
		// without effect.
		super.destroy();
		if (InteractionExpressAd.this.nativeAd != null) {
			InteractionExpressAd.this.nativeAd.destroy();
			InteractionExpressAd.this.nativeAd = null;
		}
	}

	@Override
	public String getBidToken() {
		// Builds a fresh slot, so the token reflects the current adStyle and bidAdm.
		String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
		return token;
	}
}
