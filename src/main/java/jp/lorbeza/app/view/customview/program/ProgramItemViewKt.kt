/*
 * Extension setters that forward to ProgramItemView. setItems appends cards rather than replacing
 * the ones already shown.
 */
package jp.lorbeza.app.view.customview.program

import jp.lorbeza.app.usecase.MemberWatchUseCase
import jp.lorbeza.usecase.data.ListItem

fun ProgramItemView.setItems(it: List<ListItem>?) {
    this.addItems(it)
}

fun ProgramItemView.setListener(listener: ProgramItemListener?) {
    this.listener = listener
}

fun ProgramItemView.setUseCase(useCase: MemberWatchUseCase) {
    this.useCase = useCase
}
