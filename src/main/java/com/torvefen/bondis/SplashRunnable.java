/*
 * Runnable that moves the splash activity on to its next activity when run.
 */
package com.torvefen.bondis;

class SplashRunnable implements Runnable {
  final SplashActivity activity;
  SplashRunnable(SplashActivity activity) {this.activity=activity;}
  @Override
  public void run(){
    activity.startNextActivity();
  }
}
