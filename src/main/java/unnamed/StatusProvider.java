/*
 * A single callback with no arguments, and the implementer reads the current status itself.
 */
package unnamed;

/** 激励状态的显示方（应用模块注册到 ComponentManager）：状态变化后重新读取并刷新。 */
public interface StatusProvider {

    void refreshStatus();
}
