/*
 * Collects the from and to places and starts the search. Places arrive only through other
 * activities. lookupAddress starts a MapScreenActivity for a result, using the field index as the
 * request code. The map screen leaves its pick in BondisApplication, and onActivityResult copies
 * it into from or to and shows its label in the field. Dialogs 1 to 5 are built here for the
 * listeners: two lookup errors, the missing-place notice, the from-source chooser and the
 * walking-distance chooser.
 */
package com.torvefen.bondis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.torvefen.bondis.geocoding.AddressGeocoder;
import com.torvefen.bondis.geocoding.LocationNotFoundException;
import com.torvefen.bondis.geocoding.Place;
import com.torvefen.bondisfree.R;

import java.util.Arrays;

/**
 * Where from and where to: each set from a typed address, and from also from the user's location
 * or a point on the map. Searches the routes between them, and lists the bus lines from its menu.
 */
public class SearchActivity extends Activity {
  /**
   * BusListTest clicks menu item 1 to reach the bus list.
   */
  private static final int MENU_BUS_LINES=1;
  /**
   * Package-private, like walkBlocksChoices, so WalkBlocksClickListener can read both.
   */
  AppPreferences preferences;
  String[] walkBlocksChoices;
  // Field 0 is from, 1 is to.
  private EditText[] fields;

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search);
    preferences=new AppPreferences(this);
    walkBlocksChoices=getResources().getStringArray(R.array.walk_blocks_choices);
    // The array order matters: each field's index is also its request code in lookupAddress and
    // onActivityResult.
    fields=new EditText[] {(EditText)findViewById(R.id.from_field), (EditText)findViewById(R.id.to_field)};
    // In AddressLookupTest the keyboard's search key reaches a typed-address lookup from both
    // fields, through these two different listeners.
    fields[0].setOnEditorActionListener(new SearchEditorActionListener(this));
    fields[1].setOnEditorActionListener(new SearchEditorNextListener(this));
    findViewById(R.id.from_button).setOnClickListener(new SearchDialogListener(this));
    findViewById(R.id.search_options_button).setOnClickListener(new SearchOptionsDialogListener(this));
    findViewById(R.id.search_button).setOnClickListener(new SearchSubmitListener(this));
  }

  /**
   * Source 0 geocodes the field's text and lets the user pick one of the places on the map; 1 is
   * the user's location; 2 a point tapped on the map. The place picked becomes the field's.
   */
  void lookupAddress(int source, int field){
    Intent intent;
    // Example: source 0 from the to field geocodes the to text, opens the navigation map with
    // request code 1, and the candidate picked there becomes to.
    if (source==0) {
      AddressGeocoder geocoder=new AddressGeocoder(this, preferences.getMaxAddresses());
      try {
        // The candidates are stored before the map starts, because the navigation map walks this
        // stored list.
        BondisApplication.getInstance().setNavigationSteps(
            geocoder.geocode(fields[field].getText().toString()));
      } catch (LocationNotFoundException e) {
        // Each error shows its dialog and returns before any activity starts, so from and to keep
        // their earlier values.
        showDialog(1);
        return;
      } catch (Exception e) {
        // The web service's failures come as an unchecked GeocodingException.
        showDialog(2);
        return;
      }
      intent=MapScreenActivity.newIntent(this, NavigationScreen.class, R.layout.map_navigation);
    } else if (source==1) {
      intent=MapScreenActivity.newIntent(this, MyLocationScreen.class, R.layout.map_my_location);
    } else {
      intent=MapScreenActivity.newIntent(this, ManualLocationScreen.class, R.layout.map_manual_location);
    }
    // The field index doubles as the request code, which is how onActivityResult knows which place
    // to set.
    startActivityForResult(intent, field);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);
    // Back or cancel on the map screen leaves both places as they were.
    if (resultCode!=RESULT_OK) return;
    BondisApplication application=BondisApplication.getInstance();
    // Reads the pick the map screen stored; a screen must store it before it returns RESULT_OK.
    Place place=application.getSelectedPlace();
    // Request code 0 sets from; any other code sets to.
    if (requestCode==0) application.setFrom(place);
    else application.setTo(place);
    fields[requestCode].setText(place.getLabel());
  }

  @Override
  protected Dialog onCreateDialog(int id){
    AlertDialog.Builder builder=new AlertDialog.Builder(this);
    // Managed dialogs: showDialog calls this once per id and reuses what it returns.
    switch (id) {
      case 1: return builder.setMessage(R.string.location_not_found).setPositiveButton(android.R.string.ok, null).create();
      case 2: return builder.setMessage(R.string.geocoding_error).setPositiveButton(android.R.string.ok, null).create();
      case 3: return builder.setMessage(R.string.missing_places).setPositiveButton(android.R.string.ok, null).create();
      // MapPlaceTest picks item 1 for the user's location and item 2 for a point on the map, the
      // same numbers as lookupAddress's sources.
      case 4: return builder.setTitle(R.string.from_source)
          .setItems(R.array.from_sources, new SearchDialogClickListener(this)).create();
      // Pre-checks the choice whose text equals the stored maximum; when none matches, indexOf
      // gives -1 and no item is checked. Since the dialog is built once, this pre-check reflects
      // the value at the first opening.
      case 5: return builder.setTitle(R.string.walk_blocks).setSingleChoiceItems(walkBlocksChoices,
          Arrays.asList(walkBlocksChoices).indexOf(Integer.toString(preferences.getMaxWalkBlocks())),
          new WalkBlocksClickListener(this)).create();
      default: return null;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu){
    menu.add(Menu.NONE, MENU_BUS_LINES, Menu.NONE, R.string.bus_lines);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    if (item.getItemId()!=MENU_BUS_LINES) return super.onOptionsItemSelected(item);
    startActivity(new Intent(this, ListBusesActivity.class));
    return true;
  }
}
