// Stand-in for the GDT ad SDK's ad data (vendor SDK, not served by the registries).
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getECPM();

    String getECPMLevel();
}
