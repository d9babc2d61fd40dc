/*
 * Robolectric tests of how the app installs its database at start-up. The first test launches the
 * app, checks that a progress dialog was shown and which location and version were stored, and
 * checks that a second start through the splash screen leaves the installed file alone. The second
 * test checks that mounted external storage receives the database, and that the installer asks for
 * an install again once that storage is gone.
 */
package com.torvefen.bondis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import com.torvefen.bondis.database.DatabaseInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private static final String PACKAGE = "com.torvefen.bondisfree";

  @Test
  public void firstLaunchInstallsTheDatabaseAndALaterOneSkipsIt() {
    Context context = RuntimeEnvironment.getApplication();
    SearchActivity search = AppRun.launch();
    assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    AppPreferences preferences = new AppPreferences(search);
    assertEquals(1, preferences.getDbLocation());
    assertEquals(3, preferences.getDbVersion());
    File database = context.getDatabasePath("bondis.db");
    assertTrue(database.length() > 8192);
    // Stamping the file with a known modification time lets the last assertion prove that the
    // second start did not rewrite it.
    assertTrue(database.setLastModified(1000));

    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Null means the splash screen never called showDialog on this start, so no install dialog
    // appeared.
    assertNull(shadowOf(splash).getLastShownDialogId());
    AppRun.waitUntil(splash::isFinishing);
    AppRun.next(splash, SearchActivity.class);
    assertEquals(1000, database.lastModified());
  }

  @Test
  public void mountedExternalStorageHoldsTheDatabaseWhileReadable() {
    // Set before launch so that the install sees mounted storage; the first test keeps the default
    // state and expects location 1 instead.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    AppRun.launch();
    assertEquals(2, new AppPreferences(RuntimeEnvironment.getApplication()).getDbLocation());
    // The folder under Android/data is named by PACKAGE, not by this class's Java package.
    File database = new File(Environment.getExternalStorageDirectory(),
        "Android/data/" + PACKAGE + "/bondis.db");
    assertTrue(database.length() > 8192);
    DatabaseInstaller installer = new DatabaseInstaller(RuntimeEnvironment.getApplication());
    assertFalse(installer.needsInstall());
    // The same installer object is asked again after removal, so the test expects needsInstall to
    // check storage on each call and not keep its first answer.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    assertTrue(installer.needsInstall());
  }
}
