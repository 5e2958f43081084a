// Stand-in for the Pangle content (DP) SDK's DPUpdate (vendor SDK, not served by the registries): the personal-recommendation switch.
package com.bytedance.sdk.dp;

public class DPUpdate {
    private static volatile boolean personalRec = true;

    public static boolean getPersonRec() {
        return personalRec;
    }

    public static void setPersonalRec(boolean enabled) {
        personalRec = enabled;
    }
}
