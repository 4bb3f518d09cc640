/*
 * A centered tab titled Value. It holds a TextInputSettingView for the dialog's settingKey, using
 * the converter that the dialog subclass set in its constructor.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.view.View;

class TextInputDialog$ValueTab extends TabbedSettingDialog$CenteredTab
{
  final TextInputDialog inputDialog;
  
  TextInputDialog$ValueTab(TextInputDialog dialog)
  {
    super(dialog);
    inputDialog = dialog;
  }
  
  @Override
  public final String getTitle()
  {
    return "Value";
  }
  
  @Override
  public final View createContent()
  {
    return new TextInputSettingView(inputDialog.getActivity(), inputDialog.settingKey, inputDialog.converter);
  }
}
