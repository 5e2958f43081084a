// Stand-in for the GDT ad SDK's app compliance info of a download ad (vendor SDK, not served by the registries).
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    /**
     * Empty strings and zero size here, not the app's real details.
     */
    public String getAppName() { return ""; }
    public String getAuthorName() { return ""; }
    public long getPackageSizeBytes() { return 0L; }
    public String getPermissionsUrl() { return ""; }
    public String getPrivacyAgreement() { return ""; }
    public String getVersionName() { return ""; }
    public String getDescriptionUrl() { return ""; }
}
