package com.syvetor.basis.componentprovider.sdk;

/** What the SDK's ad components ask before they load or show an ad at a position. */
public interface IAdService {

    /** A reward video holds the screen, so the ad at [positionId] waits: it neither loads nor shows now. */
    boolean isRewardVideoSource(String positionId);
}
