/*
 * Two public mutable fields, set and read directly, with no accessors.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/** The result of an Alipay authorisation: the user's Alipay ids. */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;
}
