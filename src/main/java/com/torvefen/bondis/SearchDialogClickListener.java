/*
 * Dialog item handler that passes the chosen item index to the activity's address lookup, with 0
 * as the second argument.
 */
package com.torvefen.bondis;

import android.content.DialogInterface;

class SearchDialogClickListener implements DialogInterface.OnClickListener {
  final SearchActivity activity;
  SearchDialogClickListener(SearchActivity activity) {this.activity=activity;}
  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.lookupAddress(which, 0);
  }
}
