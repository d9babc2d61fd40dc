package com.torvefen.bondis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.torvefen.bondis.geocoding.WebLocation;
import com.torvefen.bondisfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Runs searches from the search screen to the results list. The search helper sets from and to
 * directly, skipping the map screens, and checks that dialog 0 covers the load and is removed
 * afterwards. Further tests cover the result order and drawing a chosen trip on the map, how the
 * chosen walking distance changes what is found, and the dialog for a missing place.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  /** Sets from and to as the navigation map leaves them, and searches. */
  private static ResultsActivity search(SearchActivity search, WebLocation from, WebLocation to) {
    // Stores the places where the map screens would leave them.
    BondisApplication.getInstance().setFrom(from);
    BondisApplication.getInstance().setTo(to);
    search.findViewById(R.id.search_button).performClick();
    ResultsActivity results = AppRun.next(search, ResultsActivity.class);
    // Dialog 0 is shown as soon as loading starts.
    assertEquals(Integer.valueOf(0), shadowOf(results).getLastShownDialogId());
    // The list adapter appears only when loading is done.
    AppRun.waitUntil(() -> results.getListAdapter() != null);
    // Removed after the load, not only dismissed, so it no longer exists under id 0.
    assertNull(shadowOf(results).getDialogById(0));
    return results;
  }

  private static String row(ResultsActivity results, int position) {
    View row = results.getListAdapter().getView(position, null, results.getListView());
    return ((TextView) row.findViewById(android.R.id.text1)).getText() + " / "
        + ((TextView) row.findViewById(android.R.id.text2)).getText();
  }

  private static void chooseWalkBlocks(SearchActivity search, int item) {
    search.findViewById(R.id.search_options_button).performClick();
    // Opens dialog 5 and picks a walking distance, which WalkBlocksClickListener stores.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
  }

  @Test
  public void routesNearBothPlacesNearestFirstAndOneOnTheMap() {
    SearchActivity search = AppRun.launch();
    WebLocation retiro = new WebLocation("Retiro", -34.5911, -58.3745);
    WebLocation obelisco = new WebLocation("Obelisco", -34.6037, -58.3816);
    ResultsActivity results = search(search, retiro, obelisco);
    assertEquals(2, results.getListAdapter().getCount());
    assertEquals("Line 59 / Route a Constitución", row(results, 0));
    assertEquals("Line 152 / Route a Parque Centenario", row(results, 1));

    // Row 0 opens RouteScreen with that trip's route and stops.
    results.getListView().performItemClick(null, 0, 0);
    MapScreenActivity map = AppRun.next(results, MapScreenActivity.class);
    MapView mapView = map.findViewById(R.id.map_view);
    Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
    mapView.draw(canvas);
    ShadowLegacyCanvas drawn = Shadow.extract(canvas);
    // Waypoints 1 to 7 of the route, Retiro to the Obelisco: six segments.
    assertEquals(6, drawn.getLinePaintHistoryCount());
    // From and To labels are drawn in that order.
    assertEquals("From", drawn.getDrawnTextEvent(0).text);
    assertEquals("To", drawn.getDrawnTextEvent(1).text);
    GeoPoint center = mapView.getMapCenter();
    // Midpoint in microdegrees: (-34591100 - 34603700) / 2 = -34597400.
    assertEquals((-34591100 - 34603700) / 2, center.getLatitudeE6());
    // Midpoint in microdegrees: (-58374500 - 58381600) / 2 = -58378050.
    assertEquals((-58374500 - 58381600) / 2, center.getLongitudeE6());
    Point from = mapView.getProjection().toPixels(new GeoPoint(-34591100, -58374500), null);
    Point to = mapView.getProjection().toPixels(new GeoPoint(-34603700, -58381600), null);
    // Both ends must fit in the view's height and lie more than a quarter of it apart, so the zoom
    // neither crops nor shrinks the trip.
    assertTrue(from.y >= 0 && to.y <= mapView.getHeight());
    assertTrue(to.y - from.y > mapView.getHeight() / 4);
  }

  @Test
  public void theWalkingDistanceChosenDecidesWhatTheNextSearchFinds() {
    SearchActivity search = AppRun.launch();
    WebLocation miserere = new WebLocation("Plaza Miserere", -34.6093, -58.4058);
    WebLocation centenario = new WebLocation("Parque Centenario", -34.6066, -58.4356);
    // Item 0 sets the limit to 2 blocks.
    chooseWalkBlocks(search, 0);
    assertEquals(2, new AppPreferences(search).getMaxWalkBlocks());
    ResultsActivity results = search(search, miserere, centenario);
    // No route passes within 2 blocks of both places, so the list is empty and its empty view
    // shows.
    assertEquals(0, results.getListAdapter().getCount());
    assertEquals(View.VISIBLE, results.findViewById(android.R.id.empty).getVisibility());

    // Item 2 widens the limit enough to find one route.
    chooseWalkBlocks(search, 2);
    results = search(search, miserere, centenario);
    assertEquals(1, results.getListAdapter().getCount());
    assertEquals("Line 152 / Route a Parque Centenario", row(results, 0));
  }

  @Test
  public void aMissingPlaceShowsDialog3() {
    SearchActivity search = AppRun.launch();
    // Only from is set; to stays null in this fresh application.
    BondisApplication.getInstance().setFrom(new WebLocation("Retiro", -34.5911, -58.3745));
    search.findViewById(R.id.search_button).performClick();
    assertEquals(search.getString(R.string.missing_places),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // The missing-place dialog shows instead of starting a search.
    assertNull(shadowOf(search).getNextStartedActivity());
  }
}
