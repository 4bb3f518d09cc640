/*
 * Renders an Integer as decimal text and parses text back with Integer.decode.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public final class ConverterInt2String extends Converter {

  @Override
  protected final Object doForward(Object raw) {
    return ((Integer) raw).toString();
  }

  @Override
  protected final Object doBackward(Object in) {
    // decode also accepts "0x1F" as 31 and "010" as octal 8; unreadable text throws
    // NumberFormatException.
    return Integer.decode((String) in);
  }

  @Override
  public final String toString() {
    return "ConverterInt2String()";
  }
}
