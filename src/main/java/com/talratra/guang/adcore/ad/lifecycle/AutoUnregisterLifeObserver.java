/*
 * Subclasses receive every event through onLifecycleEvent; after ON_DESTROY the observer removes
 * itself, but only if setLifecycle was given the lifecycle it observes.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期观察者：宿主销毁时自行从 {@link Lifecycle} 注销。
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The subclass sees ON_DESTROY before removal, so it can clean up first; clearing the
        // field stops a second removal.
        onLifecycleEvent(event);
        if (event == Lifecycle.Event.ON_DESTROY && lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
    }

    public abstract void onLifecycleEvent(Lifecycle.Event event);
}
