package com.evlario.scorpionesc.activity.settings_view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evlario.scorpionesc.R;

/**
 * Tab whose page is its content view placed inside an inflated wrapper layout.
 */
abstract class TabbedSettingDialog$WrappedTab
  implements TabbedSettingDialog$Tab
{
  final TabbedSettingDialog dialog;
  
  TabbedSettingDialog$WrappedTab(TabbedSettingDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public abstract View createContent();
  
  /**
   * Overridable wrapper layout; CenteredTab replaces it.
   */
  public int getLayoutId()
  {
    return R.layout.dialog_tab_wrapped;
  }
  
  @Override
  public final View createView()
  {
    // The content is built first, then added into the wrapper's container view.
    View contentView = createContent();
    int layoutId = getLayoutId();
    // The shown dialog's inflater: DialogFragment.getLayoutInflater(Bundle) would build a new
    // dialog and put it in the place of the shown one.
    ViewGroup tabView = (ViewGroup)dialog.getDialog().getLayoutInflater().inflate(layoutId, null);
    ((ViewGroup)tabView.findViewById(R.id.tab_content)).addView(contentView);
    return tabView;
  }
}
