/*
 * Shows a log of region records as a six-line chart and lets the user save it as a CSV file, with
 * loading and saving driven by a stateless4j state machine built in onCreate. Subclasses begin in
 * PrepareLoading and fire startLoadTrigger with a ReadLogTask, or startFailedTrigger with an
 * exception. The task reports each record through onItemLoaded and then onComplete or onLoadError,
 * and either one moves the machine to Normal. From Normal, saveLogAs moves to Saving, and the
 * SaveLogAsFileTask callbacks onSaved and onError return it to Normal; the save menu item is
 * enabled only in Normal.
 */
package com.evlario.scorpionesc.activity.log;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.github.oxo42.stateless4j.delegates.Action;
import com.github.oxo42.stateless4j.delegates.Action1;
import com.github.oxo42.stateless4j.triggers.TriggerWithParameters1;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.activity.base.BaseActivity;
import com.evlario.scorpionesc.activity.log.chart.Chart;
import com.evlario.scorpionesc.activity.log.task.ReadLogTask;
import com.evlario.scorpionesc.activity.log.task.SaveLogAsFileTask;
import com.evlario.scorpionesc.activity.log.task.ReadLogTask$Callback;
import com.evlario.scorpionesc.activity.log.task.SaveLogAsFileTask$Callback;
import com.evlario.scorpionesc.region.description.RegionLogItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unchecked")
public class BaseLogActivity extends BaseActivity
    implements ReadLogTask$Callback, SaveLogAsFileTask$Callback
{
  enum State
  {
    /**
     * Reached only from PrepareLoading through StartFailed, and it permits no trigger, so the
     * machine stays here after a start failure.
     */
    ShowingOverlayError,
    PrepareLoading,
    Loading,
    Normal,
    Saving,
  }

  enum Trigger
  {
    StartFailed,
    StartLoad,
    LoadingComplete,
    LoadingFailed,
    SaveAsFile,
    SavingComplete,
    SavingFailed,
  }

  StateMachine stateMachine;
  /**
   * Each trigger carries one argument whose type is set in onCreate with setTriggerParameters, and
   * the matching onEntryFrom action receives that argument.
   */
  TriggerWithParameters1 startFailedTrigger;
  TriggerWithParameters1 startLoadTrigger;
  TriggerWithParameters1 loadingFailedTrigger;
  TriggerWithParameters1 loadingCompleteTrigger;
  TriggerWithParameters1 saveAsFileTrigger;
  TriggerWithParameters1 savingFailedTrigger;
  TriggerWithParameters1 savingCompleteTrigger;
  /**
   * One formatted duration per loaded item, used as x-axis labels; onCreate replaces it with a new
   * list that is shared with the chart.
   */
  ArrayList labels = new ArrayList();
  /**
   * Replaced in onCreate by the six lines from ChartController.createLines, whose index order
   * addPoints depends on.
   */
  ArrayList lines = new ArrayList();
  /**
   * Records kept in load order; this same list is handed to SaveLogAsFileTask.
   */
  ArrayList logItems = new ArrayList();
  /**
   * Count of items loaded so far, which is also the x index given to the next item's points.
   */
  int itemCount = 0;
  Chart chart;
  ReadLogTask logTask;

  /**
   * Builds a path in the log directory named esc-log.<yyyy-MM-dd.HH-mm>.csv from the current
   * minute, so two saves in the same minute get the same path; returns null if the directory
   * cannot be obtained.
   */
  private static String createLogFilePath()
  {
    String logFilePath = null;
    try {
      String date = new SimpleDateFormat("yyyy-MM-dd.HH-mm", Locale.US).format(new Date());
      String fileName = String.format("esc-log.%s.csv", date);
      logFilePath = new File(Utils.getOrCreateLogDir(), fileName).getAbsolutePath();
    }
    catch (IOException e) {
      // ignore
    }
    return logFilePath;
  }

  /**
   * Adds a label, one point per line at x = itemCount, and the record, then redraws only the
   * newest batch of the preview. With 25 points per chart, the 50th item makes itemCount 50 and
   * draws from 25 to 50. Items after the last full batch are drawn by the full rebuild in
   * updateChart.
   */
  @Override
  public final void onItemLoaded(RegionLogItem item)
  {
    labels.add(Utils.formatDuration(item.time));
    ChartController.addPoints(lines, itemCount, item);
    logItems.add(item);
    itemCount++;

    int pointsPerChart = getPointsPerChart();
    if (itemCount % pointsPerChart == 0) {
      Chart chart = this.chart;
      chart.chartPreview.drawLinesTo(itemCount - pointsPerChart, itemCount);
      chart.invalidateViews();
    }
  }

  /**
   * Batch size for incremental preview drawing, used as a modulus in onItemLoaded, so an override
   * must not return zero.
   */
  protected int getPointsPerChart()
  {
    return 25;
  }

  /**
   * Sets the x axis to the real item count, replacing the initial 8128, and rebuilds the whole
   * preview bitmap. This also draws any items left over from the last partial batch.
   */
  protected final void updateChart()
  {
    Chart chart = this.chart;
    chart.setNumberOfPointsOnXAxis(labels.size());
    chart.chartPreview.rebuildBitmap();
    chart.invalidateViews();
  }

  /**
   * The chart is finalized first, so partial data stays visible; the machine then goes from
   * Loading to Normal, where showLoadError and cancelLoad run.
   */
  @Override
  public final void onLoadError(final Exception e)
  {
    updateChart();
    stateMachine.fire(loadingFailedTrigger, e);
  }

  @Override
  public final void onComplete()
  {
    updateChart();
    // showSavedMessage receives this string on entry to Normal and shows it to the user.
    stateMachine.fire(loadingCompleteTrigger, "Load complete");
  }

  /**
   * Only creates the task. The Saving entry action executes it, and SaveAsFile is permitted only
   * from Normal.
   */
  protected final void saveLogAs(String path, boolean removePreviousContent)
  {
    SaveLogAsFileTask task = new SaveLogAsFileTask(this, path, logItems, removePreviousContent);
    stateMachine.fire(saveAsFileTrigger, task);
  }

  @Override
  public final void onError(Exception e)
  {
    stateMachine.fire(savingFailedTrigger, e);
  }

  @Override
  public final void onSaved(String filePath)
  {
    // Stays null when the saved file is the recent file, so the automatic save after a load shows
    // no message.
    String msg = null;
    if (!filePath.equals(Utils.getRecentFile(this).getAbsolutePath())) {
      msg = String.format("File %s saved", filePath);
    }
    stateMachine.fire(savingCompleteTrigger, msg);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    ViewGroup content = (ViewGroup) findViewById(R.id.content);
    // The chart layout is inflated into the content container provided by BaseActivity.
    getLayoutInflater().inflate(R.layout.common_chart_view, content);
    chart = (Chart) content.findViewById(R.id.chart);
    labels = new ArrayList();
    lines = ChartController.createLines(this);
    chart.setData(lines, labels);
    // Placeholder x-axis width until updateChart sets it to labels.size().
    chart.setNumberOfPointsOnXAxis(8128);

    final Action1 startLoadAction = new Action1() {
      @Override
      public void doIt(Object argument) {
        // Keeps the task so that cancelLoad can stop it and release it later.
        logTask = (ReadLogTask) argument;
        logTask.execute();
      }
    };

    // Runs on entry to Normal from either LoadingComplete or LoadingFailed. It cancels the task if
    // it is still running, for example when DeviceLogActivity forces a failure in onPause, and
    // then drops the reference.
    final Action cancelLoad = new Action() {
      @Override
      public void doIt() {
        if (logTask != null) {
          if (logTask.getStatus() != AsyncTask.Status.FINISHED) {
            logTask.cancel(true);
          }
          logTask = null;
        }
      }
    };

    final Action1 startSave = new Action1() {
      @Override
      public void doIt(Object argument) {
        SaveLogAsFileTask task = (SaveLogAsFileTask) argument;
        task.execute();
      }
    };

    final Action1 showStartError = new Action1() {
      @Override
      public void doIt(Object argument) {
        final Exception e = (Exception) argument;
        Utils.showMessage(BaseLogActivity.this, e.getMessage());
      }
    };

    // Used for both load and save failures. When the layout has an errorMessage view, it shows a
    // warning icon there that opens a dialog with the message on tap; the message is also shown
    // directly in both cases.
    final Action1 showLoadError = new Action1() {
      @Override
      public void doIt(Object argument) {
        final Exception e = (Exception) argument;

        final TextView v = (TextView) findViewById(R.id.errorMessage);
        if (v != null) {
          v.setVisibility(View.VISIBLE);
          v.setText("{fa-exclamation-triangle}");
          v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unused) {
              new AlertDialog.Builder(BaseLogActivity.this)
                  .setTitle("Error")
                  .setMessage(e.getMessage())
                  .setIcon(getIconDrawable(FontAwesomeIcons.fa_exclamation_triangle))
                  .create()
                  .show();
            }
          });
        }
        Utils.showMessage(BaseLogActivity.this, e.getMessage());
      }
    };

    final Action1 showSavedMessage = new Action1() {
      @Override
      public void doIt(Object argument) {
        String msg = (String) argument;
        if (msg != null) Utils.showMessage(BaseLogActivity.this, msg);
      }
    };

    // Runs after a successful load and overwrites the recent file with the loaded records. The
    // intent extra defaults to true, so only a caller that passes false skips this save.
    final Action saveAsRecent = new Action() {
      @Override
      public void doIt() {
        Intent i = getIntent();
        boolean saveAsRecent = i.getBooleanExtra("com.evlario.scorpionesc.LOG_SAVE_AS_RECENT_AFTER_LOAD", true);
        if (saveAsRecent) {
          File recent = Utils.getRecentFile(BaseLogActivity.this);
          saveLogAs(recent.getAbsolutePath(), true);
        }
      }
    };

    final Action logState = new Action() {
      @Override
      public void doIt() {
        Log.d("LOG_ACTION", String.format("sm: %s", stateMachine));
      }
    };

    final Action invalidateMenu = new Action() {
      @Override
      public void doIt() {
        invalidateOptionsMenu();
      }
    };

    final StateMachineConfig b = new StateMachineConfig();

    startFailedTrigger = b.setTriggerParameters(Trigger.StartFailed, Exception.class);
    startLoadTrigger = b.setTriggerParameters(Trigger.StartLoad, ReadLogTask.class);
    loadingFailedTrigger = b.setTriggerParameters(Trigger.LoadingFailed, Exception.class);
    loadingCompleteTrigger = b.setTriggerParameters(Trigger.LoadingComplete, String.class);
    saveAsFileTrigger = b.setTriggerParameters(Trigger.SaveAsFile, SaveLogAsFileTask.class);
    savingFailedTrigger = b.setTriggerParameters(Trigger.SavingFailed, Exception.class);
    savingCompleteTrigger = b.setTriggerParameters(Trigger.SavingComplete, String.class);

    // PrepareLoading waits for a subclass to fire StartLoad or StartFailed.
    b
        .configure(State.PrepareLoading)
          .permit(Trigger.StartLoad, State.Loading)
          .permit(Trigger.StartFailed, State.ShowingOverlayError);

    b
        .configure(State.ShowingOverlayError)
          .onEntry(invalidateMenu)
          .onEntryFrom(startFailedTrigger, showStartError, Exception.class);

    b
        .configure(State.Loading)
          .onEntryFrom(startLoadTrigger, startLoadAction, ReadLogTask.class)
          .onEntry(invalidateMenu)
          .onEntry(logState)
          .permit(Trigger.LoadingComplete, State.Normal)
          .permit(Trigger.LoadingFailed, State.Normal);

    b
        .configure(State.Normal)
          .onEntryFrom(loadingFailedTrigger, showLoadError, Exception.class)
          .onEntryFrom(loadingCompleteTrigger, showSavedMessage, String.class)
          .onEntryFrom(savingFailedTrigger, showLoadError, Exception.class)
          .onEntryFrom(savingCompleteTrigger, showSavedMessage, String.class)
          .onEntryFrom(Trigger.LoadingComplete, cancelLoad)
          .onEntryFrom(Trigger.LoadingComplete, saveAsRecent)
          .onEntryFrom(Trigger.LoadingFailed, cancelLoad)
          .onEntry(logState)
          .onEntry(invalidateMenu)
          .permit(Trigger.SaveAsFile, State.Saving);

    b
        .configure(State.Saving)
          .onEntryFrom(saveAsFileTrigger, startSave, SaveLogAsFileTask.class)
          .onEntry(invalidateMenu)
          .onEntry(logState)
          .permit(Trigger.SavingFailed, State.Normal)
          .permit(Trigger.SavingComplete, State.Normal);

    // The machine exists only after this line, so subclasses call super.onCreate before checking
    // isInState.
    stateMachine = new StateMachine(State.PrepareLoading, b);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_log, menu);
    menu.findItem(R.id.save)
        .setIcon(getIconDrawable(FontAwesomeIcons.fa_floppy_o));
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean processed = false;
    switch (item.getItemId()) {
      case R.id.save:
        // createLogFilePath can return null when the log directory is unavailable, and that value
        // is reported instead of saved.
        String path = createLogFilePath();
        if (path == null) Utils.showMessage(this, "Unable to create the log directory");
        else saveLogAs(path, false);
        processed = true;
        break;
    }
    return processed;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // invalidateMenu runs on entry to each state, so this check is repeated after every state
    // change.
    menu.findItem(R.id.save)
        .setEnabled(stateMachine.isInState(State.Normal));
    return true;
  }
}
