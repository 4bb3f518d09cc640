/*
 * A text input dialog that keeps its value as the typed String.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class TextInputDialog$RString extends TextInputDialog
{
  public TextInputDialog$RString()
  {
    converter = new TextInputSettingView$TIString();
  }
}
