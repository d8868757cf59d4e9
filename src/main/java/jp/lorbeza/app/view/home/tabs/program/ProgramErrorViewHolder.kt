/*
 * A list row that shows either a progress indicator or an error message in its place. Its views
 * are looked up on first use and cached, and showError or showProgress switches between the two
 * states.
 */
package jp.lorbeza.app.view.home.tabs.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class ProgramErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramErrorViewHolder {
            // The view is not attached to the parent here, because RecyclerView adds the row
            // itself.
            val view = inflater.inflate(R.layout.item_program_error, parent, false)
            return ProgramErrorViewHolder(view)
        }
    }

    private val progress: View by lazy { itemView.findViewById<View>(R.id.progress) }
    private val errorLayout: View by lazy { itemView.findViewById<View>(R.id.layout_error) }
    private val errorText: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.text_error) }

    fun showError(error: String) {
        errorText.text = error
        errorLayout.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    /**
     * The error text is left as it was; the next showError call replaces it.
     */
    fun showProgress() {
        errorLayout.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }
}
