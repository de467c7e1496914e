// Stand-in for the Baidu navigation SDK's settings: it keeps the values it is given.
package com.baidu.navisdk.adapter;

/**
 * Settings are only stored; unlike the Baidu SDK, navigation never uses them.
 */
public class BNaviSettingManager {

    private static int dayNightMode;
    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int powerSaveMode;
    private static int realRoadCondition;

    public static void setDayNightMode(int mode) {
        dayNightMode = mode;
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setPowerSaveMode(int mode) {
        powerSaveMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }
}
