/*
 * Formats a Float as text with the shared Utils.DECIMAL_FORMAT formatter and parses text back with
 * Float.parseFloat.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;
import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.Utils$DecimalFormat;

public final class ConverterFloat2String extends Converter {

  private Utils$DecimalFormat formatter = Utils.DECIMAL_FORMAT;

  @Override
  protected final Object doForward(Object raw) {
    Float value = (Float) raw;
    return formatter.format(value);
  }

  @Override
  protected final Object doBackward(Object in) {
    // Text that Float.parseFloat cannot read throws NumberFormatException; surrounding whitespace
    // is accepted.
    return Float.valueOf(Float.parseFloat((String) in));
  }

  @Override
  public final String toString() {
    return "ConverterFloat2String()";
  }
}
