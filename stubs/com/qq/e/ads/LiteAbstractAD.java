// Stand-in for the GDT ad SDK's ad base class (vendor SDK, not served by the registries): price and the win/loss notices of bidding.
package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.StubAdSupport;

import java.util.Map;

public abstract class LiteAbstractAD implements IBidding {
    private final Map<String, Object> extraInfo = StubAdSupport.extraInfo();
    private Integer winPrice;
    private Integer lossPrice;

    public int getECPM() {
        return StubAdSupport.ECPM_CENTS;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Only records the price in this stub, while GDT reports the bidding win to its server.
     */
    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }

    public Integer getWinPrice() {
        return winPrice;
    }

    public Integer getLossPrice() {
        return lossPrice;
    }
}
