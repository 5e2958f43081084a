/*
 * A plain mutable holder of two strings that may be null. The constructors and setters store the
 * values as given, with no checks.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** The device ids the MSA (mdid) SDK hands back. */
public class MdidInfoBean {
    private String oaid;
    private String cdid;

    /**
     * Leaves both ids null, for code that fills them in through the setters.
     */
    public MdidInfoBean() {
    }

    public MdidInfoBean(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
