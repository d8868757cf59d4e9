/*
 * Wraps one TextView row for a RecyclerView list. create inflates the row layout, and setMessage
 * writes text into that same view.
 */
package jp.lorbeza.app.view.home.tabs.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HistoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Throws ClassCastException if the inflated root is not a TextView.
     */
    fun setMessage(message: String) {
        (itemView as TextView).apply {
            text = message
        }
    }

    companion object {

        /**
         * Inflates with attachToRoot false, because RecyclerView attaches rows to the parent
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): HistoryViewHolder {
            // layout whose root view is a TextView
            return inflater.inflate(2131558828, parent, false).let { itemView ->
                HistoryViewHolder(itemView)
            }
        }

    }
}
