package com.syvetor.basis.componentprovider.push;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The push module's service (an ARouter provider). */
public interface IPushService extends IProvider {
}
