/*
 * A setting view whose single text field stays in two-way sync with its setting region. The
 * converter formats the region value into the field, and each edit is parsed and written back. Two
 * flags stop the two directions from feeding each other.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evlario.scorpionesc.R;

@SuppressLint("ViewConstructor")
public class TextInputSettingView
  extends BaseSettingView
  implements TextWatcher
{
  TextInputSettingView$TIConverter converter;
  boolean notifying;
  boolean updatingText;
  
  public TextInputSettingView(Context context, String regionAddress, TextInputSettingView$TIConverter inputConverter)
  {
    super(context);
    // The region must be set before updateView runs, since updateView reads getRegion() to fill
    // the field.
    setSettingRegion(regionAddress);
    converter = inputConverter;
    initViews();
    updateView();
  }
  
  @Override
  protected final void initViews()
  {
    inflate(getContext(), R.layout.view_setting_text_input, this);
    EditText editText = (EditText)findViewById(R.id.text_input_value);
    editText.addTextChangedListener(this);
  }
  
  @Override
  protected final void updateView()
  {
    if (!notifying)
    {
      EditText editText = (EditText)findViewById(R.id.text_input_value);
      String str = converter.format(getRegion().value);
      // setText fires onTextChanged; this flag makes that call skip, so the text just formatted is
      // not parsed and stored back.
      updatingText = true;
      editText.setText(str);
      updatingText = false;
    }
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (!updatingText)
    {
      EditText editText = (EditText)findViewById(R.id.text_input_value);
      Object obj;
      try {
        obj = converter.parse(editText.getText().toString());
      } catch (NumberFormatException e) {
        // Text that is no number yet (empty, a lone minus) leaves the value unchanged.
        return;
      }
      // If setValue leads back into updateView, this flag stops it from rewriting the field while
      // the user types.
      notifying = true;
      getRegion().setValue(obj, true);
      notifying = false;
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void afterTextChanged(Editable s) {}
}
