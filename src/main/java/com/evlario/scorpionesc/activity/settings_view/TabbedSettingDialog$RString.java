/*
 * Adds nothing to TabbedSettingDialog, so it shows only the Description tab.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class TabbedSettingDialog$RString extends TabbedSettingDialog
{
}
