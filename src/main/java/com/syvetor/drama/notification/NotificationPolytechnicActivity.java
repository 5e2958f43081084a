/*
 * Handles a tap on the drama notification and finishes at once, showing no screen of its own. When
 * the intent action matches the expected one, it reports the click using fields from the current
 * remote views. If the user is logged in, it asks DataCenter for the newest episode and routes
 * through ARouter to the player; otherwise it requests login and retries the jump 100 ms after a
 * success. With no episode id it falls back to the last-watched or current drama, and with neither
 * it just launches the app.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import unnamed.ActivityOrientationFixer;
import unnamed.EventReporter;
import unnamed.MainThreadRunner;
import unnamed.StringDecoder;
import unnamed.AppUtils2;
import unnamed.ResultCallback3;
import unnamed.AppUtils3;
import unnamed.NotificationSettingsHelper;
import unnamed.DramaItem2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * 通知栏跳转
 */
public class NotificationPolytechnicActivity extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityOrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // Any other action skips reporting and navigation but still reaches the helper call and
        // finish().
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews content = DramaNotificationManagement.getInstance().getRemoteViews();
            // Without remote views the click is not reported, but navigation still goes ahead.
            if (content != null) {
                EventReporter.trackPushClicked(content.dramaId,content.subTitle,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),content.localTag);
            }
            if (ComponentManager.componentManagerInstance.getComponent()
                    .getAccountService().isLoggedIn()) {
                jumpToDramaPagePlay();
            } else {
                ComponentManager.componentManagerInstance.getComponent().getAccountService()
                        .requestLogin(new ResultCallback3<Boolean>() {
                            @Override
                            public void onResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    // On success the jump is retried after 100 ms on the main
                                    // thread; a false result leads to no navigation.
                                    MainThreadRunner.postDelayed(NotificationPolytechnicActivity.this::retryJump, 100L);
                                }
                                ComponentManager.componentManagerInstance.getComponent()
                                        .getAccountService().removeCallback(this);
                            }
                        });
            }
        }
        // Runs on every path, including unknown actions, and uses the application context rather
        // than this finishing activity.
        NotificationSettingsHelper.invokeSystemServiceMethod(AppUtils3.getAppContext());
        finish();
    }

    private void retryJump() {
        jumpToDramaPagePlay();
    }

    private void jumpToDramaPagePlay() {
        // Navigation inside this callback is posted to the main thread through MainThreadRunner
        // rather than called directly.
        DataCenter.Companion.getInstance().requestNewestEpisodeId(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String dramaId) {
                // A non-null id opens the player with that id; null falls back to the dramas
                // DataCenter already holds.
                boolean hasDramaId = dramaId != null;
                if (hasDramaId) {
                    Postcard postcard = ARouter.getInstance()
                            .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaId)
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The extra string and int are added only when no DramaPlayActivity is already
                    // in the stack, so the player is being opened fresh.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    MainThreadRunner.post(postcard::navigation);
                } else {
                    boolean hasDrama = false;

                    DataCenter.Companion service = DataCenter.Companion;
                    // Same priority as the notification content: last-watched first, then the
                    // current drama.
                    DramaItem2 lastDrama = service.getInstance().getLastWatchedDrama();
                    if (lastDrama == null) {
                        lastDrama = service.getInstance().getCurrentDrama2();
                    }
                    if (lastDrama != null) {
                        hasDrama = true;
                        // This fallback passes the drama's heat number as the string value where
                        // the first branch passes the episode id.
                        Postcard postcard = ARouter.getInstance()
                                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(lastDrama.getHeatNumber()))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        MainThreadRunner.post(postcard::navigation);
                    }
                    // With neither an id nor a local drama, the app is launched by its own package
                    // name.
                    if (!hasDrama) {
                        AppUtils2.launchApp(AppUtils3.getAppContext(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }
}
