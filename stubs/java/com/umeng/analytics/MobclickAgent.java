// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common; its classes fail JVM verification here): keeps the page mode.
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
