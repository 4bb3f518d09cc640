/*
 * One dialog page: the title for its tab and the view shown on the page.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.view.View;

public abstract interface TabbedSettingDialog$Tab
{
  public abstract String getTitle();
  
  public abstract View createView();
}
