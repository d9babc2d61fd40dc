/*
 * Stores the walking distance picked in dialog 5 and dismisses the dialog; later searches read it
 * through AppPreferences.
 */
package com.torvefen.bondis;

import android.content.DialogInterface;

/**
 * Stores the walking distance chosen in dialog 5 and closes it.
 */
class WalkBlocksClickListener implements DialogInterface.OnClickListener {
  final SearchActivity activity;
  WalkBlocksClickListener(SearchActivity activity) {this.activity=activity;}
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which indexes the same array the dialog lists, so it stays in range. The choice's text is
    // stored as is: SearchTest picks item 0 and reads back 2.
    activity.preferences.setMaxWalkBlocks(activity.walkBlocksChoices[which]);
    // Single-choice items do not close the dialog by themselves.
    dialog.dismiss();
  }
}
