/*
 * Test helpers that move through the app as a user would. launch starts the manifest's launcher
 * and follows it to the search screen. next turns the newest started intent into a running
 * activity. returnResult delivers a finished screen's result, and tap sends a touch. waitUntil
 * advances the main looper's clock while AsyncTasks and delayed posts complete, and it fails after
 * 20 seconds of real time.
 */
package com.torvefen.bondis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app the way a user moves through it: launch, wait, follow started activities, tap. */
final class AppRun {
  private AppRun() {}

  /** Runs the main looper, 100 ms of its clock a step, while background work finishes. */
  static void waitUntil(BooleanSupplier done) {
    // Wall-clock deadline, independent of the looper's own clock.
    long deadline = System.currentTimeMillis() + 20000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) fail("timed out");
      // Advances the main looper's clock by 100 ms and runs whatever is due, so delayed posts fire
      // without real waiting.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      try {
        // Gives background threads real time to finish and post back to the main looper.
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Launches the manifest's launcher activity and follows it to the search screen. */
  static SearchActivity launch() {
    Context context = RuntimeEnvironment.getApplication();
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The manifest must name SplashActivity as the launcher activity.
    assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    // setup runs create, start and resume, as the platform would.
    Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    // The splash finishes only once it has started the search screen.
    waitUntil(splash::isFinishing);
    return next(splash, SearchActivity.class);
  }

  /** Creates and shows the activity that {@code from} started last, which must be a {@code type}. */
  static <T extends Activity> T next(Activity from, Class<T> type) {
    // Peeking does not consume the intent, so a wrong type fails before the queue changes.
    Intent intent = shadowOf(from).peekNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // Consumes the intent, so a later call sees the activity started after this one.
    shadowOf(from).getNextStartedActivity();
    // Building from the same intent keeps its extras, such as screen, layout and route_id.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Hands a finished screen's result back to the activity that started it. */
  static void returnResult(Activity caller, Activity finished) {
    // The screen must have called finish before its result is handed back.
    assertEquals(true, finished.isFinishing());
    // receiveResult matches the finished screen's intent to the caller's startActivityForResult,
    // so the caller gets the original request code together with the result code and data.
    shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
        shadowOf(finished).getResultIntent());
  }

  static void tap(View view, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same point, 50 ms apart, with one pointer and no meta state, make
    // one plain tap.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }
}
