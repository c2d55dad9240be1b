// Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views the indicator is drawn under, in tab order. */
    void onTitlesChanged(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
