package com.syvetor.basis.componentprovider;

import com.talratra.guang.debugtools.model.DebugModel;

/** What the app's business module adds to the shared screens: its own debug panel section (null when none). */
public interface IComponentProvider {

    DebugModel getExtraDebugModel();
}
