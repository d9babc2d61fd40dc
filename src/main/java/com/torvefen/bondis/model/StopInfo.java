/*
 * Mutable holder of a stop's index, name and address.
 */
package com.torvefen.bondis.model;

public class StopInfo {
  
  public int index;
  
  public String name;
  
  public String address;

}
