package com.torvefen.bondis.model;

/**
 * sortKey must be non-null before sorting with TripComparator, which unboxes it.
 */
public class TripInfo {
  
  public int routeId;
  
  public int fromStop;
  
  public int toStop;
  
  public String label;
  
  public int busNumber;
  
  /**
   * Key used to order trips.
   */
  public Integer sortKey;
  
}
