/*
 * Binds the layer's visibility to SettingChangedEvent while attached: it subscribes to the default
 * EventBus on attach, unsubscribes on detach, and each event sets it VISIBLE or GONE.
 */
package com.syvetor.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SettingChangedEvent;

/**
 * The launch screen layer over the main screen (its splash content is added into it). It follows the feature
 * switch the user settings post ({@link SettingChangedEvent}, sticky): shown while the switch is on, gone when off.
 */
public class SplashScreen extends FrameLayout {

    public SplashScreen(Context context) {
        super(context);
    }

    public SplashScreen(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when one subscriber registers twice, so a repeat attach skips
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Sticky delivery hands over the last posted event as soon as the view registers, so the layer
     * takes the current state even if the event came first; MAIN runs setVisibility on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSettingChanged(SettingChangedEvent event) {
        setVisibility(event.enabled ? VISIBLE : GONE);
    }
}
