package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenInstallReporter {
    private static int dialogResult = -100;

    private static void handleInstallOrOpen(ApkActionHandler apkActionHandler) {
        long currentTimeMillis = System.currentTimeMillis();
        if (dialogResult == 1) {
            apkActionHandler.onApkAction(GdtApkType.Type.INSTALL);
            sendResultStat(1, 1);
        } else {
            apkActionHandler.onApkAction(GdtApkType.Type.OPEN);
            sendResultStat(2, 1);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717568858L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportInstallOrOpen(ApkActionHandler apkActionHandler) {
        long currentTimeMillis = System.currentTimeMillis();
        handleInstallOrOpen(apkActionHandler);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717568858L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showOpenOrInstallDialog(final ApkActionHandler apkActionHandler) {
        final long currentTimeMillis = System.currentTimeMillis();
        int showOpenOrInstallAppDialog = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int i) {
                long currentTimeMillis = System.currentTimeMillis();
                if (i == 1) {
                    AppOpenInstallReporter.reportInstallOrOpenAlt(apkActionHandler);
                } else {
                    AppOpenInstallReporter.reportInstallOrOpen(apkActionHandler);
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712717568858L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        dialogResult = showOpenOrInstallAppDialog;
        if (showOpenOrInstallAppDialog == 0) {
            apkActionHandler.onApkAction(GdtApkType.Type.NO_APP);
            sendResultStat(0, -100);
        } else if (showOpenOrInstallAppDialog != 1) {
            if (showOpenOrInstallAppDialog == 2) {
                sendResultStat(2, -100);
            }
        } else {
            sendResultStat(1, -100);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717568858L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void sendResultStat(int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i2);
            Analytics.getInstance(AppBootstrap2.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717568858L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleInstallOrOpenAlt(ApkActionHandler apkActionHandler) {
        long currentTimeMillis = System.currentTimeMillis();
        if (dialogResult == 1) {
            apkActionHandler.onApkActionAlt(GdtApkType.Type.INSTALL);
            sendResultStat(1, 0);
        } else {
            apkActionHandler.onApkActionAlt(GdtApkType.Type.OPEN);
            sendResultStat(2, 0);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717568858L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportInstallOrOpenAlt(ApkActionHandler apkActionHandler) {
        long currentTimeMillis = System.currentTimeMillis();
        handleInstallOrOpenAlt(apkActionHandler);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717568858L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
