/*
 * Drives one QuanWebView through the fragment's life: it finds the view after creation, loads the
 * URL from the arguments, forwards resume and pause, lets the web view's history answer back
 * presses, and destroys it with the view.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

/**
 * A tab page that shows one web page: the fuli, mine and review tabs get it by ARouter at {@link #PATH} with the
 * page's URL ({@link #KEY_URL}) and whether to show the page's title bar ({@link #KEY_SHOW_TITLE_BAR}).
 * Back goes to the page's previous page first.
 */
@Route(path = CommonWebViewFragment.PATH)
public class CommonWebViewFragment extends LayoutBaseFragment {

    public static final String PATH = "/web/CommonWebViewFragment";
    public static final String KEY_URL = "url";
    public static final String KEY_SHOW_TITLE_BAR = "showTitleBar";

    public QuanWebView mQuanWebView;

    @Override
    public int layoutResID() {
        return R.layout.web_common_webview_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.quan_web_view);
        Bundle args = getArguments();
        // Without arguments nothing is loaded.
        if (args == null) {
            return;
        }
        // The title bar is hidden unless the caller passes true.
        mQuanWebView.setShowTitleBar(args.getBoolean(KEY_SHOW_TITLE_BAR, false));
        mQuanWebView.loadWebUrl(args.getString(KEY_URL), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mQuanWebView != null) {
            mQuanWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mQuanWebView != null) {
            mQuanWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // False when the view is gone or has no previous page, leaving the press to the caller.
        return mQuanWebView != null && mQuanWebView.goBack();
    }

    @Override
    public void onDestroyView() {
        if (mQuanWebView != null) {
            // Destroyed and cleared before super, so later calls find null and skip the released
            // view.
            mQuanWebView.destroy();
            mQuanWebView = null;
        }
        super.onDestroyView();
    }
}
