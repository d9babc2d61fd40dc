/*
 * Keyboard action handler: the search action runs the activity's address lookup with arguments 0
 * and 0 and is reported as handled; any other action returns false so that default handling goes
 * on.
 */
package com.torvefen.bondis;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchActivity activity;
  SearchEditorActionListener(SearchActivity activity) {this.activity=activity;}
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled=false;
    switch (actionId) {
      case EditorInfo.IME_ACTION_SEARCH:
        activity.lookupAddress(0, 0);
        handled=true;
        break;
    }
    return handled;
  }
}
