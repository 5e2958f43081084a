package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告管理器类 负责管理单次广告加载流程，包括广告加载、事件处理、状态维护等
 */
public class AdLoadController {
    private static final int DEFAULT_BUFFER_SIZE = 256; // 广告标志位256
    private static final int MAX_ITEMS = 8;             // 广告标志位8
    private static final int FLAG_1 = 0x0001;           // 广告标志位1
    private static final int FLAG_4 = 0x0004;           // 广告标志位4
    private static final int FLAG_2 = 0x0002;           // 广告标志位2
    private static final int FLAG_CACHED = 0x0020;      // 广告标志位32
    
    public String adPositionKey;                        // 广告位置键值
    private int adPositionType2;                        // 广告位置类型标识
    private AdConfig adConfig;                          // 广告配置对象
    private Context context;                            // 上下文环境
    private TextHolder adStatus;                        // 广告状态持有者
    private CompositeAdListener adCallback;             // 复合广告监听器
    private List<AdListener2> adItems = new CopyOnWriteArrayList<>(); // 广告项列表
    private StringBuilder logBuilder;                   // 日志构建器
    private long configTimeMillis;
    private String context2;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final AdRequestController adEventReporter;  // 广告事件上报器
    private final String sourceAdKey;                   // 源广告键值
    private final String adPosition;                    // 广告位置
    private final AtomicBoolean hasTimedOut;            // 是否超时标志
    private final Handler handler;                      // 主线程Handler
    public volatile boolean bidInProgress;              // 竞价进行中标志
    private String adKey;                               // 广告键值
    
    public String getPositionTypeText() {
        long j = System.currentTimeMillis();
        String str = String.valueOf(adPositionType2);
        long l = (System.currentTimeMillis() - j);
        if (l > 1712717569214L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
    
    public String getAdPositionKeyValue() {
        long j = System.currentTimeMillis();
        String str = adPositionKey;
        long l = (System.currentTimeMillis() - j);
        if (l > 1712717569214L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
    
    public boolean isFlag2Set() {
        long j = System.currentTimeMillis();
        boolean flagSet = hasFlag(FLAG_2);
        long l = (System.currentTimeMillis() - j);
        if (l > 1712717569214L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagSet;
    }
    
    public String appendLog(String newEntry) {
        long j = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569214L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(newEntry);
        logBuilder.append("\n");
        String sb = logBuilder.toString();
        long l = (System.currentTimeMillis() - j);
        if (l > 1712717569214L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }
    
    public boolean isFlagCachedSet() {
        long j = System.currentTimeMillis();
        boolean flagSet = hasFlag(FLAG_CACHED);
        long l = (System.currentTimeMillis() - j);
        if (l > 1712717569214L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagSet;
    }
    
    /**
     * 构造函数
     * @param paramContext 上下文环境
     * @param paramAdStatus 广告状态持有者
     * @param paramAdConfig 广告配置对象
     */
    public AdLoadController(Context paramContext, @NonNull TextHolder paramAdStatus, AdConfig paramAdConfig) {
        this(paramContext, paramAdStatus, paramAdConfig, null);
    }
    
    /**
     * 构造函数
     * @param paramContext 上下文环境
     * @param paramAdStatus 广告状态持有者
     * @param paramAdConfig 广告配置对象
     * @param paramAdListener 广告监听器
     */
    public AdLoadController(Context paramContext, @NonNull TextHolder paramAdStatus, AdConfig paramAdConfig, AdListener2 paramAdListener) {
        context = paramContext;
        handler = new Handler(Looper.getMainLooper());
        // 根据广告状态设置源广告键值和广告位置
        if (AdConfigManager2.getInstance().containsPosition(paramAdStatus.getRawText())) {
            sourceAdKey = paramAdStatus.getRawText();
            adPosition = AdConfigManager2.getInstance().getPositionId(sourceAdKey);
        } else {
            sourceAdKey = null;
            adPosition = paramAdStatus.getRawText();
        }
        adConfig = paramAdConfig;
        addAdListener(paramAdListener);
        adStatus = paramAdStatus;
        adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition;
        hasTimedOut = new AtomicBoolean(false);
        adEventReporter = new AdRequestController(adPosition);
        bidInProgress = false;
    }
    
    /**
     * 出价状态持有者类
     * 封装出价相关操作
     */
    public static final class BidConfigHolder {
        private final AdLoadController owner;
        
        /**
         * 构造函数
         * @param paramAdLoader 广告加载器
         */
        public BidConfigHolder(AdLoadController paramAdLoader) {
            owner = paramAdLoader;
        }
        
        /**
         * 更新出价配置
         * @param paramDouble 出价金额
         * @param paramIndex 出价标识
         * @param paramAdPosition 广告位置
         */
        public void updateBidConfig(double paramDouble, String paramIndex, String paramAdPosition) {
            long j = System.currentTimeMillis();
            BidRecord bidRecord = owner.getLoaderEntry(paramAdPosition).getBidRecord();
            if (bidRecord != null) {
                bidRecord.setBidPrice(paramDouble);
                bidRecord.setSettlePrice(paramDouble);
                bidRecord.setBidTag(paramIndex);
                bidRecord.setSettleTag(paramIndex);
            }
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569212L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 添加区域信息
         * @param paramZone 区域信息
         */
        public void addZone(ZoneLookup.ZoneInfo paramZone) {
            long j = System.currentTimeMillis();
            getEventReporter(owner).addZone(paramZone);
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569212L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 暂停操作
         */
        public void pause() {
            long j = System.currentTimeMillis();
            getEventReporter(owner).pause();
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569212L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 恢复操作
         */
        public void resume() {
            long j = System.currentTimeMillis();
            getEventReporter(owner).resume();
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569212L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 检查是否已超时
         * @return 是否已超时
         */
        public boolean isTimedOut() {
            long j = System.currentTimeMillis();
            boolean timedOut = AdLoadController.isTimedOut(owner);
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569212L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timedOut;
        }
    }
    
    /**
     * 错误日志记录内部类
     * 实现广告请求监听器接口，处理广告加载过程中的各种回调事件
     */
    public static class ErrorLogger implements AdRequestListener {
        private final String adKey;            // 广告位置键
        private final AdLoadController owner;  // 广告加载器实例
        
        /**
         * 构造函数
         * @param paramAdLoader 广告加载器
         * @param paramAdPosition 广告位置
         */
        public ErrorLogger(AdLoadController paramAdLoader, String paramAdPosition) {
            adKey = paramAdPosition;
            owner = paramAdLoader;
        }
        
        /**
         * 配置接收回调处理
         * @param paramAdPosition 广告位置配置
         */
        private void onConfigReceived(PositionConfigBean paramAdPosition) {
            long j = System.currentTimeMillis();
            owner.appendLog(paramAdPosition.getAdPosName());
    
            if (getEventListener(owner) != null) {
                StringBuilder error = new StringBuilder()
                        .append(paramAdPosition.getAdPosName())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                getEventListener(owner).onAdFailed(error.toString());
            }
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569212L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 失败回调处理
         * @param paramMessage 错误信息
         */
        private void onFailure(String paramMessage) {
            long j = System.currentTimeMillis();
            owner.appendLog(paramMessage);
            if (getEventListener(owner) != null) {
                getEventListener(owner).onAdFailed(paramMessage);
            }
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569212L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 加载失败处理
         * 处理广告加载过程中的失败情况，包括重试逻辑
         */
        private void onLoadFailed() {
            long j = System.currentTimeMillis();
            if (owner.isRetryAllowed()) {
                AppLog.info(getAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.loadAd(adKey);
            }
            if (getEventListener(owner) != null) {
                StringBuilder error = new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(getSlotId(owner))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(getAdPositionKey(owner))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                getEventListener(owner).onAdFailed(error.toString());
            }
            long l = (System.currentTimeMillis() - j);
            if (l > 1712717569212L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
