/*
 * Feeds a ViewPager one page per tab in the list. Each page view is built on demand through the
 * tab's createView, and that view itself serves as the page key. A tab whose view cannot be built
 * still gets a page: a TextView showing the error text.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TabbedSettingDialog$TabPagerAdapter extends PagerAdapter
{
  final TabbedSettingDialog dialog;
  List tabs;
  
  public TabbedSettingDialog$TabPagerAdapter(TabbedSettingDialog dialog, List list)
  {
    this.dialog = dialog;
    tabs = list;
  }
  
  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    Object item;
    try
    {
      item = ((TabbedSettingDialog$Tab) tabs.get(position)).createView();
    }
    catch (Exception e)
    {
      String message = e.getMessage();
      // A null message falls back to the class name, so the page reads NullPointerException rather
      // than showing empty text.
      if (message == null) {
        message = e.getClass().getSimpleName();
      }
      Log.e("TabbedSettingDialog", message);
      e.printStackTrace();
      item = new TextView(dialog.getActivity());
      ((TextView)item).setText(message);
    }
    container.addView((View)item);
    return item;
  }
  
  // Removes the page view that was added in instantiateItem
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }
  
  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    // instantiateItem returns the same view it added, so identity with that view is the whole
    // test.
    return view == object;
  }
  
  @Override
  public final int getCount()
  {
    return tabs.size();
  }
  
  @Override
  public final CharSequence getPageTitle(int position)
  {
    // Titles are upper-cased in the default locale, so Description appears as DESCRIPTION.
    return ((TabbedSettingDialog$Tab) tabs.get(position)).getTitle().toUpperCase();
  }
}
