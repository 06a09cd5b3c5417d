// Stand-in for youth Banner 1.x's BannerConfig (not served by any registry): the indicator style constant the app uses.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
