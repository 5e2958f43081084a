// Stand-in for the Pangle content (DP) SDK's drama model (vendor SDK, not served by the registries).
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index = 1;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;

    public DPDrama() {
    }

    DPDrama(long id, String title, int total, int status, String type, String desc) {
        this.id = id;
        this.title = title;
        this.total = total;
        this.status = status;
        this.type = type;
        this.desc = desc;
        this.coverImage = "";
        this.scriptName = title;
        this.scriptAuthor = "";
    }

    /**
     * Carries every field over to a new instance, index included.
     */
    DPDrama copy() {
        DPDrama d = new DPDrama(id, title, total, status, type, desc);
        d.coverImage = coverImage;
        d.scriptName = scriptName;
        d.scriptAuthor = scriptAuthor;
        d.index = index;
        return d;
    }

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", total=" + total + ", index=" + index + "}";
    }
}
