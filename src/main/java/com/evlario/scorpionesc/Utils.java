/*
 * Shared helpers for formatting numbers and durations, showing snackbars on the current activity's
 * coordinator view, finding the log directory on external storage and opening a file chooser.
 * Every snackbar helper goes through makeSnackbar. The formatters use US symbols, so numbers look
 * the same on any device locale.
 */
package com.evlario.scorpionesc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils
{
  /**
   * "0.00" always gives two decimals, so 3.14159 becomes "3.14"; "#" drops the fraction, so 2.6 is
   * rounded to "3".
   */
  public static Utils$DecimalFormat DECIMAL_FORMAT = new Utils$DecimalFormat("0.00");
  public static Utils$DecimalFormat INTEGER_FORMAT = new Utils$DecimalFormat("#");
  public static String APP_DIR_NAME = "scorpion-esc";
  public static String LOG_DIR_NAME = "log";
  
  public static File getRecentFile(Context paramContext) {
    // Only builds the path inside the app cache directory; the file is not created here.
    return new File(paramContext.getCacheDir(), "recent.csv");
  }
  
  public static String formatDuration(long paramLong) {
    // Minutes do not wrap at an hour: 3,700,000 ms gives 61 minutes and a 40,000 ms remainder,
    // printed as "61:40".
    long l1 = TimeUnit.MILLISECONDS.toMinutes(paramLong);
    long l2 = paramLong - TimeUnit.MINUTES.toMillis(l1);
    long l3 = TimeUnit.MILLISECONDS.toSeconds(l2);
    return String.format("%02d:%02d", new Object[] { Long.valueOf(l1), Long.valueOf(l3) });
  }
  
  public static String formatNumber(Utils$DecimalFormat paramDecimalFormat, Float paramFloat) {
    return paramDecimalFormat.format(paramFloat);
  }
  
  public static String formatUs(String paramString, Object... paramVarArgs) {
    // Locale.US keeps digits and separators the same whatever the device language.
    return String.format(Locale.US, paramString, paramVarArgs);
  }
  
  public static void showMessage(Activity paramActivity, String paramString) {
    showSnackbar(paramActivity, paramString, Snackbar.LENGTH_SHORT);
  }
  
  public static void showSnackbar(Activity paramActivity, String paramString, int paramInt) {
    makeSnackbar(paramActivity, paramString, paramInt).show();
  }
  
  public static boolean isExternalStorageMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }
  
  public static Snackbar makeSnackbar(Activity paramActivity, String paramString, int paramInt) {
    // The activity's layout must contain the coordinator view, which Snackbar uses as its parent.
    return Snackbar.make(paramActivity.findViewById(R.id.coordinator), paramString, paramInt);
  }
  
  public static File getOrCreateLogDir() throws IOException {
    StringBuilder localStringBuilder = new StringBuilder();
    String dir = Environment.getExternalStorageDirectory() + File.separator + APP_DIR_NAME;
    File localFile1 = new File(dir);
    // exists is checked first because mkdirs returns false for a directory that is already there,
    // which is not a failure.
    if ((!localFile1.exists()) && (!localFile1.mkdirs())) {
      throw new IOException(String.format("Unable to create '%s' directory", new Object[] { APP_DIR_NAME }));
    }
    // The log directory sits inside the app directory, so the app directory is created first.
    localStringBuilder.append(localFile1).append(File.separator).append(LOG_DIR_NAME);
    File localFile2 = new File(localStringBuilder.toString());
    if ((!localFile2.exists()) && (!localFile2.mkdirs())) {
      throw new IOException(String.format("Unable to create '%s' directory", new Object[] { APP_DIR_NAME }));
    }
    return localFile2;
  }
  
  public static void openFilePicker(Activity paramActivity, String paramString) {
    Intent localIntent1 = new Intent(Intent.ACTION_GET_CONTENT);
    localIntent1.setType(paramString);
    
    Intent localIntent2 = new Intent("com.scorpionsystems.scorpionesc.PICK_DATA");
    localIntent2.putExtra("CONTENT_TYPE", paramString);
    localIntent2.addCategory(Intent.CATEGORY_DEFAULT);
    Intent localIntent3;
    // When some app handles the custom pick action, the chooser offers it and adds the generic
    // content picker as an extra choice; otherwise only the generic picker is offered.
    if (paramActivity.getPackageManager().resolveActivity(localIntent2, 0) != null) {
      localIntent3 = Intent.createChooser(localIntent2, "Open file");
      localIntent3.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { localIntent1 });
    } else {
      localIntent3 = Intent.createChooser(localIntent1, "Open file");
    }
    try {
      // The result comes back to the activity's onActivityResult with request code 100; when no
      // activity can handle the chooser, a short snackbar is shown instead.
      paramActivity.startActivityForResult(localIntent3, 100);
    } catch (ActivityNotFoundException localActivityNotFoundException) {
      Utils.showSnackbar(paramActivity, "No suitable File Manager was found.", Snackbar.LENGTH_SHORT);
    }
  }
}
