/*
 * Turns field text into a region value and a value back into text.
 */
package com.evlario.scorpionesc.activity.settings_view;

public abstract interface TextInputSettingView$TIConverter
{
  public abstract Object parse(String str);
  
  public abstract String format(Object obj);
}
