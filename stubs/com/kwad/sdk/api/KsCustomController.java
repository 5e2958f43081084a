// Stand-in for the Kuaishou SDK's privacy controller (vendor SDK, not served by the registries).
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canReadLocation() { return false; }
    public boolean canUsePhoneState() { return false; }
    public boolean canUseOaid() { return false; }
    public boolean canUseMacAddress() { return false; }
    public boolean canReadInstalledPackages() { return false; }
    public boolean canUseStoragePermission() { return false; }
    public boolean canUseNetworkState() { return true; }
    public String getImei() { return null; }
    public String getOaid() { return null; }
    public String getAndroidId() { return null; }
    public String getMacAddress() { return null; }
}
