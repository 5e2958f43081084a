// Stand-in for the Shumeng device-id SDK's callback (vendor SDK, not served by the registries).
package cn.shuzilm.core;

public interface Listener {
    void handler(String value);
}
