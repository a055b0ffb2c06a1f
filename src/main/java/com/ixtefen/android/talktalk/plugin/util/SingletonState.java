/*
 * Lazily created single instance that holds one boolean flag, which reset sets back to false.
 */
package com.ixtefen.android.talktalk.plugin.util;

public class SingletonState {

  private static SingletonState instance;

  private boolean flag;
  /**
   * Rechecks inside the class lock, so threads racing past the first check do not both construct
   * an instance.
   */
  public static SingletonState getInstance(){
    if (instance == null) {
      synchronized (SingletonState.class) {
        if (instance == null) {
          instance = new SingletonState();
        }
      }
    }
    return instance;
  }

  private SingletonState() {
    reset();
  }

  public void reset(){
    flag = false;
  }

}
