/*
 * Maps the child views of one native ad layout onto the slots that BaseAdView asks for.
 * getLayoutId names the layout, and each getter looks up one view by id in the inherited rootView,
 * so the getters only work once rootView holds that layout. initViews wraps the banner container
 * in an ImageBannerView and registers it through setListener. getActionView and getButtonView
 * return the same view, so the button is the click target for the whole ad; getLogoView supplies
 * no view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

/**
 * 原生广告样式 ---> 广告 和 按钮 是一个整体
 */
public class NativeAdView5 extends BaseAdView {

    /**
     * Passes both arguments unchanged to BaseAdView; this class sets no fields of its own.
     */
    public NativeAdView5(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * 广告容器---图片、视频
     *
     * @return 要显示广告的容器
     */
    @Override
    public ViewGroup getBannerContainer() {
        long methodEntryTime = System.currentTimeMillis();
        // findViewById returns null when the id is absent, so this depends on fl_ad_img being
        // present in the layout from getLayoutId.
        ViewGroup methodResult = rootView.findViewById(R.id.fl_ad_img);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 押点击---按钮的点击
     *
     * @return 点击的事件视图
     */
    @NonNull
    @Override
    public View getActionView() {
        long methodEntryTime = System.currentTimeMillis();
        // Marked @NonNull, which holds only while the layout contains tv_ad_btn; that id is also
        // what getButtonView returns.
        View methodResult = rootView.findViewById(R.id.tv_ad_btn);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 【必须】广告标题
     *
     * @return 显示广告标题的视图
     */
    @Override
    public TextView getTitleView() {
        long methodEntryTime = System.currentTimeMillis();
        TextView methodResult = rootView.findViewById(R.id.tv_ad_title);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 广告按钮（可用于引导点击或者显示广告点击的视图）
     *
     * @return 显示广告点击的视图
     */
    @Override
    public TextView getButtonView() {
        long methodEntryTime = System.currentTimeMillis();
        // Same lookup as getActionView, so the button text and the click target are one view.
        TextView methodResult = rootView.findViewById(R.id.tv_ad_btn);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 广告logo view
     *
     * @return 显示广告logo的view (例如 无论什么渠道获取的广告都要显示 【广告】字样)
     */
    @Override
    public ImageView getLogoView() {
        long methodEntryTime = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        // This style has no logo view, so callers always receive null here.
        return null;
    }

    /**
     * 关闭按钮
     *
     * @return 显示关闭按钮的view
     */
    @Override
    public View getCloseButton() {
        long methodEntryTime = System.currentTimeMillis();
        // Null if the layout has no close_btn.
        View methodResult = rootView.findViewById(R.id.close_btn);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 广告icon
     *
     * @return ad icon view
     */
    @Override
    public ImageView getIconView() {
        long methodEntryTime = System.currentTimeMillis();
        // Icon image lookup; its name text comes from getInfoView.
        ImageView methodResult = rootView.findViewById(R.id.iv_ad_icon);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 广告名称
     *
     * @return view
     */
    @Override
    public TextView getInfoView() {
        long methodEntryTime = System.currentTimeMillis();
        // The text placed beside the icon.
        TextView methodResult = rootView.findViewById(R.id.tv_ad_icon_name);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 标志
     *
     * @return tag view
     */
    @Override
    public ImageView getAdTagView() {
        long methodEntryTime = System.currentTimeMillis();
        // Tag image lookup; it returns null if iv_tag is missing from the layout.
        ImageView methodResult = rootView.findViewById(R.id.iv_tag);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 设置广告容器内的内容，父容器需要做相应处理
     */
    @Override
    public void initViews() {
        long methodEntryTime = System.currentTimeMillis();
        //设置图片广告的类型
        setListener(new ImageBannerView(getBannerContainer()));
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * 屏幕摇一摇
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long methodEntryTime = System.currentTimeMillis();
        // @Nullable because findViewById gives null when the layout has no fl_shake_group.
        ViewGroup methodResult = rootView.findViewById(R.id.fl_shake_group);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    @Override
    public int getLayoutId() {
        long methodEntryTime = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout; changing it means keeping
        // those ids.
        int methodResult = R.layout.yg_sdk_native_ad_style_5;
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569312L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

}
