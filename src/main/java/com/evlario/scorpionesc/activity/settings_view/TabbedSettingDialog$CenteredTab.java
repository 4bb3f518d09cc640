/*
 * Keeps the content and framing of WrappedTab but makes createView inflate the centered tab layout
 * instead of the wrapped one.
 */
package com.evlario.scorpionesc.activity.settings_view;

import com.evlario.scorpionesc.R;

abstract class TabbedSettingDialog$CenteredTab extends TabbedSettingDialog$WrappedTab
{
  final TabbedSettingDialog owner;
  
  TabbedSettingDialog$CenteredTab(TabbedSettingDialog dialog)
  {
    super(dialog);
    owner = dialog;
  }
  
  @Override
  public final int getLayoutId()
  {
    return R.layout.dialog_tab_centered;
  }
}
