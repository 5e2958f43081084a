/*
 * Wraps the SDK's SplashAd as an AdLoaderBase loader. loadAd builds request parameters sized to
 * the screen and creates the SplashAd with an anonymous SplashInteractionListener. It then sets
 * the app sid from the host config and starts the load. The listener callbacks reach the outer
 * instance through the static accessors, which return the inherited logTag, codeId and adListener
 * fields or the splashAd field. Through them the callbacks forward show, click, close and load
 * events, record failures and report bidding prices. The splashAd field is assigned only in
 * loadAd, so loadAd has to run before showAd, getAdObject or any SDK callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdAdapter2 extends AdLoaderBase
{
	//NOTE 百度广告
	private SplashAd splashAd ;

	//NOTE 百度广告
	public SplashAdAdapter2( Context context, AbstractAdController adController,
	PositionConfigBean.PositionConfigItem requester, AdListener2 listener, ViewState container, String adCodeId )
	{
		// Passes every argument straight to the base class. No SDK object is created here; that
		// happens only in loadAd.
		super( context, adController, requester, listener, container, adCodeId );
	}

	//NOTE 静态方法
	public static String getClickTag( SplashAdAdapter2 instance )
	{
		// Returns the inherited logTag. getLpClosedTag, getFailTag, getPresentLogTag,
		// getDismissTag, getPresentTag and getCacheSuccessTag read this same field, so every
		// callback logs under one tag.
		long startTime = System.currentTimeMillis();
		String returnValue = instance . logTag ;
		long endTime = System.currentTimeMillis();
		// Prints the elapsed milliseconds plus a decoded suffix only when the elapsed time exceeds
		// this constant. The check never changes the returned value, and the same pattern wraps
		// every method below.
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static String getAdCodeId( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Returns codeId, the id given to the constructor. loadAd hands the same value to the
		// SplashAd and logs it in onBiddingFail.
		String returnValue = instance . codeId ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static AdListener2 getClosedListener( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Returns the shared adListener. The other AdListener2 getters read this same field, so a
		// callback that null-checks through one getter and calls through another is still using a
		// single listener.
		AdListener2 returnValue = instance . adListener ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static void setBiddingPrice( SplashAdAdapter2 instance, java.lang.Double price )
	{
		long startTime = System.currentTimeMillis();
		// Delegates to the inherited setEcpm. onAdCacheSuccess passes a primitive double, which
		// autoboxes to this Double parameter.
		instance . setEcpm ( price );
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
	}

	public static String getLpClosedTag( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Another alias for logTag, used when the SDK reports that the landing page has closed.
		String returnValue = instance . logTag ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static String getFailTag( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Alias for logTag, used by onAdFailed for its error log.
		String returnValue = instance . logTag ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static void notifyLoadFailed( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Calls the instance method of the same name, which takes no arguments. Overload
		// resolution picks that method by its parameter count, so this static wrapper does not
		// recurse.
		instance . notifyLoadFailed (  );
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
	}

	public static AdListener2 getPresentListener( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Same adListener field; onAdPresent calls onAdShow through it.
		AdListener2 returnValue = instance . adListener ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static AdListener2 getClickListener( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Same adListener field; onAdClick uses it only for the null check.
		AdListener2 returnValue = instance . adListener ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static String getPresentLogTag( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Alias for logTag, used by the debug log written when the ad is presented.
		String returnValue = instance . logTag ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static String getDismissTag( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Alias for logTag, used by onAdDismissed.
		String returnValue = instance . logTag ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static void setError( SplashAdAdapter2 instance, java.lang.String message )
	{
		long startTime = System.currentTimeMillis();
		// Forwards the SDK failure message to the inherited recordError before the failure is
		// announced.
		instance . recordError ( message );
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
	}

	public static AdListener2 getLoadedListener( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Same adListener field; onAdCacheSuccess calls onAdLoaded through it.
		AdListener2 returnValue = instance . adListener ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static AdListener2 getPresentCheckListener( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Same adListener field; onAdPresent uses it only for the null check before onAdShow.
		AdListener2 returnValue = instance . adListener ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static AdListener2 getDismissCheckListener( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Same adListener field; onAdDismissed checks it before calling onAdClosed.
		AdListener2 returnValue = instance . adListener ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static String getPresentTag( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Alias for logTag, used for the info log in onAdPresent.
		String returnValue = instance . logTag ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static String getCacheSuccessTag( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Alias for logTag, used for the info log in onAdCacheSuccess.
		String returnValue = instance . logTag ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static AdListener2 getClickedListenerHolder( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Same adListener field; onAdClick calls onAdClicked through it.
		AdListener2 returnValue = instance . adListener ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static AdListener2 getCacheSuccessListener( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Same adListener field; onAdCacheSuccess uses it only for the null check.
		AdListener2 returnValue = instance . adListener ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	public static SplashAd getSplashAd( SplashAdAdapter2 instance )
	{
		long startTime = System.currentTimeMillis();
		// Returns the SDK ad object, or null when loadAd has not run yet.
		SplashAd returnValue = instance . splashAd ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	@Override
	public void destroy()
	{
		long startTime = System.currentTimeMillis();
		// Base cleanup runs first, and then the SDK ad is destroyed. The null guard lets destroy
		// be called before loadAd without failing.
		super . destroy (  );
		if( splashAd != null )
		{
			splashAd . destroy (  );
		}
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
	}

	@Override
	public boolean isReady()
	{
		long startTime = System.currentTimeMillis();
		// Adds no splash-specific readiness check; the result is exactly what the base class
		// reports.
		boolean returnValue = super . isReady (  );
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	@Override
	public AdSourceType getAdSourceType()
	{
		long startTime = System.currentTimeMillis();
		// Always reports SPLASH, whatever the position config says.
		AdSourceType returnValue = AdSourceType . SPLASH ;
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	@Override
	public void loadAd()
	{
		long startTime = System.currentTimeMillis();
		// Starts from the base request parameters and sets height and width in dp from the current
		// configuration. For example, a 412×915 dp screen yields setHeight(915) and setWidth(412).
		// Three decoded key/value extras are then added before build() is called.
		RequestParameters.Builder builder = buildRequestParams (  )
			.setHeight( context . getResources (  ) . getConfiguration (  ) . screenHeightDp )
			.setWidth( context . getResources (  ) . getConfiguration (  ) . screenWidthDp )
			.addExtra( StringDecoder.decode ( new byte[]{  }, new byte[]{  }) , StringDecoder.decode ( new byte[]{  }, new byte[]{  }) )
			.addExtra( StringDecoder.decode ( new byte[]{  }, new byte[]{  }) , StringDecoder.decode ( new byte[]{  }, new byte[]{  }) )
			.addExtra( StringDecoder.decode ( new byte[]{  }, new byte[]{  }) , StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		( splashAd = new SplashAd( context . getApplicationContext (  ), codeId, builder . build (  ), new SplashInteractionListener(  )
		{
			// Runs when the splash leaves the screen. It logs the event, then tells the listener
			// the ad closed if one is set.
			@Override
			public void onAdDismissed()
			{
				long startTime = System.currentTimeMillis();
				AppLog.info( getDismissTag (  SplashAdAdapter2.this ), StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				if( getDismissCheckListener (  SplashAdAdapter2.this )!= null )
				{
					getClosedListener (  SplashAdAdapter2.this ). onAdClosed (  );
				}
				long endTime = System.currentTimeMillis();
				if( endTime - startTime > 1712717569526L )
				{
					System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				}
			}

			@Override
			public void onAdPresent()
			{
				// Runs when the splash is shown. It first reports onAdShow, then, if the SDK
				// object exists, logs the source name, code id and ECPM level.
				long startTime = System.currentTimeMillis();
				AppLog.info( getPresentTag (  SplashAdAdapter2.this ), StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				if( getPresentCheckListener (  SplashAdAdapter2.this )!= null )
				{
					getPresentListener (  SplashAdAdapter2.this ). onAdShow (  );
				}
				if( getSplashAd (  SplashAdAdapter2.this )!= null )
				{
					AppLog.debug( getPresentLogTag (  SplashAdAdapter2.this ), StringDecoder.decode ( new byte[]{  }, new byte[]{  }) + getAdSource (  ). getAdName(  ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) + getAdCodeId (  SplashAdAdapter2.this ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) + getSplashAd (  SplashAdAdapter2.this ). getECPMLevel (  ) );
					// Reports the win back to the SDK using the SDK's own ECPM level string, so
					// the price reported is the one the ad returned.
					getSplashAd (  SplashAdAdapter2.this ). biddingSuccess( getSplashAd (  SplashAdAdapter2.this ). getECPMLevel (  ) );
				}
				long endTime = System.currentTimeMillis();
				if( endTime - startTime > 1712717569526L )
				{
					System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				}
			}

			@Override
			public void onADLoaded()
			{
				// Does nothing beyond timing. Consumers receive onAdLoaded from onAdCacheSuccess
				// instead, so a loaded-but-uncached ad does not count as ready.
				long startTime = System.currentTimeMillis();
				long endTime = System.currentTimeMillis();
				if( endTime - startTime > 1712717569526L )
				{
					System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				}
			}

			@Override
			public void onAdFailed( String message )
			{
				long startTime = System.currentTimeMillis();
				// Logs the SDK message. Then, in this order, it stores the message through
				// setError and announces the load failure.
				AppLog.error( getFailTag (  SplashAdAdapter2.this ), StringDecoder.decode ( new byte[]{  }, new byte[]{  }) + message );
				setError (  SplashAdAdapter2.this, message );
				notifyLoadFailed (  SplashAdAdapter2.this );
				long endTime = System.currentTimeMillis();
				if( endTime - startTime > 1712717569526L )
				{
					System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				}
			}

			@Override
			public void onAdClick()
			{
				long startTime = System.currentTimeMillis();
				// Logs the click and forwards onAdClicked when a listener is set.
				AppLog.info( getClickTag (  SplashAdAdapter2.this ), StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				if( getClickListener (  SplashAdAdapter2.this )!= null )
				{
					getClickedListenerHolder (  SplashAdAdapter2.this ). onAdClicked (  );
				}
				long endTime = System.currentTimeMillis();
				if( endTime - startTime > 1712717569526L )
				{
					System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				}
			}

			@Override
			public void onLpClosed()
			{
				long startTime = System.currentTimeMillis();
				// Only logs. Closing the landing page sends no listener event.
				AppLog.info( getLpClosedTag (  SplashAdAdapter2.this ), StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				long endTime = System.currentTimeMillis();
				if( endTime - startTime > 1712717569526L )
				{
					System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				}
			}

			@Override
			public void onAdCacheSuccess()
			{
				long startTime = System.currentTimeMillis();
				// Runs when the ad's assets are cached, which is the point where this adapter
				// treats the load as finished.
				AppLog.info( getCacheSuccessTag (  SplashAdAdapter2.this ), StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				// Records a price only when the base class says the bid was won. The ECPM level
				// string is converted by parsePrice and stored through setEcpm before onAdLoaded
				// fires, so the price is already set when the listener hears of the load.
				if( isBidWon (  ))
				{
					double price = parsePrice (  getSplashAd (  SplashAdAdapter2.this ). getECPMLevel (  ));
					setBiddingPrice (  SplashAdAdapter2.this, price );
				}
				if( getCacheSuccessListener (  SplashAdAdapter2.this )!= null )
				{
					getLoadedListener (  SplashAdAdapter2.this ). onAdLoaded (  );
				}
				long endTime = System.currentTimeMillis();
				if( endTime - startTime > 1712717569526L )
				{
					System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				}
			}

			@Override
			public void onAdCacheFailed()
			{
				long startTime = System.currentTimeMillis();
				// Does nothing beyond timing. Load failures reach the listener only through
				// onAdFailed.
				long endTime = System.currentTimeMillis();
				if( endTime - startTime > 1712717569526L )
				{
					System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
				}
			}
		} ) ). setAppSid( AppBootstrap2 . getHostConfig (  ). getSessionIdResolved (  ) );
		// Runs after setAppSid, which is chained onto the assignment expression above, so the sid
		// is already on the SplashAd when the request starts. The assignment also uses the
		// application context rather than the one passed in.
		splashAd . load (  );
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
	}

	@Override
	public void showAd( Activity activity )
	{
		long startTime = System.currentTimeMillis();
		// The splash can only be shown into the container held by viewState.
		if( viewState . getContainer (  ) == null )
		{
			AppLog.error( logTag, StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
			// Reports error code -100 through notifyError and returns without touching splashAd.
			notifyError ( -100, StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
			long endTime = System.currentTimeMillis();
			if( endTime - startTime > 1712717569516L )
			{
				System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
			}
			return;
		}
		// Passes the container to the SDK. The Activity argument is not used here, and splashAd
		// must already be set by loadAd.
		splashAd . show( viewState . getContainer (  ) );
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
	}

	@Override
	public java.lang.Object getAdObject() throws java.lang.Throwable
	{
		// Field names come from decoded strings at run time. Nothing is caught, so any reflection
		// failure propagates to the caller through the declared Throwable.
		long startTime = System.currentTimeMillis();
		// reads a field nested two levels deep inside the SDK's splash ad object
		Object returnValue = ReflectUtils . reflect ( (Object) ReflectUtils . reflect (  splashAd ). field( StringDecoder.decode ( new byte[]{  }, new byte[]{  }) ). get (  ) ). field( StringDecoder.decode ( new byte[]{  }, new byte[]{  }) ). get (  );
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
		return returnValue;
	}

	@Override
	public void onBiddingFail( AdLoader loader )
	{
		long startTime = System.currentTimeMillis();
		// Base bidding-failure handling runs first. The SDK is notified only if an ad object
		// exists.
		super . onBiddingFail ( loader );
		if( splashAd != null )
		{
			// The price status and the report map built from the winning loader both come from the
			// base class. They are logged together with the source name and code id, then sent to
			// the SDK as a raw HashMap.
			String price = getPriceStatus (  );
			HashMap map = buildReportMap ( loader );
			AppLog.debug( logTag, StringDecoder.decode ( new byte[]{  }, new byte[]{  }) + getAdSource (  ). getAdName(  ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) + codeId + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) + price + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) + map . toString (  ) );
			splashAd . biddingFail( price, map );
		}
		long endTime = System.currentTimeMillis();
		if( endTime - startTime > 1712717569516L )
		{
			System.out.println( ( endTime - startTime ) + StringDecoder.decode ( new byte[]{  }, new byte[]{  }) );
		}
	}

}
