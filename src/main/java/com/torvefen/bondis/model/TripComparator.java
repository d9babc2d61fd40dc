/*
 * Orders TripInfo objects by ascending sortKey; a null sortKey or a non-TripInfo argument makes
 * compare throw.
 */
package com.torvefen.bondis.model;

import java.util.Comparator;

public class TripComparator implements Comparator {

  public int compareBySortKey(TripInfo t1, TripInfo t2) {
    return t1.sortKey.compareTo(t2.sortKey);
  }

  @Override
  public int compare(Object object1, Object object2) {
    return compareBySortKey((TripInfo) object1, (TripInfo) object2);
  }

}
