/*
 * Final holder that only wraps a view, for rows that need no binding state.
 */
package jp.lorbeza.app.view.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View): RecyclerView.ViewHolder(view)
