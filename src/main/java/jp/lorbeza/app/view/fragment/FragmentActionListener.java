/*
 * Has three abstract methods, so implementers must supply all three and no lambda fits.
 */
package jp.lorbeza.app.view.fragment;

public interface FragmentActionListener {
  void onPrimaryAction();
  void onSecondaryAction();
  void onDismiss();
}
