/*
 * Renders one feed item, which may be an article, an image set, a video or an ad, inside a layout
 * that is inflated once when the view is built. A caller passes a ContentInfoWrapper to bind,
 * which copies and formats its values into the view's fields and then calls refreshViews to push
 * those fields into the child views. For ads, bind also sets click listeners that open links
 * through openLink and openUrl. applyTheme can be called at any time after construction to set
 * colours and text sizes. It works on the same child views that initViews looks up.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ContentInfoWrapper;
import unnamed.LogUtil;
import unnamed.StringDecoder;

public final class ContentBaiduInfoItemBaiduView
        extends RelativeLayout {

    /**
     * Fixed buckets for formatRelativeTime: a month is counted as 30 days and a year as 365 days,
     * so the month and year amounts are approximate.
     */
    private static final long ONE_YEAR_SECONDS = TimeUnit.DAYS.toSeconds(365);
    private static final long ONE_MONTH_SECONDS = TimeUnit.DAYS.toSeconds(30);
    private static final long ONE_DAY_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long ONE_MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1);
    /**
     * Display state written by bind and read by refreshViews; it holds whatever the last non-null
     * bind wrote until the next bind replaces it.
     */
    private InfoType infoType;
    private String title;
    private String label;
    private String image1Url;
    private String image2Url;
    private String image3Url;
    private String durationText;
    private String author;
    private String timeText;
    /**
     * Set by initViews from inflate with attachToRoot true, so it refers to this layout itself and
     * child lookups search this view's own tree.
     */
    private View rootView;
    private TextView topText;
    private ImageView leftImage;
    private ImageView midImage;
    private ImageView ivRight;
    private ImageView bigImage;
    private ImageView videoPlayIcon;
    private TextView videoDuration;
    private TextView labelText;
    private TextView explainText;
    private TextView explain2Text;
    private ImageView adLogo;
    private View bottomLayout;
    private View appDownloadLayout;
    private TextView appName;
    private TextView appVersion;
    private TextView appPrivacyLink;
    private TextView appPermissionLink;
    private TextView appPublisher;

    /**
     * Every constructor funnels into the three-argument one, so initViews always runs before any
     * other method can touch the child view fields.
     */
    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Turns a timestamp string into a relative-age label by parsing it with a decoded pattern,
     * taking the elapsed whole seconds and choosing the first bucket the value falls under. The
     * unchanged input comes back when parsing gives null, when the time lies in the future, or
     * when anything throws.
     */
    private String formatRelativeTime(final String inputTime) {
        long s = System.currentTimeMillis();
        try {

            final String result;

            // A new formatter is created on every call, so no parser state is shared between
            // items. Locale.US keeps parsing independent of the device language.
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);

            Date date = simpleDateFormat.parse(inputTime);
            if (date == null) {
                return inputTime;
            }
            long timeDis = date.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            // A timestamp later than the current clock has no sensible age, so the original text
            // is shown as given.
            if (currentTimeMillis < timeDis) {
                return inputTime;
            }
            // Integer division drops the milliseconds. For example, a gap of 7,200,999 ms becomes
            // 7200 seconds.
            long deltaSeconds = (currentTimeMillis - timeDis) / 1000;

            // Buckets are checked from smallest to largest. For 7200 s, the minute test fails and
            // 7200 < 86400 passes, so the amount is 7200 / 3600 = 2 hours. For 45 days (3,888,000
            // s), the day test fails against 2,592,000 and the month amount is 3,888,000 /
            // 2,592,000 = 1.
            if (deltaSeconds < ONE_MINUTE_SECONDS) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (deltaSeconds < ONE_HOUR_SECONDS) {
                int amount = (int) (deltaSeconds / ONE_MINUTE_SECONDS);
                result = amount + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (deltaSeconds < ONE_DAY_SECONDS) {
                int amount = (int) (deltaSeconds / ONE_HOUR_SECONDS);
                result = amount + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (deltaSeconds < ONE_MONTH_SECONDS) {
                int amount = (int) (deltaSeconds / ONE_DAY_SECONDS);
                result = amount + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (deltaSeconds < ONE_YEAR_SECONDS) {
                int amount = (int) (deltaSeconds / ONE_MONTH_SECONDS);
                result = amount + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                int amount = (int) (deltaSeconds / ONE_YEAR_SECONDS);
                result = amount + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return result;
        } catch (Throwable e) {
            // 解析失败时返回原始时间
        } finally {
            long e = System.currentTimeMillis() - s;
            if (e > 1712717569570L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached only when parsing or formatting threw, because every successful path returns
        // inside the try.
        return inputTime;
    }

    /**
     * Splits a length in seconds into whole minutes and the remaining seconds and formats both
     * with a decoded pattern. For example, 125 gives minute 2 and second 5.
     */
    private String formatDuration(int duration) {
        long s = System.currentTimeMillis();
        int second = duration % 60;
        int minute = duration / 60;
        String s1 = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minute, second);
        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s1;
    }

    /**
     * Builds the play-count label from a decoded prefix. Negative counts show 0, counts under
     * 10000 show as they are, and larger counts are shown in units of ten thousand with at most
     * one extra digit.
     */
    private String formatPlayCount(int likeCount) {
        long s = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (likeCount < 0) {
            stringBuilder.append(0);
        } else if (likeCount < 10000) {
            stringBuilder.append(likeCount);
        } else {
            // Example: 12345 gives 12345 / 10000 = 1 ten-thousand and a remainder of 2345. Since
            // that is above zero, the separator and 2345 / 1000 = 2 are added before the decoded
            // suffix.
            int wanCount = likeCount / 10000;
            stringBuilder.append(wanCount);
            int qianCount = likeCount % 10000;
            if (qianCount > 0) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stringBuilder.append(qianCount / 1000);
            }
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = stringBuilder.toString();
        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Copies the fields set by bind into the child views. It must run after bind has filled them,
     * which bind does as its last step.
     */
    private void refreshViews() {
        long s = System.currentTimeMillis();
        // The three-image row is used only when the second and third URLs are both non-empty. With
        // two images the item falls back to the big single image showing only image1Url. loadImage
        // also hides any slot whose URL is empty.
        boolean isVideo = InfoType.VIDEO == infoType;
        setTextOrHide(topText, title);

        // 多图布局
        if (!TextUtils.isEmpty(image2Url) && !TextUtils.isEmpty(image3Url)) {
            loadImage(leftImage, image1Url);
            loadImage(midImage, image2Url);
            loadImage(ivRight, image3Url);
            bigImage.setVisibility(GONE);
        } else {
            // 单图
            leftImage.setVisibility(GONE);
            midImage.setVisibility(GONE);
            ivRight.setVisibility(GONE);
            loadImage(bigImage, image1Url);
        }
        // Only the VIDEO type shows the play badge and duration. Ads have their own type, so they
        // never show either.
        videoPlayIcon.setVisibility(isVideo ? VISIBLE : GONE);
        videoDuration.setVisibility(isVideo ? VISIBLE : GONE);
        videoDuration.setText(durationText);
        setTextOrHide(labelText, label);
        // 左侧文本 作者或广告描述
        setTextOrHide(explainText, author);
        // 右侧文本 如 发布时间 播放量
        setTextOrHide(explain2Text, timeText);
        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inflates the item layout into this view and keeps references to every child that bind,
     * refreshViews and applyTheme later use. It runs once, from the constructor.
     */
    private void initViews(Context context) {
        long s = System.currentTimeMillis();
        // The system service name is decoded at runtime. Passing this view with attachToRoot true
        // adds the inflated children directly to this layout.
        rootView = ((LayoutInflater) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})))
                .inflate(com.talratra.guang.content.R.layout.content_sdk_layout_item_baidu, this, true);

        // 顶部标题
        topText = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_top);

        // 左边的图
        leftImage = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_iv_left);
        // 中间的图
        midImage = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_iv_mid);
        // 右边的图
        ivRight = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_iv_right);
        // 大的图
        bigImage = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_iv_big);

        // 视频角标
        videoPlayIcon = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_v_video_play);
        // 视频时间
        videoDuration = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_video_duration);


        // Bottom row holding the label, author or description text, ad logo and right-hand info
        // text.
        bottomLayout = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelText = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_label);
        explainText = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogo = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explain2Text = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_explain2);


        // Block for app-download ads that shows the app name, version, publisher and the privacy
        // and permission links.
        appDownloadLayout = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_layout_app_download);
        appName = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersion = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_app_version);
        appPrivacyLink = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        appPermissionLink = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        appPublisher = rootView.findViewById(com.talratra.guang.content.R.id.content_sdk_layout_item_baidu_tv_app_publisher);

        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null view is ignored. An empty or null text hides the view instead of leaving stale or
     * blank text visible, and non-empty text makes the view visible again.
     */
    private void setTextOrHide(TextView textView, String text) {
        long s = System.currentTimeMillis();
        if (textView == null) {
            long e = System.currentTimeMillis() - s;
            if (e > 1712717569570L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // TextUtils.isEmpty treats both null and a zero-length string as empty.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens a URL through an implicit intent whose action is decoded at runtime. It is started
     * from this view's context.
     */
    private void openUrl(String url) {
        long s = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable t) {
            // Any Throwable, such as a parse error or no activity handling the intent, is logged
            // and not rethrown, so a tap never crashes the list.
            LogUtil.logWarning(t);
        } finally {
            long e = System.currentTimeMillis() - s;
            if (e > 1712717569570L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Shows an image slot and starts loading its URL, or hides the slot when the URL is null or
     * empty. A null view is ignored.
     */
    private void loadImage(ImageView imageView, String url) {
        long s = System.currentTimeMillis();
        if (imageView == null) {
            long e = System.currentTimeMillis() - s;
            if (e > 1712717569570L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            // Glide ties the request to the image view's lifecycle and puts the result into it
            // asynchronously, so the picture can appear after this method returns.
            Glide.with(imageView).load(url).into(imageView);
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that the anonymous click listeners in bind use to reach the private openUrl of
     * this view.
     */
    public static void openLink(ContentBaiduInfoItemBaiduView instance, String url) {
        long s = System.currentTimeMillis();
        instance.openUrl(url);
        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads one item into the view. A null item leaves the view unchanged. Otherwise it fills the
     * state fields, sets ad-only or non-ad visibility and listeners, and then calls refreshViews.
     */
    public void bind(ContentInfoWrapper data) {
        long s = System.currentTimeMillis();
        if (data == null) {
            long e = System.currentTimeMillis() - s;
            if (e > 1712717569570L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        infoType = data.getInfoType();
        title = data.getTitle();
        label = data.getLabel();
        // The duration is formatted for every type, but refreshViews shows it only for VIDEO
        // items.
        durationText = formatDuration(data.getVideoDuration());
        List<String> tags = data.getTags();
        List<String> images = data.getImages();

        // The images list is used first when it has one to three entries, filling the URL slots in
        // order and setting the unused slots to empty strings. Otherwise the tags list is used
        // under the same size rules.
        if (images != null && images.size() == 1) {
            image1Url = images.get(0);
            image2Url = "";
            image3Url = "";
        } else if (images != null && images.size() == 2) {
            image1Url = images.get(0);
            image2Url = images.get(1);
            image3Url = "";
        } else if (images != null && images.size() == 3) {
            image1Url = images.get(0);
            image2Url = images.get(1);
            image3Url = images.get(2);
        } else if (tags != null && tags.size() == 1) {
            image1Url = tags.get(0);
            image2Url = "";
            image3Url = "";
        } else if (tags != null && tags.size() == 2) {
            image1Url = tags.get(0);
            image2Url = tags.get(1);
            image3Url = "";
        } else if (tags != null && tags.size() == 3) {
            image1Url = tags.get(0);
            image2Url = tags.get(1);
            image3Url = tags.get(2);
        } else {
            // When neither list has one to three entries, including when both are null, the first
            // slot gets the item id and the others are cleared.
            image1Url = data.getId();
            image2Url = "";
            image3Url = "";
        }


        // Ad branch: the left text is the description or a decoded default, and the right text is
        // a fixed decoded string. Click listeners are set on the logo, the right text and the two
        // app links.
        if (infoType == InfoType.Ad) {
            // 广告
            String description = data.getDescription();
            author = TextUtils.isEmpty(description) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : description;

            timeText = StringDecoder.decode(new byte[]{}, new byte[]{});

            // The logo and the right-hand text each open a fixed decoded address, not a URL taken
            // from the item.
            adLogo.setVisibility(VISIBLE);
            adLogo.setOnClickListener(new OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long s = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long e = System.currentTimeMillis() - s;
                    if (e > 1712717569569L) {
                        System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });


            explain2Text.setClickable(true);
            explain2Text.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long s = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long e = System.currentTimeMillis() - s;
                    if (e > 1712717569570L) {
                        System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // For ads, isVideo picks between the two bottom blocks, so only one of them is visible
            // at a time. For example, an ad marked as video shows the app-download block and hides
            // the normal bottom row.
            bottomLayout.setVisibility(data.isVideo() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(data.isVideo() ? VISIBLE : GONE);

            // The app name shows the same description that may also fill the left text. The
            // version text is a decoded prefix joined to the reported version.
            appName.setText(data.getDescription());
            appVersion.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getAppVersion());
            appPublisher.setText(data.getAppPublisher());

            // Each link listener captures this call's data object, so a tap opens the URL of the
            // item bound when the listener was set.
            appPrivacyLink.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long s = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, data.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long e = System.currentTimeMillis() - s;
                    if (e > 1712717569570L) {
                        System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            appPermissionLink.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long s = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, data.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long e = System.currentTimeMillis() - s;
                    if (e > 1712717569570L) {
                        System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        } else {
            // Non-ad items hide the download block and logo and show the normal bottom row.
            // Articles and image sets show a relative update time, while videos show a play count.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogo.setVisibility(GONE);

            // 信息
            if (infoType == InfoType.INFO) {
                author = data.getAuthor();
                timeText = formatRelativeTime(data.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                // 图集
                author = data.getAuthor();
                timeText = formatRelativeTime(data.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                // 视频
                author = data.getAuthor();
                // 播放量
                timeText = formatPlayCount(data.getLikeCount());
            }
        }
        // Runs last so the child views read the fields this call has just set.
        refreshViews();
        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Colours and sizes the item. A pure white background gets black main text and gray secondary
     * text; any other colour uses one decoded colour for both. Color.parseColor throws if that
     * string is not a valid colour.
     */
    public void applyTheme(int bgColor, int textSize) {
        long s = System.currentTimeMillis();
        int themeTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The test is an exact match on opaque white, so a slightly off-white or translucent white
        // uses the decoded colour.
        int textColorMain = (bgColor == 0xFFFFFFFF) ? Color.BLACK : themeTextColor;
        int textColorSub = (bgColor == 0xFFFFFFFF) ? Color.GRAY : themeTextColor;
        // 背景色
        rootView.setBackgroundColor(bgColor);
        // 主文本 主标题
        topText.setTextColor(textColorMain);
        topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // 底部信息栏
        bottomLayout.setBackgroundColor(bgColor);
        // 左侧副文本
        explainText.setTextColor(textColorSub);
        // Secondary texts are 4 sp smaller than the title. With a textSize of 18, the title is 18
        // sp and these texts are 14 sp.
        explainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        // 右侧副文本 如 发布时间 视频播放量
        explain2Text.setTextColor(textColorSub);
        explain2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);

        appDownloadLayout.setBackgroundColor(bgColor);

        appName.setTextColor(textColorMain);
        appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appVersion.setTextColor(textColorMain);
        appVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPrivacyLink.setTextColor(textColorMain);
        appPrivacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPermissionLink.setTextColor(textColorMain);
        appPermissionLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPublisher.setTextColor(textColorMain);
        appPublisher.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // The label is 6 sp smaller, so 18 gives 12 sp. Its colour is not changed here.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);

        // Only sizes 13, 18 and 23 rescale the ad logo, to 0.7, 1 and 1.5. Any other size leaves
        // the logo's current scale unchanged.
        switch (textSize) {
            case 13:
                adLogo.setScaleX(0.7f);
                adLogo.setScaleY(0.7f);
                break;
            case 18:
                adLogo.setScaleX(1f);
                adLogo.setScaleY(1f);
                break;
            case 23:
                adLogo.setScaleX(1.5f);
                adLogo.setScaleY(1.5f);
                break;
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1712717569570L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
