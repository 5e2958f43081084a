/*
 * Keeps no state: each call builds its answer anew from the store and cipher statics.
 */
package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.Collections;
import java.util.List;

import unnamed.AppBootstrap2;
import unnamed.StringCipher;

/**
 * The ad SDK's service as ComponentManager hands it out: the device ids the SDK keeps (the OAID the MSA helper gave,
 * {@link AppBootstrap2#getStore()}), encoded with the SDK's cipher for the server.
 */
public class SyhService implements ISyhService {

    /** No cache of this project's files keeps {@link ValidCache} entries by ad position: none is valid. */
    @Override
    public List<ValidCache> getValidCaches(String adPosId, int adType) {
        // Collections.emptyList is immutable, so a caller must copy the result before adding to
        // it.
        return Collections.emptyList();
    }

    @Override
    public MdidInfoBean getMdidInfo() {
        // Builds a new MdidInfoBean on every call, holding the store's OAID; getCdid on it is
        // always null.
        return new MdidInfoBean(AppBootstrap2.getStore().getOaid(), null);
    }

    @Override
    public String encodeId(String id) {
        try {
            return StringCipher.encrypt(id);
        } catch (Exception e) {
            return id;
        }
    }
}
