/*
 * Shows the list's single loading or error row from one layout that holds both a progress view and
 * an error block. showError and showProgress each set both parts so only one is visible. The
 * adapter calls showProgress when it creates a loading row and showError when it binds an error
 * row.
 */
package jp.lorbeza.app.view.home.tabs.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class KeepSearchErrorProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val progress: View by lazy { itemView.findViewById(R.id.progress) }
    private val errorLayout: View by lazy { itemView.findViewById(R.id.error) }
    private val errorText: AppCompatTextView by lazy { itemView.findViewById(R.id.errorText) }

    fun showError(error: String) {
        errorText.text = error
        errorLayout.isVisible = true
        progress.visibility = hiddenVisibility
    }

    fun showProgress() {
        errorLayout.visibility = hiddenVisibility
        progress.isVisible = true
    }

    companion object {
        private const val hiddenVisibility = View.GONE
        fun create(inflater: LayoutInflater, parent: ViewGroup): KeepSearchErrorProgressViewHolder {
            val view = inflater.inflate(R.layout.item_keep_search_error, parent, false)
            return KeepSearchErrorProgressViewHolder(view)
        }
    }
}
