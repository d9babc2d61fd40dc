/*
 * After every edit, hands the whole filter text to the bus list adapter's filter; the adapter's
 * filter query provider does the narrowing. Only afterTextChanged acts.
 */
package com.torvefen.bondis;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the bus list by the text typed in its filter field.
 */
class BusFilterWatcher implements TextWatcher {
  final ListBusesActivity activity;
  BusFilterWatcher(ListBusesActivity activity) {this.activity=activity;}
  @Override
  public void afterTextChanged(Editable s) {activity.adapter.getFilter().filter(s);}
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
