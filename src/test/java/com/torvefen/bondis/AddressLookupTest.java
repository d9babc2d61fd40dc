/*
 * Drives typed-address lookup the way a user does. It types into a field, presses the keyboard's
 * search key, steps through the geocoded candidates on the navigation map, and taps the focused
 * pin to hand the pick back to the search screen. It also checks the two error dialogs and how a
 * platform Address becomes a label. GeocodingServer answers the lookups for the whole class.
 */
package com.torvefen.bondis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.location.Address;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.torvefen.bondis.geocoding.AddressLocation;
import com.torvefen.bondisfree.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import standin.GeocodingServer;

@RunWith(RobolectricTestRunner.class)
public class AddressLookupTest {
  /**
   * Started once for the class; the error test stops it and starts it again.
   */
  @BeforeClass
  public static void startService() throws Exception {
    GeocodingServer.start();
  }

  @AfterClass
  public static void stopService() {
    GeocodingServer.stop();
  }

  /** Types the text in the field and presses the keyboard's search key. */
  private static void search(SearchActivity search, int fieldId, String text) {
    EditText field = search.findViewById(fieldId);
    field.setText(text);
    // This press is what starts the lookup, from either field.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  /** On the navigation map, taps the focused pin and hands the pick back to the search screen. */
  private static void tapFocusedPin(SearchActivity search, Activity map) {
    MapView mapView = map.findViewById(R.id.map_view);
    // Pixel of the map center; the helper relies on the navigation map centering on the focused
    // candidate.
    Point pin = mapView.getProjection().toPixels(mapView.getMapCenter(), null);
    // The tap lands 5 pixels above that center point.
    AppRun.tap(mapView, pin.x, pin.y - 5);
    // The tap must have finished the map screen; returnResult asserts this and delivers the result
    // under the original request code.
    AppRun.returnResult(search, map);
  }

  @Test
  public void typedAddressesBecomeFromAndToThroughTheNavigationMap() {
    SearchActivity search = AppRun.launch();
    search(search, R.id.from_field, "San Martin");
    // Builds the started map activity from its own intent, so the screen class and layout extras
    // apply.
    Activity map = AppRun.next(search, MapScreenActivity.class);
    TextView address = map.findViewById(R.id.navigation_controls_address);
    assertEquals("Plaza San Martín, Retiro, Buenos Aires", address.getText().toString());
    // Two candidates: next moves to the second one, next again stays on it at the end, and
    // previous returns to the first.
    map.findViewById(R.id.next_navigation_button).performClick();
    assertEquals("San Martín 500, Microcentro, Buenos Aires", address.getText().toString());
    map.findViewById(R.id.next_navigation_button).performClick();
    assertEquals("San Martín 500, Microcentro, Buenos Aires", address.getText().toString());
    map.findViewById(R.id.previous_navigation_button).performClick();
    assertEquals("Plaza San Martín, Retiro, Buenos Aires", address.getText().toString());
    // Picks the first candidate as from.
    tapFocusedPin(search, map);

    search(search, R.id.to_field, "obelisco");
    // A lookup from the to field uses request code 1, so this pick becomes to.
    tapFocusedPin(search, AppRun.next(search, MapScreenActivity.class));

    BondisApplication application = BondisApplication.getInstance();
    assertEquals("Plaza San Martín, Retiro, Buenos Aires", application.getFrom().getLabel());
    // With a 1e-9 tolerance, the coordinate must come through from the server's answer unchanged.
    assertEquals(-34.5955, application.getFrom().getLatitude(), 1e-9);
    assertEquals("Obelisco, Av. 9 de Julio y Corrientes, Buenos Aires", application.getTo().getLabel());
    assertEquals("Obelisco, Av. 9 de Julio y Corrientes, Buenos Aires",
        ((EditText) search.findViewById(R.id.to_field)).getText().toString());
  }

  @Test
  public void anUnknownAddressOrAServiceDownShowsADialog() throws Exception {
    SearchActivity search = AppRun.launch();
    search(search, R.id.from_field, "Calle Inexistente 123");
    assertEquals(search.getString(R.string.location_not_found),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

    // With the server down the lookup fails with something other than LocationNotFoundException,
    // so dialog 2 is expected.
    GeocodingServer.stop();
    try {
      search(search, R.id.from_field, "Obelisco");
    } finally {
      // Restarted in finally, so later tests still have the server even if the search throws.
      GeocodingServer.start();
    }
    assertEquals(search.getString(R.string.geocoding_error),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // Both errors return before startActivityForResult, so no map starts and from stays unset.
    assertNull(shadowOf(search).getNextStartedActivity());
    assertNull(BondisApplication.getInstance().getFrom());
  }

  @Test
  public void aPlatformAddressIsLabelledWithEachOfItsLines() {
    Address address = new Address(new Locale("es", "AR"));
    address.setAddressLine(0, "Florida 100");
    address.setAddressLine(1, "Buenos Aires");
    // Two address lines are joined with ", ".
    assertEquals("Florida 100, Buenos Aires", new AddressLocation(address).getLabel());
    address.setAddressLine(2, "C1005");
    address.setAddressLine(3, "Argentina");
    // Every line set is included: four lines give four parts.
    assertEquals("Florida 100, Buenos Aires, C1005, Argentina", new AddressLocation(address).getLabel());
  }
}
