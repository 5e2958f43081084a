/*
 * An abstract AppModule that stores the Application and AdConfig2 passed to init and runs a
 * one-time initialisation on demand through checkInit. Subclasses supply the real work by
 * overriding nativeInit, whose default here always reports failure. Only a successful result is
 * cached in mInit, so a false result is retried on the next checkInit call. init must run before
 * checkInit, because nativeInit receives whatever the two fields hold at that moment.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseInitializer implements AppModule {
    public Application mApplication;
    public AdConfig2 mContentParams;
    public boolean mInit;

    /**
     * Returns true at once after an earlier success; otherwise it calls nativeInit with the stored
     * fields and keeps its result. Nothing is synchronized, so two threads can both reach
     * nativeInit before mInit turns true.
     */
    public boolean checkInit() {
        long startTime = System.currentTimeMillis();
        if (this.mInit) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717574597L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            return true;
        }
        this.mInit = nativeInit(this.mApplication, this.mContentParams);
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1712717574597L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.mInit;
    }

    @Override // unnamed.AppModule
    public Context getApplicationContent() {
        long startTime = System.currentTimeMillis();
        Application application = this.mApplication;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574597L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @CallSuper
    @Override // unnamed.AppModule
    public void init(Application application, AdConfig2 adConfig2) {
        long startTime = System.currentTimeMillis();
        this.mApplication = application;
        this.mContentParams = adConfig2;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574597L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The default returns false, so checkInit never succeeds unless a subclass overrides this.
     */
    public boolean nativeInit(Application application, AdConfig2 adConfig2) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574597L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        return false;
    }
}
