/*
 * Binds a native ad layout whose image area sits above rows of download details for an app. The
 * overridden getters find the title, description, banner, button, tag and close views in rootView,
 * and initViews attaches an ImageBannerView to the banner container. The four public setters fill
 * the version, developer, privacy and permission rows. Each row is hidden when its text is empty,
 * and the two link rows open their URL in whatever app handles it when tapped.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import unnamed.BaseAdView;
import unnamed.ImageBannerView;

/**
 * 原生广告样式29：图片广告下方展示下载类应用的信息（版本、开发者、隐私协议、权限列表）
 */
public class NativeAdStyle29 extends BaseAdView {

    public NativeAdStyle29(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public void initViews() {
        setListener(new ImageBannerView(getBannerContainer()));
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getInfoView() {
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo view, so null is returned.
        return null;
    }

    @NonNull
    @Override
    public View getActionView() {
        // Same view as getButtonView: the download button also serves as the action view.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    /** 应用版本号 */
    public void setAdContainer(String versionName) {
        showText(R.id.tv_app_version, versionName);
    }

    /** 开发者 */
    public void setAdHeadline(String authorName) {
        showText(R.id.tv_app_developer, authorName);
    }

    /** 隐私协议链接 */
    public void setAdListener(String privacyAgreementUrl) {
        showLink(R.id.tv_app_privacy, privacyAgreementUrl);
    }

    /** 权限列表链接 */
    public void renderViews(String permissionsUrl) {
        showLink(R.id.tv_app_permissions, permissionsUrl);
    }

    /**
     * Looks the view up on every call and skips a layout that lacks that id; null or empty text
     * hides the row.
     */
    private void showText(int id, String text) {
        TextView view = rootView.findViewById(id);
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the URL as the row's text, then makes the row clickable only when the URL is
     * non-empty.
     */
    private void showLink(int id, String url) {
        showText(id, url);
        View view = rootView.findViewById(id);
        if (view != null && !TextUtils.isEmpty(url)) {
            view.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The view's context may not be an activity, and starting an activity from such a
                // context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            });
        }
    }
}
