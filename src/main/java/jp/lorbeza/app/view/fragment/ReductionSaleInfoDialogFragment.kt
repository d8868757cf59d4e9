/*
 * Shows a modal about the reduction sale, with a close button and a link row. showModal logs the
 * tap, returns early when ClickTracker reports the tag as already added, and otherwise shows a new
 * instance with the screen type stored as an ordinal in its arguments. onStart sizes the window
 * and restores the screen type, which the link tap reads for its own log call before opening the
 * web page and dismissing.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.common.getScreenWidth
import app.common.ClickTracker
import app.links.ServerConfig

import jp.lorbeza.app.R
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker

class ReductionSaleInfoDialogFragment : DialogFragment() {

    companion object Launcher {

        fun showModal(
            fragmentManager: FragmentManager,
            screenType: ScreenType,
            tag: String = "reduction_sale_info_modal"
        ) {
            // The tap is logged before the duplicate check, so it is recorded even when no new
            // dialog is shown.
            EventTracker.ActionEventLogger.logRsModalTap(screenType == ScreenType.SEARCH)
            if (ClickTracker.isAlreadyAdded(fragmentManager, tag)){
                return
            }
            ReductionSaleInfoDialogFragment().run {
                arguments = Bundle().apply {
                    // The ordinal is mapped back with values() in onStart, so reordering
                    // ScreenType entries changes what a stored value means.
                    putInt("key_from", screenType.ordinal)
                }
                show(fragmentManager, tag)
            }
        }
    }

    private lateinit var screenType: ScreenType

    private fun onCloseClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onKangenSelectClick(context: Context, dialog: Dialog, view: View) {
        val url = "${ServerConfig.webBaseUrl()}/event/kangen-select/index.html"
        EventTracker.ActionEventLogger.logRsModalLpTap(screenType == ScreenType.SEARCH)
        DeepLinkHandler.openUrl(context, url)
        dialog.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the default dialog is returned with none of these views or listeners.
        val context = context?:return super.onCreateDialog(savedInstanceState)

        return Dialog(context, R.style.DialogTheme).apply {
            setContentView(R.layout.dialog_reduction_sale_info)
            findViewById<View>(R.id.closeButton).setOnClickListener { onCloseClick(this, it) }
            setCanceledOnTouchOutside(true)
            findViewById<TextView>(R.id.kangenSelectTextView).setOnClickListener { onKangenSelectClick(context, this, it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is 80% of the screen width, for example 1080 px gives 864; with no context
        // the fallback 1 gives 0.8, which becomes 0.
        val width = (context?.getScreenWidth() ?: 1) * 0.8
        dialog?.window?.setLayout(
                width.toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // screenType is only set here, so the link click depends on onStart having run first.
        screenType = ScreenType.values()[arguments!!.getInt("key_from")]
    }

    /**
     * Repeats the duplicate check and calls showNow, which commits at once, so an immediate second
     * call finds the tag already added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (ClickTracker.isAlreadyAdded(manager, tag)){
            return
        }
        super.showNow(manager, tag)
    }

    enum class ScreenType {
        SEARCH,
        ITEM_DETAIL
    }
}
