/*
 * String presenter for option regions; it keeps RPString's display unchanged.
 */
package com.evlario.scorpionesc.activity.settings_view;

class SettingView$RPStringOption extends SettingView$RPString {
}
