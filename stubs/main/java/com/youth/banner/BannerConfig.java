// Stand-in for Banner 1.4.x (com.youth.banner.BannerConfig): the values Banner's style and indicator
// setters take.
package com.youth.banner;

public class BannerConfig {

    /** setBannerStyle: one dot per page, the current one full. */
    public static final int CIRCLE_INDICATOR = 1;

    /** setIndicatorGravity: the dots centred at the bottom (else at the bottom right). */
    public static final int CENTER = 6;
}
