/*
 * Turns an ad source name into objects by reflection: AdSourceManager.getSourceInfo maps the name
 * to an AdSourceInfo whose platformClass and loaderClass are instantiated with newInstance.
 * getPlatform builds a controller from platformClass, and createAdLoader later takes that
 * controller's getAdName, looks up the same entry again, instantiates a fresh AdLoaderProvider
 * from loaderClass and delegates loader creation to it. Every instantiation failure is swallowed
 * and surfaces as a null return, so callers must null-check both results.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {

    /**
     * 根据指定的广告平台类创建对应的广告平台对象。
     *
     * @param platformClass 广告平台类，必须是 {@link AbstractAdController} 子类
     * @return 广告平台对象，创建失败返回 <code>null</code>
     */
    private static AbstractAdController newPlatform(Class<?> platformClass) {

        long startTimeMillis = System.currentTimeMillis();

        AbstractAdController ret = null;
        if (platformClass != null) {
            try {
                // newInstance needs an accessible no-arg constructor; the cast sits inside the
                // try, so a class that is not an AbstractAdController throws ClassCastException,
                // which is caught and leaves ret null.
                ret = (AbstractAdController) platformClass.newInstance();
            } catch (Exception e) {
            }
        }

        // Logs only on success, so a failed creation leaves no trace in AppLog.
        if (ret != null) {
            AppLog.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ret.getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
        }

        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569149L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * 获取指定广告平台名称的平台对象
     *
     * @param adName 广告平台名称
     * @return 返回与指定广告平台名称对应的广告平台类对象并创建，创建失败返回 <code>null</code>
     */
    public static AbstractAdController getPlatform(String adName) {

        long startTimeMillis = System.currentTimeMillis();

        AbstractAdController ret = null;
        AdSourceInfo info = AdSourceManager.getSourceInfo(adName);
        // An unknown name yields null info and thus a null controller, without any reflection
        // attempt.
        if (info != null) {
            ret = newPlatform(info.platformClass);
        }

        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569149L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * 实例化加载器创建对象。
     *
     * @param loaderCreatorClass 加载器创建类，必须是 {@link AdLoaderProvider} 的实现类
     * @return 加载器创建对象
     */
    private static AdLoaderProvider newLoaderCreator(Class<?> loaderCreatorClass) {

        long startTimeMillis = System.currentTimeMillis();

        AdLoaderProvider ret = null;
        try {
            // There is no null check on the class: a null loaderClass throws NullPointerException
            // inside the try and returns null like any other failure.
            ret = (AdLoaderProvider) loaderCreatorClass.newInstance();
        } catch (Exception e) {
            long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (usedTimeMillis > 1712717569149L) {
                System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // This early return repeats the timing block so that the failure path is measured too.
            return null;
        }

        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569149L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * 创建指定广告平台与广告位ID的广告加载器。
     *
     * @param context 应用上下文
     * @param platform 广告平台
     * @param positionItem 广告位配置项
     * @param listener 广告监听器
     * @param state 加载器状态信息
     * @param placeId 广告位ID
     * @return 创建成功的 {@link AdLoader}，创建失败返回 <code>null</code>
     */
    public static AdLoader createAdLoader(
            Context context,
            AbstractAdController platform,
            PositionConfigBean.PositionConfigItem positionItem,
            AdListener2 listener,
            ViewState state,
            String placeId) {

        long startTimeMillis = System.currentTimeMillis();

        AdLoader ret = null;

        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{});

        String adName = "";
        // A null platform leaves adName empty, and that empty name is still passed to
        // getSourceInfo.
        if (platform != null) {
            adName = platform.getAdName();
        }

        AdLoaderProvider creator = null;
        AdSourceInfo info = AdSourceManager.getSourceInfo(adName);
        if (info != null) {
            // A new provider is instantiated on every call; nothing is cached between loaders.
            creator = newLoaderCreator(info.loaderClass);
        }

        if (creator != null) {
            ret = creator.createAdLoader(context, platform, positionItem, listener, state, placeId);
        } else {
            // A missing source entry and a failed provider instantiation both end here, and the
            // method then returns null.
            AppLog.warn(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569149L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }
}
