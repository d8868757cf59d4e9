/*
 * Base holder for a home-tab row made of a shared header (title plus optional link), a footer and
 * item-specific content. bind fills the header and footer through bindCommon, then hands the
 * content to the subclass's bindItem. Subclasses supply the header texts through resolveTitle and
 * resolveLinkText, and may override bindCommon. Each view is found in itemView once and then
 * cached.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

/**
 * T1 is the content passed to bindItem; clickItem takes a T2 and an Int that the subclass
 * supplies.
 */
abstract class BaseMainTabViewHolder<in T1, T2> protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is looked up in itemView on the first call of its getter.
     */
    private val container: Lazy<LinearLayout> = lazy { itemView.findViewById<LinearLayout>(R.id.container) }
    private val title: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.title) }
    private val link: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.link) }
    private val footer: Lazy<LinearLayout> = lazy { itemView.findViewById<LinearLayout>(R.id.footer_layout) }

    fun bind(content: T1, linkAction: (() -> Unit)?, clickItem: (T2, Int) -> Unit,
             footerAction: (() -> Unit)?) {
        // Header and footer are set before bindItem runs, so a subclass can change them in
        // bindItem.
        bindCommon(linkAction, footerAction)
        bindItem(content, clickItem)
    }

    abstract fun bindItem(content: T1, itemAction: (T2, Int) -> Unit)

    protected open fun bindCommon(linkAction: (() -> Unit)?, footerAction: (() -> Unit)?) {
        val ctx = itemView.context
        // A null title leaves the text the view already holds, for example from an earlier bind of
        // a recycled holder.
        resolveTitle(ctx)?.let { getTitle().text = it }
        // A null link text skips showLink, so the link keeps whatever visibility it had.
        resolveLinkText(ctx)?.let { showLink(it, linkAction) }

        // The footer listener is replaced on every bind, so with a null footerAction a tap does
        // nothing.
        getFooter().setOnClickListener { v -> footerAction?.invoke() }
    }

    fun getContainer(): LinearLayout {
        return container.value
    }

    fun getTitle(): TextView {
        return title.value
    }

    fun getLink(): TextView {
        return link.value
    }

    fun getFooter(): LinearLayout {
        return footer.value
    }

    abstract fun resolveTitle(ctx: Context): String?

    abstract fun resolveLinkText(ctx: Context): String?

    private fun showLink(text: String, linkAction: (() -> Unit)?) {
        val view = getLink()
        view.text = text
        // The link is shown even without an action; a listener is attached only when linkAction is
        // not null.
        view.visibility = View.VISIBLE
        linkAction?.let {
            getLink().setOnClickListener { v -> runAction(it, v) }
        }
    }

    private fun runAction(action: () -> Unit, v: View) {
        action.invoke()
    }

    companion object
}
