// Stand-in for the GDT ad SDK's bidding interface (vendor SDK, not served by the registries).
package com.qq.e.comm.pi;

public interface IBidding {
    int LOSS_REASON_LOW_PRICE = 1;

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerId);
}
