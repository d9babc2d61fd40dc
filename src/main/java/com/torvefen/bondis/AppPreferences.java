/*
 * Reads and writes app settings in the default shared preferences of the given context, fetching
 * the store and a new editor on every call. The walk-block and address limits are stored as
 * strings and parsed to ints, while the database location and version are stored as ints. Each
 * setter commits before returning.
 */
package com.torvefen.bondis;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
  private Context context;
  public AppPreferences(Context context){this.context=context;}

  private SharedPreferences getPrefs(){return PreferenceManager.getDefaultSharedPreferences(context);}
  private SharedPreferences.Editor getEditor(){return getPrefs().edit();}

  /**
   * Defaults to 4 when unset; a stored value that is not a plain integer makes Integer.parseInt
   * throw NumberFormatException.
   */
  public int getMaxWalkBlocks(){ 
    return Integer.parseInt(getPrefs().getString("PREF_MAX_WALK_BLOCKS", "4"));
  }

  public void setMaxWalkBlocks(String blocks){getEditor().putString("PREF_MAX_WALK_BLOCKS", blocks).commit();}

  public void setDbLocation(int location){getEditor().putInt("PREF_DB_LOCATION", location).commit();}

  public int getMaxAddresses(){
    return Integer.parseInt(getPrefs().getString("PREF_MAX_ADDRESSES", "5"));
  }

  public void setDbVersion(int version){getEditor().putInt("PREF_DB_VERSION", version).commit();}
  
  public int getDbLocation(){return getPrefs().getInt("PREF_DB_LOCATION", 0);}
  
  public int getDbVersion(){return getPrefs().getInt("PREF_DB_VERSION", 0);}
  
}
