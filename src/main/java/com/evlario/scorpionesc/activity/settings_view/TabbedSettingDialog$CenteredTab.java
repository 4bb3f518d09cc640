package com.evlario.scorpionesc.activity.settings_view;

/**
 * Tab that uses a different wrapper layout than WrappedTab.
 */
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
    return 2130968668;
  }
}
