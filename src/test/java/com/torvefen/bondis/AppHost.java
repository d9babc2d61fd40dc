/*
 * Launches the app through AppRun with GeocodingServer running, then prints the screen it ends on.
 * print walks the content view depth-first and writes each TextView's class, id entry name and
 * text, or its hint in parentheses when the text is empty.
 */
package com.torvefen.bondis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GeocodingServer;

/**
 * Starts the app in its host: Robolectric launches the manifest's launcher activity, with the web
 * geocoding stand-in up, and this prints the screen the app ends on. Not part of the test run:
 * mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
  @Test
  public void start() throws Exception {
    GeocodingServer.start();
    SearchActivity search = AppRun.launch();
    System.out.println("Bondis started: SplashActivity installed the database and opened "
        + search.getClass().getSimpleName() + ":");
    print(search.getWindow().getDecorView().findViewById(android.R.id.content));
    // Stopped so the server does not outlive this run.
    GeocodingServer.stop();
  }

  private static void print(View view) {
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      System.out.println("  " + view.getClass().getSimpleName() + " "
          + view.getResources().getResourceEntryName(view.getId()) + ": "
          + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
    } else if (view instanceof ViewGroup) {
      // Only ViewGroups are descended into; other non-text views print nothing.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
