/*
 * One map activity that hosts any MapScreen. newIntent records a screen class name and a layout
 * id. onCreate sets that layout, opens the database, builds the screen reflectively with this
 * activity and the database, and calls initView. Pause and resume are forwarded to the screen, and
 * the database stays open until onDestroy. Callers change behavior only by passing a different
 * screen class and layout.
 */
package com.torvefen.bondis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.maps.MapActivity;
import com.torvefen.bondis.database.BusDatabase;

/**
 * Hosts the MapScreen whose class the intent names, in the layout the intent names.
 */
public class MapScreenActivity extends MapActivity {
  private BusDatabase database;
  private MapScreen screen;

  static Intent newIntent(Context context, Class screenClass, int layoutId){
    Intent intent=new Intent(context, MapScreenActivity.class);
    // Stored as a class name, so the intent carries only a string and an int.
    intent.putExtra("screen", screenClass.getName());
    intent.putExtra("layout", layoutId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // The layout is in place before the screen is constructed and initialized.
    setContentView(getIntent().getIntExtra("layout", 0));
    database=new BusDatabase(this).open();
    try {
      // getConstructor finds only a public constructor whose parameters are exactly (MapActivity,
      // BusDatabase), so every hosted screen must declare one.
      screen=(MapScreen)Class.forName(getIntent().getStringExtra("screen"))
          .getConstructor(MapActivity.class, BusDatabase.class).newInstance(this, database);
    } catch (ReflectiveOperationException e) {
      // An unknown class or a missing constructor aborts onCreate with an unchecked exception,
      // instead of leaving screen null for the lifecycle callbacks.
      throw new IllegalArgumentException(e);
    }
    // Runs once per creation, after both the layout and the database are ready.
    screen.initView();
  }

  @Override
  protected void onPause(){super.onPause(); screen.onPause();}
  @Override
  protected void onResume(){super.onResume(); screen.onResume();}
  @Override
  protected void onDestroy(){super.onDestroy(); database.close();}
}
