/*
 * Submit handler: if either the from or the to place is unset it shows dialog 3; otherwise it
 * starts the results activity, which reads both places from the application.
 */
package com.torvefen.bondis;

import android.content.Intent;
import android.view.View;

class SearchSubmitListener implements View.OnClickListener {
  final SearchActivity activity;
  SearchSubmitListener(SearchActivity activity) {this.activity=activity;}
  @Override
  public void onClick(View v) {
    BondisApplication application=BondisApplication.getInstance();
    if ((application.getFrom()==null)||(application.getTo()==null)){
      activity.showDialog(3);
    } else {
      Intent showResults=new Intent(activity.getApplicationContext(), ResultsActivity.class);
      activity.startActivity(showResults);
    }
  }
}
