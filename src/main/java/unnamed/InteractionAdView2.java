package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends BaseBannerView {
    public InteractionAdView2(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
		
    }
    
    @Override
    public int getLayoutId() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		int i = R.layout.yg_sdk_interction_style_3;
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return i;
	}

    @Override
    public ImageView getIconView() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		ImageView imageView = (ImageView) this.rootView.findViewById(R.id.little_icon);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return imageView;
	}

    @Override
    public TextView getTitleView() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		TextView textView = (TextView) this.rootView.findViewById(R.id.title);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return textView;
	}

    @Override
    public TextView getInfoView() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		TextView textView = (TextView) this.rootView.findViewById(R.id.des);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return textView;
	}

	@Override
	public TextView getButtonView() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		TextView textView = (TextView) this.rootView.findViewById(R.id.btn);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return textView;
	}

    @Override
    public ImageView getAdTagView() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		ImageView imageView = (ImageView) this.rootView.findViewById(R.id.native_interction_ad_tag);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return imageView;
	}

    /**
     * 获取按钮区域
     */
    @NonNull
    @Override
    public View getActionView() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		View findViewById = this.rootView.findViewById(R.id.btn);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return findViewById;
	}

    /**
     * 获取关闭按钮
     */
    @Override
    public View getCloseButton() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		View findViewById = this.rootView.findViewById(R.id.naive_interction_ad_close_btn);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return findViewById;
	}

    /**
     * 获取倒计时文字
     */
    @Override
    public TextView getCountdownView() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		TextView textView = (TextView) this.rootView.findViewById(R.id.native_interction_countdown_text);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return textView;
	}

	@Override
	public ViewGroup getBannerContainer() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.banner_container);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return viewGroup;
	}

    @Override
    public int getImageStyle() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return 1;
	}

	@Override
	public ImageView getLogoView() {
		long j = 1712717569303L;
		long currentTimeMillis = System.currentTimeMillis();
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > j) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return null;
	}
}
