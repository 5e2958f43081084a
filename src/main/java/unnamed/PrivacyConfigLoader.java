/*
 * Looks up a privacy text for a category in a bundled JSON asset and stores the formatted match in
 * MMKV storage. The calling thread only checks the guard and hands a task to TaskExecutor2.
 * Reading the asset, parsing it with fastjson and writing the result all happen inside that task.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigLoader {
    /**
     * Returns at once when PrivacyManager reports logged out or myText is null or empty. Otherwise
     * the first entry whose categoryIn equals myText is formatted from its categoryOut and content
     * and saved under a fixed key. The break ignores later duplicates, and no match leaves the
     * stored value unchanged. A missing asset skips everything, and parse errors are printed and
     * swallowed.
     */
    public static void saveMatchingPrivacyText(String myText) {
        long timestamp = System.currentTimeMillis();
        if (PrivacyManager.getInstance().isLoggedOut() || TextUtils.isEmpty(myText)) {
            long earlyElapsed = System.currentTimeMillis() - timestamp;
            if (earlyElapsed > 1712717569316L) {
                System.out.println(earlyElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TaskExecutor2.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            // 读取 assets 的 json 配置
            String configContent = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                if (configContent != null) {
                    List<PrivacyConfigBean> configList = JSON.parseArray(configContent, PrivacyConfigBean.class);
                    for (PrivacyConfigBean bean : configList) {
                        if (bean != null && myText.equals(bean.categoryIn)) {
                            // 格式化结果
                            String resultString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.categoryOut, bean.content);
                            MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), resultString);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long taskElapsed = System.currentTimeMillis() - timestamp2;
            if (taskElapsed > 1712717569316L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1712717569316L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
