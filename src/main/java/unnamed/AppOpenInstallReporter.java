/*
 * Shows the GDT SDK's open-or-install-app dialog, tells an ApkActionHandler whether to install or
 * open the app, and sends an analytics event for each outcome. showOpenOrInstallDialog has to run
 * first, because it stores the dialog's return value in the static dialogResult, and the button
 * handlers read that value later. A dialogResult of 1 picks INSTALL, and any other value picks
 * OPEN. Button 1 goes through the Alt path (onApkActionAlt, stat button 0), and every other button
 * goes through onApkAction (stat button 1). Each event is a pair of dialog type and button code,
 * and -100 marks "no button pressed yet".
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenInstallReporter {
    /**
     * Shared by all calls and starts at -100, so a handler that runs before any dialog was shown
     * falls into the OPEN branch. Each new dialog overwrites it.
     */
    private static int dialogResult = -100;

    /**
     * Chooses INSTALL or OPEN from the stored dialog result and reports it with button code 1.
     */
    private static void handleInstallOrOpen(ApkActionHandler apkActionHandler) {
        long startTime = System.currentTimeMillis();
        // For example, a stored 1 gives INSTALL and stat (1, 1). A stored 2, 0 or -100 each gives
        // OPEN and stat (2, 1).
        if (dialogResult == 1) {
            apkActionHandler.onApkAction(GdtApkType.Type.INSTALL);
            sendResultStat(1, 1);
        } else {
            apkActionHandler.onApkAction(GdtApkType.Type.OPEN);
            sendResultStat(2, 1);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for the non-Alt path. The dialog listener calls it for any button value other
     * than 1.
     */
    public static void reportInstallOrOpen(ApkActionHandler apkActionHandler) {
        long startTime = System.currentTimeMillis();
        handleInstallOrOpen(apkActionHandler);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showOpenOrInstallDialog(final ApkActionHandler apkActionHandler) {
        final long startTime = System.currentTimeMillis();
        // The listener runs later, on a button click. The int returned here is the dialog type and
        // is handled at once below.
        int dialogType = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int buttonType) {
                long startTime = System.currentTimeMillis();
                // Only buttonType 1 goes to the Alt path. Every other value, including unexpected
                // ones, takes the standard path.
                if (buttonType == 1) {
                    AppOpenInstallReporter.reportInstallOrOpenAlt(apkActionHandler);
                } else {
                    AppOpenInstallReporter.reportInstallOrOpen(apkActionHandler);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568858L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Stored before the branches so that a later button click can pick INSTALL or OPEN from
        // it.
        dialogResult = dialogType;
        // 0 means no app: the handler gets NO_APP and stat (0, -100) is sent. 1 sends stat (1,
        // -100), and 2 sends stat (2, -100), both without calling the handler.
        if (dialogType == 0) {
            apkActionHandler.onApkAction(GdtApkType.Type.NO_APP);
            sendResultStat(0, -100);
        } else if (dialogType != 1) {
            if (dialogType == 2) {
                sendResultStat(2, -100);
            }
        } else {
            sendResultStat(1, -100);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts the two ints into a JSONObject under two keys and dispatches a single named event
     * through the application-wide Analytics instance. If a put throws JSONException, the dispatch
     * is skipped and only the stack trace is printed.
     */
    private static void sendResultStat(int dialogType, int buttonType) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dialogType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buttonType);
            Analytics.getInstance(AppBootstrap2.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors handleInstallOrOpen, but calls onApkActionAlt and reports button code 0. For
     * example, a stored 1 gives INSTALL and stat (1, 0).
     */
    private static void handleInstallOrOpenAlt(ApkActionHandler apkActionHandler) {
        long startTime = System.currentTimeMillis();
        if (dialogResult == 1) {
            apkActionHandler.onApkActionAlt(GdtApkType.Type.INSTALL);
            sendResultStat(1, 0);
        } else {
            apkActionHandler.onApkActionAlt(GdtApkType.Type.OPEN);
            sendResultStat(2, 0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for the Alt path, which the dialog listener uses when buttonType is 1.
     */
    public static void reportInstallOrOpenAlt(ApkActionHandler apkActionHandler) {
        long startTime = System.currentTimeMillis();
        handleInstallOrOpenAlt(apkActionHandler);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
