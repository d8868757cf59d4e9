/*
 * Single no-argument callback, so a lambda or method reference can implement it.
 */
package jp.lorbeza.app.view.fragment;

public interface ActionListener {
  void onAction();
}
