/*
 * Single-method callback that receives a ListItem, so a lambda can implement it.
 */
package jp.lorbeza.app.view.customview.program;

import jp.lorbeza.usecase.data.ListItem;

public interface ProgramItemListener {
  void onProgramItemSelected(ListItem item);
}
