/*
 * Receives app download events. Only onInstalled does work: it joins the file and app names and
 * logs them at error level under a fixed tag. The other callbacks have empty bodies apart from the
 * shared timing check, which prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadCallback implements TTAppDownloadListener {

    /**
     * Called once an install is reported. Either name may be null, since string concatenation
     * turns null into the text "null" rather than failing.
     */
    @Override
    public void onInstalled(String fileName, String appName) {
        long start = System.currentTimeMillis();
        try {
            String message = fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName;
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717568782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Progress, failure, finish, pause and idle events are accepted but ignored, so their byte
     * counts and names are discarded.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717568782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717568782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717568782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717568782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onIdle() {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717568782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
