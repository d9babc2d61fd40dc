/*
 * Sets from through the two map sources chosen in dialog 4: the user's location, which waits for a
 * fix while resumed, and a point tapped on the map. Each test confirms its place, hands the result
 * back to the search screen, and checks the place stored in BondisApplication and shown in the
 * field.
 */
package com.torvefen.bondis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.torvefen.bondis.geocoding.Place;
import com.torvefen.bondisfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapPlaceTest {
  /** Opens dialog 4 with the button beside the from field and picks one of its items. */
  private static ActivityController<MapScreenActivity> chooseFrom(SearchActivity search, int item) {
    search.findViewById(R.id.from_button).performClick();
    // Item 1 is the user's location and item 2 a point on the map.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    // setup resumes the map activity, so it is live when the test acts on it.
    return Robolectric.buildActivity(MapScreenActivity.class,
        shadowOf(search).getNextStartedActivity()).setup();
  }

  private static void fix(LocationManager locationManager, double lat, double lng) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(lat);
    location.setLongitude(lng);
    location.setTime(System.currentTimeMillis());
    shadowOf(locationManager).simulateLocation(location);
    // Runs the pending main-looper work, which delivers the simulated fix to its listeners.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void fromMyLocationWaitsForAFixThenConfirms() {
    SearchActivity search = AppRun.launch();
    ActivityController<MapScreenActivity> controller = chooseFrom(search, 1);
    Activity map = controller.get();
    TextView label = map.findViewById(R.id.my_location_label);
    View confirm = map.findViewById(R.id.confirm_my_location);
    LocationManager locationManager = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);

    controller.pause();
    fix(locationManager, -34.6, -58.4);
    // A fix that arrives while paused is not acted on: confirm stays hidden.
    assertEquals(View.GONE, confirm.getVisibility());
    controller.resume();
    // After resuming, the screen still waits, because the fix sent while paused does not count.
    assertEquals(map.getString(R.string.waiting_my_location), label.getText().toString());
    fix(locationManager, -34.6037, -58.3816);
    assertEquals(map.getString(R.string.confirm_my_location), label.getText().toString());
    assertEquals(View.VISIBLE, confirm.getVisibility());
    GeoPoint center = ((MapView) map.findViewById(R.id.map_view)).getMapCenter();
    // The fix latitude -34.6037 in microdegrees is -34603700, so the map centers exactly on the
    // fix.
    assertEquals(-34603700, center.getLatitudeE6());

    confirm.performClick();
    // The confirm button finished the map screen with request code 0, so the fix becomes from.
    AppRun.returnResult(search, map);
    Place from = BondisApplication.getInstance().getFrom();
    assertEquals(-34.6037, from.getLatitude(), 1e-6);
    assertEquals(-58.3816, from.getLongitude(), 1e-6);
    assertEquals(search.getString(R.string.my_location),
        ((EditText) search.findViewById(R.id.from_field)).getText().toString());
  }

  @Test
  public void fromAPointTappedOnTheMap() {
    SearchActivity search = AppRun.launch();
    Activity map = chooseFrom(search, 2).get();
    MapView mapView = map.findViewById(R.id.map_view);
    View confirm = map.findViewById(R.id.confirm_manual_location);
    assertEquals(View.GONE, confirm.getVisibility());
    AppRun.tap(mapView, 40, 60);
    assertEquals(View.VISIBLE, confirm.getVisibility());
    // A second tap replaces the first point.
    AppRun.tap(mapView, 200, 150);
    // The expected place is the second tap's pixel projected back to microdegrees.
    GeoPoint tapped = mapView.getProjection().fromPixels(200, 150);

    confirm.performClick();
    AppRun.returnResult(search, map);
    Place from = BondisApplication.getInstance().getFrom();
    // Microdegrees times 1e-6 give degrees, checked to 1e-9.
    assertEquals(tapped.getLatitudeE6() * 1e-6, from.getLatitude(), 1e-9);
    assertEquals(tapped.getLongitudeE6() * 1e-6, from.getLongitude(), 1e-9);
    assertEquals(search.getString(R.string.manual_location), from.getLabel());
    // Robolectric gives each test a fresh application, and request code 0 touches only from, so to
    // stays null.
    assertNull(BondisApplication.getInstance().getTo());
  }
}
