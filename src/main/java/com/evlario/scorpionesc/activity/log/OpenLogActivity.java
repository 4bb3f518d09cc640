/*
 * Entry screen with three choices: read the log from the device, pick a CSV file, or reopen the
 * recent log file. The device choice opens DeviceLogActivity, and the file choices open
 * FileLogActivity. The device and recent-file buttons are enabled from channel availability and
 * from whether the recent file exists. They are refreshed on create, on resume, and on every
 * channel change while this activity is registered as a listener between onResume and onPause.
 */
package com.evlario.scorpionesc.activity.log;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.DeviceController;
import com.evlario.scorpionesc.DeviceController$ChannelStateListener;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.activity.base.BaseActivity;

public class OpenLogActivity extends BaseActivity
    implements View.OnClickListener, DeviceController$ChannelStateListener
{
  /**
   * saveAsRecentAfterLoad is true for a picked file, so its contents also become the recent file.
   * It is false when reopening the recent file itself.
   */
  private void openLog(String logFilePath, boolean saveAsRecentAfterLoad)
  {
    Intent i = new Intent(this, FileLogActivity.class);
    i.putExtra("com.evlario.scorpionesc.LOG_FILE_PATH", logFilePath);
    i.putExtra("com.evlario.scorpionesc.LOG_SAVE_AS_RECENT_AFTER_LOAD", saveAsRecentAfterLoad);
    startActivity(i);
  }

  private void updateButtons()
  {
    Button openDevice = (Button) findViewById(R.id.openDevice);
    Button openFile = (Button) findViewById(R.id.openFile);
    // The device button depends on the region channel's availability; the recent-file button
    // depends on the recent file existing.
    boolean isChannelAvailable = App.getRegionChannel().available;
    openDevice.setEnabled(isChannelAvailable);
    openFile.setEnabled(Utils.getRecentFile(this).exists());
  }

  @Override
  public final void onChannelStateChanged()
  {
    updateButtons();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode) {
      case 100:
        // A successful result opens the path of the returned URI. A cancelled or failed result
        // only shows a message.
        if (resultCode == RESULT_OK) openLog(data.getData().getPath(), true);
        else Utils.showMessage(this, "No file provided for loading");
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId()) {
      case R.id.openDevice:
        DeviceController deviceController = App.getDeviceController();
        // While the device controller is busy, a tap on the device button does nothing.
        if (!deviceController.isBusy()) {
          startActivity(new Intent(this, DeviceLogActivity.class));
        }
        break;
      case R.id.openFileBrowser:
        Utils.openFilePicker(this, "text/csv");
        break;
      case R.id.openFile:
        // The existence check is repeated at click time, because the file may have changed since
        // updateButtons last ran.
        if (Utils.getRecentFile(this).exists())
          openLog(Utils.getRecentFile(this).getPath(), false);
        else Utils.showMessage(this, "No log data was loaded yet");
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    ViewGroup content = (ViewGroup) findViewById(R.id.content);
    getLayoutInflater().inflate(R.layout.activity_open_log_base, content);

    Button b;
    b = (Button) findViewById(R.id.openDevice);
    b.setOnClickListener(this);

    b = (Button) findViewById(R.id.openFileBrowser);
    b.setOnClickListener(this);

    b = (Button) findViewById(R.id.openFile);
    b.setOnClickListener(this);

    updateButtons();

    requestReadExternalStoragePermission(this);
  }

  @Override
  protected void onPause()
  {
    // Unregistering here pairs with the registration in onResume, so channel changes stop reaching
    // this activity while it is paused.
    App.getDeviceController().channelStateListeners.remove(this);
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    switch (requestCode) {
      case 1:
        Button b = (Button) findViewById(R.id.openFileBrowser);
        // The file browser button is enabled only if the first result is a grant. An empty result
        // array, such as from an interrupted request, leaves it disabled.
        b.setEnabled(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        break;
    }
  }

  @Override
  protected void onResume()
  {
    updateButtons();
    App.getDeviceController().addChannelStateListener(this);
    super.onResume();
  }
}
