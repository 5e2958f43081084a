// Stand-in for the Pangle content (DP) SDK's widget factory (vendor SDK, not served by the registries).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> dataList, Map<String, Object> info);
    }

    /** Dramas by id, in the order asked. */
    void requestDrama(List<Long> ids, DramaCallback callback);

    /** Page (1-based) of the whole catalogue; an empty list past its end. */
    void requestAllDrama(int page, int count, boolean includeHistory, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
}
