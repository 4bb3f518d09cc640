/*
 * Float.valueOf turns "1.5" into 1.5f, and "abc" throws NumberFormatException; format expects a
 * Float.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class TextInputSettingView$TIFloat
  implements TextInputSettingView$TIConverter
{
  @Override
  public final Object parse(String s)
  {
    return Float.valueOf(s);
  }
  
  @Override
  public final String format(Object obj)
  {
    return String.valueOf((Float)obj);
  }
}
