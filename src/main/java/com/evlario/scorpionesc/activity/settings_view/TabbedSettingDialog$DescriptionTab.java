/*
 * A tab titled Description whose content is a plain TextView showing the owning dialog's region
 * display name, which WrappedTab.createView then places inside the wrapped tab layout.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.view.View;
import android.widget.TextView;

class TabbedSettingDialog$DescriptionTab extends TabbedSettingDialog$WrappedTab
{
  final TabbedSettingDialog owner;
  
  TabbedSettingDialog$DescriptionTab(TabbedSettingDialog dialog)
  {
    super(dialog);
    owner = dialog;
  }
  
  @Override
  public final String getTitle()
  {
    return "Description";
  }
  
  @Override
  public final View createContent()
  {
    TextView textView = new TextView(owner.getActivity());
    textView.setText(owner.getRegion().getDisplayName());
    return textView;
  }
}
