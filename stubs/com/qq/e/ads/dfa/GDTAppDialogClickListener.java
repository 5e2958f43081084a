// Stand-in for the GDT ad SDK's app-install dialog listener (vendor SDK, not served by the registries).
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
