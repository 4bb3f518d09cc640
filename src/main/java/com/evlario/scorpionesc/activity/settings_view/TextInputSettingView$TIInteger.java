/*
 * Integer.valueOf turns "42" into 42, while "4.2" or a number beyond int range throws
 * NumberFormatException; format expects an Integer.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class TextInputSettingView$TIInteger
  implements TextInputSettingView$TIConverter
{
  @Override
  public final Object parse(String s)
  {
    return Integer.valueOf(s);
  }
  
  @Override
  public final String format(Object obj)
  {
    return String.valueOf((Integer)obj);
  }
}
