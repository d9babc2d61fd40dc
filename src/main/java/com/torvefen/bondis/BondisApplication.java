/*
 * Keeps the state that screens hand each other in one Application object reached through the
 * static getInstance. The search screen stores geocoded candidates here before it opens the
 * navigation map. A map screen stores the place it picked, and the search screen's result handler
 * then copies that place into from or to. Nothing is persisted, so every field lasts only as long
 * as the process.
 */
package com.torvefen.bondis;

import android.app.Application;

import com.torvefen.bondis.geocoding.Place;

import java.util.List;

/**
 * Holds what the screens hand each other: the chosen from and to places, the place a map screen
 * selected, and the geocoded candidates that the navigation map walks.
 */
public class BondisApplication extends Application {
  /**
   * Set in onCreate, so getInstance returns null until the platform has created the application
   * object.
   */
  private static BondisApplication instance;
  private Place from;
  private Place to;
  private Place selectedPlace;
  /**
   * Raw list kept exactly as given. Each typed-address lookup in SearchActivity replaces it.
   */
  private List navigationSteps;

  public static BondisApplication getInstance(){return instance;}

  @Override
  public void onCreate(){
    super.onCreate();
    instance=this;
  }

  public Place getFrom(){return from;}
  public void setFrom(Place from){this.from=from;}
  public Place getTo(){return to;}
  public void setTo(Place to){this.to=to;}
  public Place getSelectedPlace(){return selectedPlace;}
  public void setSelectedPlace(Place place){selectedPlace=place;}
  public List getNavigationSteps(){return navigationSteps;}
  public void setNavigationSteps(List steps){navigationSteps=steps;}
}
