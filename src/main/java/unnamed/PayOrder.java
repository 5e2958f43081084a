/*
 * Seven public string fields, all null until filled; no signing or checking happens here.
 */
package unnamed;

/** A WeChat pay order as the server signs it: the fields of a PayReq. */
public class PayOrder {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
