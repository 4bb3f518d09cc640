/*
 * A text input dialog that reads and writes its value as an Integer.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class TextInputDialog$RInteger extends TextInputDialog
{
  public TextInputDialog$RInteger() {
    converter = new TextInputSettingView$TIInteger();
  }
}
