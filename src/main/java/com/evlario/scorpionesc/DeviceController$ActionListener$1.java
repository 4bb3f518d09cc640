package com.evlario.scorpionesc;

import android.view.View;

import com.evlario.scorpionesc.activity.base.view.RegionsErrorsDialog;
import com.evlario.scorpionesc.region.Region$RegionsExceptions;

class DeviceController$ActionListener$1
  implements View.OnClickListener
{
  final DeviceController$ActionListener listener;
  final Region$RegionsExceptions exceptions;
  
  DeviceController$ActionListener$1(DeviceController$ActionListener paramActionListener, Region$RegionsExceptions paramRegionsExceptions)
  {
    listener = paramActionListener;
    exceptions = paramRegionsExceptions;
  }
  
  public void onClick(View paramView)
  {
    // Reads controller.activity at click time, so the dialog opens in whichever activity is
    // current then.
    new RegionsErrorsDialog(listener.controller.activity, exceptions).show();
  }
}
