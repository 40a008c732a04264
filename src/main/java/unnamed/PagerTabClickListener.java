/*
 * Switches the indicator's ViewPager to the page index stored as the clicked tab's tag.
 */
package unnamed;

import android.view.View;

import com.mellenia.android.uxv_gui.utils.SimpleViewPagerIndicator;

public final class PagerTabClickListener implements View.OnClickListener
{
   final SimpleViewPagerIndicator indicator;

   public PagerTabClickListener(final SimpleViewPagerIndicator indicator)
   {
      this.indicator = indicator;
   }

   @Override
   public final void onClick(final View v)
   {
      // The tag must be an Integer; a missing tag fails on unboxing and any other type fails the
      // cast.
      final int index = (Integer)v.getTag();
      SimpleViewPagerIndicator.getViewPager(this.indicator).setCurrentItem(index);
   }
}
