/*
 * Launcher screen. When DatabaseInstaller reports an install is needed, it installs the bundled
 * database, opens it and runs SplashLoadTask. Otherwise it only posts SplashRunnable after
 * SPLASH_DELAY. startNextActivity opens the search screen and finishes this one.
 */
package com.torvefen.bondis;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondis.database.DatabaseInstaller;
import com.torvefen.bondisfree.R;

/**
 * Launcher. On first run installs the bundled database and loads it behind dialog 0; later runs
 * just wait a moment. Then opens the search screen.
 */
public class SplashActivity extends Activity {
  /**
   * Milliseconds.
   */
  private static final long SPLASH_DELAY=1000;
  BusDatabase database;
  /**
   * True only on the install path, because the other path never opens the database; onDestroy
   * closes only what was opened.
   */
  private boolean databaseOpen;

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
    database=new BusDatabase(this);
    DatabaseInstaller installer=new DatabaseInstaller(this);
    if (installer.needsInstall()) {
      // The install finishes on the main thread before open, so the database opens on the
      // installed file.
      installer.install();
      database.open();
      databaseOpen=true;
      new SplashLoadTask(this).execute();
    } else {
      // Posted on the main looper. AppRun.waitUntil advances that looper's clock 100 ms a step, so
      // the delay passes in about ten steps.
      new Handler().postDelayed(new SplashRunnable(this), SPLASH_DELAY);
    }
  }

  @Override
  protected Dialog onCreateDialog(int id){return loadingDialog(this);}

  /** Dialog 0 of the screens that load in the background. */
  static Dialog loadingDialog(Activity activity){
    ProgressDialog dialog=new ProgressDialog(activity);
    dialog.setMessage(activity.getString(R.string.loading));
    dialog.setCancelable(false);
    return dialog;
  }

  void startNextActivity(){
    startActivity(new Intent(this, SearchActivity.class));
    // Finishing removes the splash from the back stack; AppRun.launch waits for isFinishing before
    // it follows to the search screen.
    finish();
  }

  @Override
  protected void onDestroy(){
    super.onDestroy();
    if (databaseOpen) database.close();
  }
}
