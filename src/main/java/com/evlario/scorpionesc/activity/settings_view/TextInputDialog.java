/*
 * A tabbed dialog with Value as its first page and Description second; the subclasses shown fix
 * the value type by setting converter.
 */
package com.evlario.scorpionesc.activity.settings_view;

import java.util.Arrays;
import java.util.List;

public class TextInputDialog extends TabbedSettingDialog
{
  TextInputSettingView$TIConverter converter;
  
  @Override
  public void onAttach(SettingView sv)
  {
    super.onAttach(sv);
  }
  
  @Override
  protected final List createTabs()
  {
    TextInputDialog$ValueTab v = new TextInputDialog$ValueTab(this);
    return Arrays.asList(new TabbedSettingDialog$Tab[] { v, new TabbedSettingDialog$DescriptionTab(this) });
  }
}
