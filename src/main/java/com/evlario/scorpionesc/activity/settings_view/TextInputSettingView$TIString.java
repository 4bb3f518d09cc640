/*
 * Passes text through unchanged in both directions, so parsing never fails and even empty text is
 * stored.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class TextInputSettingView$TIString
  implements TextInputSettingView$TIConverter
{
  @Override
  public final Object parse(String obj)
  {
    return obj;
  }
  
  @Override
  public final String format(Object obj)
  {
    return (String)obj;
  }
}
