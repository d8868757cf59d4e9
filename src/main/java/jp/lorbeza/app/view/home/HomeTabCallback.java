/*
 * Single no-argument callback, so a lambda can implement it.
 */
package jp.lorbeza.app.view.home;

public interface HomeTabCallback {
  void onTabReselected();
}
