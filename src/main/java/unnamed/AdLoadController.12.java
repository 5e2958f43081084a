package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdLoadController {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{}));
    private static final int FLAG_1 = 1;
    private static final int FLAG_4 = 4;
    private static final int FLAG_16 = 16;
    private static final int FLAG_32 = 32;
    private static final int FLAG_64 = 64;
    private static final int FLAG_128 = 128;
    private static final int FLAG_2048 = 2048;
    private static final int DEFAULT_BUFFER_SIZE = 256;
    public String adPositionKey;
    private Context context;
    private AdBaseScheduler adRequest;
    private String adPositionTypeName;
    private long createTime;
    private String context2;

    public static class ErrorLogger implements AdLoadCallback2 {
        private final String adKey;
        private final AdLoadController owner;

        @Override
        public void onEvent(int code, String message) {
            long start = System.currentTimeMillis();
            if (this.owner == null || this.owner.isDestroyed()) {
                long current = System.currentTimeMillis();
                long cost = current - start;
                if (cost > 1712717569212L) {
                    System.out.println(cost + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                }
                return;
            }
            if (AdLoadController.getListener(this.owner) != null) {
                AdLoadController.getListener(this.owner).onEvent(code, message);
            }

            AdDataHolder adHolder = this.owner.getAdHolder(this.adKey);
            long adLoadStartTime = adHolder.getDurationMillis();
            if (code == -2) {
                Logger2.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                Logger2.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + AdLoadController.getAdPositionKey(this.owner) + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + code + " " + message + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                Logger2.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                Logger2.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                Logger2.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                Logger2.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else {
                Logger2.error(null, AdLoadController.getAdPositionKey(this.owner) + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + code + " " + message);
            }

            long adLoadCost = SystemClock.uptimeMillis() - adLoadStartTime;
            Logger2.info(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + AdLoadController.getAdPositionKey(this.owner) + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + adLoadCost);
            ReportData reportData = new ReportData();
            reportData.setConnectionLimit(this.owner.hashCode());
            reportData.setAdKey(this.adKey);
            reportData.setPositionKey(AdLoadController.getAdPositionKey(this.owner));
            reportData.setExpiryTime(adLoadStartTime);
            if (this.owner.isLoaded()) {
                reportData.setSize(AdLoadController.getCreatedTime(this.owner));
            } else {
                reportData.setSize(SystemClock.uptimeMillis());
            }

            if (this.owner.isLoading()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isLoaded()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isShowing()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isShown()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isClicked()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isClosed()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            }

            reportData.setWidth(code);
            reportData.setHost(message);
            reportData.setRequestTag(this.owner.getRequestTag());
            if (AdLoadController.getConfigHolder(this.owner) != null) {
                reportData.setPayload(AdLoadController.getConfigHolder(this.owner).getJsonObject());
            }

            AdReporter.reportExtended(reportData);
            Analytics.getInstance(AdLoadController.getContext(this.owner)).forwardAdLog(3, AdLoadController.getAdPositionKey(this.owner), "", "", message);
            TaskExecutor2.postToMain(() -> {
                this.owner.logAsync(message);
            });

            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712717569212L) {
                System.out.println(cost + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            }

        }

        private ErrorLogger(AdLoadController owner, String adKey) {
            this.owner = owner;
            this.adKey = adKey;
        }
    }

}
