/*
 * Open holder that only wraps a view, so subclasses can add their own binding.
 */
package jp.lorbeza.app.view.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GenericViewHolder(view: View): RecyclerView.ViewHolder(view)
