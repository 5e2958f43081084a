// Stand-in for the TongDun risk SDK's callback (vendor SDK, not served by the registries).
package cn.tongdun.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
