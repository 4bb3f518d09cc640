/*
 * A text input dialog that reads and writes its value as a Float.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class TextInputDialog$RFloat extends TextInputDialog
{
  public TextInputDialog$RFloat() {
    converter = new TextInputSettingView$TIFloat();
  }
}
