/*
 * Single-method callback taking an int index, so a lambda can implement it.
 */
package jp.lorbeza.app.view.fragment;

public interface TabIndexListener {
  void onTabSelected(int index);
}
