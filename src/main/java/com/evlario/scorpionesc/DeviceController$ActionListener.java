/*
 * Turns the results of a batch region access into feedback for the controller, with one instance
 * per operation holding a success format and a failure format. A finished batch shows the success
 * count. A failed batch logs each failed region and shows a long snackbar whose Show action opens
 * the error dialog. In both cases the controller's action is ended, so the progress indicator
 * stops.
 */
package com.evlario.scorpionesc;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evlario.scorpionesc.activity.base.view.RegionsErrorsDialog;
import com.evlario.scorpionesc.channel.RegionsBatchAccessListener;
import com.evlario.scorpionesc.channel.RegionsBatchException;
import com.evlario.scorpionesc.region.Region$RegionException;
import com.evlario.scorpionesc.region.Region$RegionsExceptions;

class DeviceController$ActionListener
  implements RegionsBatchAccessListener
{
  final DeviceController controller;
  /**
   * Format with one %d for the number of regions handled, e.g. 12 gives "12 settings have been
   * read".
   */
  String successMessage;
  /**
   * Format with two %d: the failed count, then the total.
   */
  String failureMessage;
  
  public DeviceController$ActionListener(DeviceController paramDeviceController, String paramString1, String paramString2)
  {
    controller = paramDeviceController;
    successMessage = paramString1;
    failureMessage = paramString2;
  }
  
  public final void onRegionsRead(int paramInt)
  {
    controller.showMessage(String.format(successMessage, new Object[] { Integer.valueOf(paramInt) }));
    
    controller.notifyActionFinished();
  }
  
  public final void onRegionsBatchFailed(RegionsBatchException paramRegionsBatchException)
  {
    // Wraps the failed regions so they can be iterated for logging and also handed to the dialog.
    Region$RegionsExceptions localRegionsExceptions = new Region$RegionsExceptions(paramRegionsBatchException.failedRegions);
    for (Region$RegionException localRegionException : (Iterable<Region$RegionException>) localRegionsExceptions)
    {
      Log.e("DEVICE_CONTROLLER", String.format("Fail to access region: %s", new Object[] { localRegionException.region }));
      localRegionException.printStackTrace();
    }
    // Gets the failed regions and their sum with succeededCount: 3 listed and succeededCount 2
    // give "3 of 5 regions failed to read".
    String failureMessage = String.format(this.failureMessage, new Object[] { Integer.valueOf(paramRegionsBatchException.failedRegions.size()), Integer.valueOf(paramRegionsBatchException.succeededCount + paramRegionsBatchException.failedRegions.size()) });
    // Without a current activity nothing is shown, but the action is still finished below.
    if (controller.activity != null) {
      Snackbar localSnackbar = Utils.makeSnackbar(controller.activity, failureMessage, Snackbar.LENGTH_LONG);
      ShowErrorsListener showListener = new ShowErrorsListener(this, localRegionsExceptions);
      localSnackbar.setAction("Show", showListener);
      localSnackbar.show();
    }
    controller.notifyActionFinished();
  }

  /**
   * Opens the dialog that lists the failed regions.
   */
  static class ShowErrorsListener
    implements View.OnClickListener
  {
    final DeviceController$ActionListener listener;
    final Region$RegionsExceptions exceptions;

    ShowErrorsListener(DeviceController$ActionListener paramActionListener, Region$RegionsExceptions paramRegionsExceptions)
    {
      listener = paramActionListener;
      exceptions = paramRegionsExceptions;
    }

    public void onClick(View paramView)
    {
      // Reads the controller's activity at click time, not the one that showed the snackbar.
      new RegionsErrorsDialog(listener.controller.activity, exceptions).show();
    }
  }
}
