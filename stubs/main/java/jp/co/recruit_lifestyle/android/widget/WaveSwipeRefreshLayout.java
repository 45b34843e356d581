// Stand-in for WaveSwipeRefreshLayout (jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout):
// pull to refresh, done by androidx SwipeRefreshLayout; the wave colour tints the spinner's circle.
package jp.co.recruit_lifestyle.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WaveSwipeRefreshLayout extends SwipeRefreshLayout {

    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveARGBColor(int alpha, int red, int green, int blue) {
        setProgressBackgroundColorSchemeColor(Color.argb(alpha, red, green, blue));
    }

    /**
     * The spinner's circle draws its own shadow, so the radius changes nothing here.
     */
    public void setShadowRadius(int radius) {
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
