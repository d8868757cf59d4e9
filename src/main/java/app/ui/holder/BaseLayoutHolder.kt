/*
 * Keeps the root view public and finds its base ConstraintLayout and RecyclerView by id once.
 */
package app.ui.holder

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import resources.R

class BaseLayoutHolder(
    val root: View,
) {
    val baseLayout: ConstraintLayout = root.findViewById(R.id.ck_base_layout)
    val recyclerView: RecyclerView = root.findViewById(R.id.ck_recycler_view)
}
