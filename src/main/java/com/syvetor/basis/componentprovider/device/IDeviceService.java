package com.syvetor.basis.componentprovider.device;

/** The device's ids the app's requests carry. */
public interface IDeviceService {
    /** The device's primary id (its Android id). */
    String getPrimaryId();

    /** The device's secondary id (its telephony id where the system still hands it out, else empty). */
    String getSecondaryId();
}
