/*
 * Converts between pixels and dp using one screen density read once when the class loads.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    // 手机屏幕密度
    private static float density = 1;

    static {
        // If system resources are unavailable, density stays 1 and both conversions only round.
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * 根据手机的屏幕密度从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(float pxValue) {
        long start=System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds non-negative values to nearest: 31 px at density 2
        // gives 15.5 + 0.5 = 16.
        int output=(int) (pxValue / density + 0.5f);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569587L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * 根据手机的屏幕密度从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        long start=System.currentTimeMillis();
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, returned as 28.
        int output=(int) (dpValue * density + 0.5f);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569587L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }
}
