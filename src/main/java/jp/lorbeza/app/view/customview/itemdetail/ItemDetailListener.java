/*
 * Single-method callback taking no arguments and returning nothing, so a lambda can implement it.
 */
package jp.lorbeza.app.view.customview.itemdetail;

public interface ItemDetailListener {
  void onItemDetailAction();
}
