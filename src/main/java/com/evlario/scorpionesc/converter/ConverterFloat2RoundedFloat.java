/*
 * Rounds a Float to decimals places going forward. Backward returns the value unchanged, so the
 * rounding cannot be undone.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

import java.math.BigDecimal;

public final class ConverterFloat2RoundedFloat extends Converter {

  private int decimals = 2;

  @Override
  protected final Object doForward(Object raw) {
    // Rounds half up at two decimals, e.g. 3.14159 gives 3.14.
    return BigDecimal.valueOf((Float) raw).setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
  }

  @Override
  protected final Object doBackward(Object in) {
    // Backward is only a cast, so a value with more digits passes through unrounded.
    return (Float) in;
  }

  @Override
  public final String toString() {
    return "ConverterFloat2RoundedFloat()";
  }
}
