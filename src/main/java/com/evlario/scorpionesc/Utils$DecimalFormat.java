/*
 * DecimalFormat fixed to US symbols, so output uses a dot as the decimal separator whatever the
 * device locale.
 */
package com.evlario.scorpionesc;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils$DecimalFormat
  extends DecimalFormat
{
  static DecimalFormatSymbols US_SYMBOLS = new DecimalFormatSymbols(new Locale("en", "US"));
  
  public Utils$DecimalFormat(String paramString)
  {
    super(paramString, US_SYMBOLS);
  }
}
