/*
 * Loads a log from the file path passed in the intent and redraws the preview every 100 items.
 * onCreate checks the path and fires StartFailed if the file is missing or is not a regular file,
 * which leaves PrepareLoading. That means onResume starts a ReadLogTaskFromFile only for a file
 * that passed both checks.
 */
package com.evlario.scorpionesc.activity.log;

import android.content.Intent;
import android.os.Bundle;

import com.evlario.scorpionesc.activity.log.task.ReadLogTaskFromFile;

import java.io.File;

public class FileLogActivity extends BaseLogActivity
{
  File logFile = null;

  @Override
  protected final int getPointsPerChart()
  {
    return 100;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (stateMachine.isInState(State.PrepareLoading)) {
      Intent i = getIntent();
      // Both a missing file and a directory lead to ShowingOverlayError, which shows the exception
      // message.
      String filePath = i.getStringExtra("com.evlario.scorpionesc.LOG_FILE_PATH");
      logFile = new File(filePath);
      if (!logFile.exists()) {
        stateMachine.fire(
            startFailedTrigger,
            new Exception(String.format("File %s does not exist", filePath)));
      }
      else if (!logFile.isFile()) {
        stateMachine.fire(
            startFailedTrigger,
            new Exception(String.format("%s is not a file", filePath)));
      }
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (stateMachine.isInState(State.PrepareLoading)) {
      ReadLogTaskFromFile task = new ReadLogTaskFromFile(this, logFile);
      stateMachine.fire(startLoadTrigger, task);
    }
  }
}
