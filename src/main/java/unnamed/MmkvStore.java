/*
 * Opens MMKV instances whose ids are prefixed with a suffix derived from the current process name.
 * The suffix is computed on the first getStore call and cached in a static field for the life of
 * the process. A process name without the decoded marker gives an empty suffix, so store names are
 * used unchanged.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

/**
 * 获取MMKV
 */
public class MmkvStore {

    /**
     * Null means not yet computed. Once set, even to the empty string, it is never recomputed.
     */
    private static String processSuffix;//进程后缀

    public static MMKV getStore(String mmkvName) {

        long enter_1712717569625 = System.currentTimeMillis();

        initProcessSuffix();
        // With a non-empty suffix, the same mmkvName opens different stores in different
        // processes.
        MMKV back =  MMKV.mmkvWithID(processSuffix + mmkvName);

        long outer_1712717569625 = System.currentTimeMillis() - enter_1712717569625;
        if (outer_1712717569625 > 1712717569626L) {
            System.out.println(outer_1712717569625 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return back;
    }


    private static void initProcessSuffix() {

        long enter_1712717569626 = System.currentTimeMillis();

        // The suffix is already cached, so the process name is not queried again.
        if (processSuffix != null) {

            long outer_1712717569625 = System.currentTimeMillis() - enter_1712717569626;
            if (outer_1712717569625 > 1712717569626L) {
                System.out.println(outer_1712717569625 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        if (!processName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            processSuffix = "";
            long outer_1712717569626 = System.currentTimeMillis() - enter_1712717569626;
            if (outer_1712717569626 > 1712717569626L) {
                System.out.println(outer_1712717569626 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // replaceAll reads its first decoded argument as a regular expression, not as literal
        // text. The decoded ending is then appended to form the prefix.
        String suffix = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        processSuffix = suffix + StringDecoder.decode(new byte[]{}, new byte[]{});

        long outer_1712717569626 = System.currentTimeMillis() - enter_1712717569626;
        if (outer_1712717569626 > 1712717569626L) {
            System.out.println(outer_1712717569626 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
