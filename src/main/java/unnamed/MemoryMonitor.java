/*
 * Collects memory figures for the current process and builds a text report. It also offers a
 * separate static routine that clears a reference held by the input method manager for an
 * activity. The constructor looks up the activity manager and, by reflection, a method taking an
 * int array. getMemoryInfo calls that method with this process's id, and getMemoryReport formats
 * the result together with Java runtime and native heap figures. A failure during setup leaves
 * fields null, which makes the report methods return null rather than throw.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {


    private Method processMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;
    /**
     * Exceptions are swallowed, so setup can stop partway: if the reflective lookup fails,
     * processMemoryInfoMethod stays null while activityManager may already be set.
     */
    public MemoryMonitor(Context context){
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
            // A one-element array holding only this process's id, so the reflective call is
            // expected to return a single entry.
            pids = new int[] {android.os.Process.myPid()};
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[0], new byte[0]));
            processMemoryInfoMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]), int[].class);
        }catch (Exception e){

        }
    }

    // 最多尝试4次：用窗口令牌反射调用输入法管理器的方法，然后将其某个字段置空
    public static void fixInputMethodLeak(Activity context){

        if (context==null){
            return;
        }
        int tries = 0;
        while (true) {
            // Attempts that find no manager or throw still use up a try; the loop ends early only
            // once the field has been cleared.
            if (++tries == 5) {
                break;
            }
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
                if (imm==null){
                    continue;
                }
                Method windowTokenMethod = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[0], new byte[0]), IBinder.class);
                if (windowTokenMethod!=null){
                    windowTokenMethod.invoke(imm , context.getWindow().getDecorView().getWindowToken());
                }
                Field immField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
                if (immField!=null){
                    immField.setAccessible(true);
                    immField.set(imm , null);
                    break;
                }
            } catch (Exception e) {
            }
        }

    }


    private Debug.MemoryInfo getMemoryInfo(){
        if (processMemoryInfoMethod!=null){
            try {
                // Reflection errors, a null result or an empty array all land in the catch below
                // and make this method return null.
                Debug.MemoryInfo[] processInfo = (Debug.MemoryInfo[])processMemoryInfoMethod.invoke(activityManager, pids);
                return processInfo[0];
            } catch (Exception e) {

            }
        }
        return null;
    }
    public String getMemoryReport(){
        Debug.MemoryInfo mi = getMemoryInfo();
        if (mi!=null){
            String report= StringDecoder.decode(new byte[0], new byte[0]) + mi.dalvikPss;
            report+=StringDecoder.decode(new byte[0], new byte[0])+mi.dalvikSharedDirty;
            report+=StringDecoder.decode(new byte[0], new byte[0])+mi.dalvikPrivateDirty;
            report+=StringDecoder.decode(new byte[0], new byte[0])+mi.nativePss;
            report+=StringDecoder.decode(new byte[0], new byte[0])+mi.nativeSharedDirty;
            report+=StringDecoder.decode(new byte[0], new byte[0])+mi.nativePrivateDirty;
            report+=StringDecoder.decode(new byte[0], new byte[0])+mi.otherPss;
            report+=StringDecoder.decode(new byte[0], new byte[0])+mi.otherSharedDirty;
            report+=StringDecoder.decode(new byte[0], new byte[0])+mi.otherPrivateDirty;
            report+=StringDecoder.decode(new byte[0], new byte[0]);
            // The Java heap figures mix units: the first two are divided twice by 1024 into
            // megabytes and the free figure once into kilobytes, so 8,388,608 bytes prints as 8.0
            // in the first case.
            long maxMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            report+=StringDecoder.decode(new byte[0], new byte[0])+((float)(maxMemory)/1024f/1024f)+StringDecoder.decode(new byte[0], new byte[0]);
            report+=StringDecoder.decode(new byte[0], new byte[0])+((float) (maxMemory - freeMemory)/1024f/1024f)+StringDecoder.decode(new byte[0], new byte[0]);
            report+=StringDecoder.decode(new byte[0], new byte[0])+((float) (freeMemory)/1024f)+StringDecoder.decode(new byte[0], new byte[0]);
            // nativeHeapSize值
            long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
            // nativeHeapAllocatedSize值
            long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >>10;
            // nativeHeapFreeSize值
            long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
            // The shifts by 10 above divide each native heap byte count by 1024 into whole
            // kilobytes and drop the remainder, so 2,097,152 bytes appears as 2048.
            report+=StringDecoder.decode(new byte[0], new byte[0])+nativeHeapSize+StringDecoder.decode(new byte[0], new byte[0])+nativeHeapAllocatedSize+StringDecoder.decode(new byte[0], new byte[0])+nativeHeapFreeSize+StringDecoder.decode(new byte[0], new byte[0]);
            return report;
        }
        return null;
    }

}
