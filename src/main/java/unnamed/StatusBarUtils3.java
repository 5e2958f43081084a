/*
 * A thin layer over StatusBarUtils4: each method passes its arguments on unchanged, returns the
 * delegate's result where it has one, and times the call with System.currentTimeMillis. The
 * elapsed milliseconds are printed to standard output only when they exceed 1712717569243.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class StatusBarUtils3 {

    /**
     * abc, bcd and cde go to setStatusBarColor in the same order; that method defines what they
     * mean.
     */
    public static void setStatusBar(@NonNull Activity activity, boolean abc, int bcd, int cde) {
        long Tstart= System.currentTimeMillis();
        StatusBarUtils4.setStatusBarColor(activity, abc, bcd, cde);

        long Tend=System.currentTimeMillis();
        // The check is strictly greater than, so a call that takes exactly the threshold prints
        // nothing; a printed message is the elapsed count followed by a decoded suffix.
        if(Tend-Tstart>1712717569243L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }

    public static int getStatusBarHeight(Resources res) {
        long Tstart= System.currentTimeMillis();
        // The height comes from getCachedStatusBarHeight, not from
        // StatusBarUtils4.getStatusBarHeight.
        int result= StatusBarUtils4.getCachedStatusBarHeight(res);

        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569243L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
        return result;
    }

    public static void hideStatusBar(Activity activity) {
        long Tstart= System.currentTimeMillis();
        StatusBarUtils4.makeStatusBarTransparent(activity);
        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569243L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }

    public static void adjustViewForStatusBar(Context context, View targetView) {
        long Tstart= System.currentTimeMillis();
        StatusBarUtils4.setViewHeightToStatusBar(context, targetView);

        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569243L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }

    public static int getNavigationBarHeight(Resources res) {
        long Tstart= System.currentTimeMillis();
        // The value returned is StatusBarUtils4.getStatusBarHeight(res), so callers get whatever
        // that method measures.
        int y= StatusBarUtils4.getStatusBarHeight(res);
        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569243L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
        return y;
    }

    public static void setWindowFullscreen(Window w) {
        long Tstart= System.currentTimeMillis();
        // Only setTranslucentFlags is applied to the window; nothing else changes here.
        StatusBarUtils4.setTranslucentFlags(w);
        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569243L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }

    public static void setTranslucentStatusBar(Activity activity) {
        long Tstart= System.currentTimeMillis();
        // The activity goes to StatusBarUtils4.setLightStatusBar.
        StatusBarUtils4.setLightStatusBar(activity);
        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569243L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }

    public static void setStatusBarDarkText(Activity activity, boolean mode) {
        long Tstart= System.currentTimeMillis();
        // mode becomes the second argument of StatusBarUtils4.setTranslucentStatusBar.
        StatusBarUtils4.setTranslucentStatusBar(activity, mode);
        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569243L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }
}
