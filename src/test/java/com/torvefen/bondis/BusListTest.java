/*
 * Checks the bus list end to end: reaching it from the search menu, its groups and routes,
 * filtering by text, and opening a route on the map, where the center, zoom and drawn lines are
 * checked. A second test reads routes and buses directly from a freshly installed database,
 * including ids that do not exist.
 */
package com.torvefen.bondis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondis.database.DatabaseInstaller;
import com.torvefen.bondis.map.GeoUtils;
import com.torvefen.bondis.model.LineInfo;
import com.torvefen.bondis.model.StopInfo;
import com.torvefen.bondisfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class BusListTest {
  private static String text(View row) {
    String text = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    TextView second = row.findViewById(android.R.id.text2);
    // Child rows have only text1, so they give the text alone; group rows give "text1 / text2".
    return second == null ? text : text + " / " + second.getText();
  }

  private static String group(ExpandableListView list, int position) {
    // Builds a collapsed group view with no view to reuse.
    return text(list.getExpandableListAdapter().getGroupView(position, false, null, list));
  }

  @Test
  public void busLinesAreListedFilteredAndOpenOnTheMap() {
    SearchActivity search = AppRun.launch();
    // Item 1 is MENU_BUS_LINES.
    shadowOf(search).clickMenuItem(1);
    ListBusesActivity list = AppRun.next(search, ListBusesActivity.class);
    ExpandableListView buses = list.getExpandableListView();
    ExpandableListAdapter adapter = list.getExpandableListAdapter();
    assertEquals(3, adapter.getGroupCount());
    assertEquals("59 / Retiro - Constitución", group(buses, 0));
    assertEquals(2, adapter.getChildrenCount(0));
    // Child 1 of group 0 is its second route.
    assertEquals("a Retiro", text(adapter.getChildView(0, 1, true, null, buses)));

    EditText filter = list.findViewById(R.id.bus_filter);
    filter.setText("centenario");
    // The filter runs off the main thread, so the group count is polled.
    AppRun.waitUntil(() -> adapter.getGroupCount() == 1);
    assertEquals("152 / Retiro - Parque Centenario", group(buses, 0));
    filter.setText("");
    // An empty filter brings back all three buses.
    AppRun.waitUntil(() -> adapter.getGroupCount() == 3);

    buses.expandGroup(0);
    // After group 0 is expanded, flat position 0 is the group, 1 its first child and 2 its second
    // child; the id comes from the adapter, as a real click would give it.
    buses.performItemClick(null, 2, adapter.getChildId(0, 1));
    MapScreenActivity map = AppRun.next(list, MapScreenActivity.class);
    MapView mapView = map.findViewById(R.id.map_view);
    // The overlays appear only once the route's stops have loaded.
    AppRun.waitUntil(() -> !mapView.getOverlays().isEmpty());
    // Route 2, "a Retiro", starts at Constitución.
    assertEquals(GeoUtils.fromGridPoint(628100, 381000).getLatitudeE6(),
        mapView.getMapCenter().getLatitudeE6());
    assertEquals(15, mapView.getZoomLevel());
    Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
    mapView.draw(canvas);
    // The drawn route makes 16 line draws on this canvas.
    assertEquals(16, ((ShadowLegacyCanvas) Shadow.extract(canvas)).getLinePaintHistoryCount());
  }

  @Test
  public void routesAndBusesAreReadByIdOrNull() {
    // Installs directly, without the splash screen.
    new DatabaseInstaller(RuntimeEnvironment.getApplication()).install();
    BusDatabase database = new BusDatabase(RuntimeEnvironment.getApplication()).open();
    LineInfo route = database.getRoute(3);
    assertEquals(3, route.code);
    assertEquals(2, route.sequence);
    assertEquals("a Parque Centenario", route.title);
    StopInfo bus = database.getBus(2);
    assertEquals(2, bus.index);
    assertEquals("152", bus.name);
    assertEquals("Retiro - Parque Centenario", bus.address);
    // An unknown id gives null for both a route and a bus.
    assertNull(database.getRoute(99));
    assertNull(database.getBus(99));
    database.close();
  }
}
