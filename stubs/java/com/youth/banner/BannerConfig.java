// Stand-in for youth Banner 1.4's BannerConfig (com.youth.banner).
package com.youth.banner;

/** Indicator positions for Banner.setIndicatorGravity. */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
