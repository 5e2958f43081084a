/*
 * Adapts the ConfigManager2 singleton to the ConfigCallbacks interface. Each method fetches the
 * singleton on every call and forwards to it, and the class keeps no state of its own. Readiness
 * and the label both come from the cached token, the total is the manager's remaining seconds, and
 * both register methods start a fetch that reports to the given callback.
 */
package unnamed;

public class TimedStorageProxy extends BaseApplicationHolder implements ConfigCallbacks {

    // 检查是否准备就绪
    @Override
    public boolean isReady() {
        // Ready only means a cached token exists; getLabel returns that same token.
        long start = System.currentTimeMillis(); boolean result = ConfigManager2.getInstance().hasCachedToken();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569288L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    // 获取总剩余时间
    @Override
    public long getTotal() {
        long start = System.currentTimeMillis(); long result = ConfigManager2.getInstance().getRemainingSeconds();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569288L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }

    // 注册回调
    @Override
    public void registerListener(String life, ConfigCallbacks.ResultCallback result) {
        long start = System.currentTimeMillis(); ConfigManager2.getInstance().fetchAndCache(life, result);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569288L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    @Override
    public void registerNamedListener(String name, String life, ConfigCallbacks.ResultCallback result) {
        // The argument order differs: name comes first here but second in fetchWithParams, which
        // takes life first.
        long start = System.currentTimeMillis(); ConfigManager2.getInstance().fetchWithParams(life, name, result);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569288L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    // 获取标签
    @Override
    public String getLabel() {
        long start = System.currentTimeMillis(); String result = ConfigManager2.getInstance().getCachedToken();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1712717569288L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }
}
