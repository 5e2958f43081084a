/*
 * Connects a business module's debug panel and content pages to the shared content services. Only
 * getExtraDebugModel is left for an implementer. The two default methods reach ComponentManager's
 * singleton for the news and draw services and call straight into what it returns, so those
 * services must already be set up when either method runs.
 */
package com.syvetor.basis.componentprovider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.talratra.guang.debugtools.model.DebugModel;

import kotlin.Unit;
import unnamed.ChannelParams;
import unnamed.ContentParams;
import unnamed.NoResult;
import unnamed.OneArgFunction;

/** What the app's business module adds to the shared screens: its own debug panel section (null when none). */
public interface IComponentProvider {

    DebugModel getExtraDebugModel();

    /** A news channel's page from the content SDK's news (the content service's showNewsOneTab). */
    default void loadFragment(Context context, String channel, ChannelParams params, OneArgFunction<Fragment, NoResult> callback) {
        // Only the position name and id are carried over from ChannelParams; nothing else of it
        // reaches the news service.
        ContentParams contentParams = new ContentParams();
        contentParams.setContentPosName(params.contentPosName);
        contentParams.setContentPosId(params.contentPosId);
        // The news service takes a Kotlin lambda that returns Unit, so this Java lambda passes the
        // fragment on to the caller's OneArgFunction and then returns Unit.INSTANCE.
        ComponentManager.getInstance().getNewsService().showNewsOneTab(context, channel, contentParams, fragment -> {
            callback.invoke(fragment);
            return Unit.INSTANCE;
        });
    }

    /** Shows a content page in its place (the content service's showDrawFragment). */
    default void attachFragment(Fragment fragment, boolean needRefresh, int topPadding) {
        ComponentManager.getInstance().getDrawProvider().showDrawFragment(fragment, needRefresh, topPadding);
    }
}
