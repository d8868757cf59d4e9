/*
 * Adds setScrollListener, which only delegates to setOnScrollChangedListener.
 */
package jp.lorbeza.app.view.customview

fun NotifyingScrollView.setScrollListener(listener: NotifyingScrollView.OnScrollChangedListener)
        = setOnScrollChangedListener(listener)
