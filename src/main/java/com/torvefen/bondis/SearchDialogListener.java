/*
 * Click handler that opens the activity's dialog with id 4.
 */
package com.torvefen.bondis;

import android.view.View;

class SearchDialogListener implements View.OnClickListener {
  final SearchActivity activity;
  SearchDialogListener(SearchActivity activity) {this.activity=activity;}
  @Override
  public void onClick(View v) {activity.showDialog(4);}
}
