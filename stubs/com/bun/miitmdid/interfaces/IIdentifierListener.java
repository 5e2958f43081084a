// Stand-in for the MSA OAID SDK's listener (vendor SDK, not served by the registries).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
