/*
 * Click handler that opens the activity's dialog with id 5.
 */
package com.torvefen.bondis;

import android.view.View;

class SearchOptionsDialogListener implements View.OnClickListener {
  final SearchActivity activity;
  SearchOptionsDialogListener(SearchActivity activity) {this.activity=activity;}
  @Override
  public void onClick(View v) {activity.showDialog(5);}
}
