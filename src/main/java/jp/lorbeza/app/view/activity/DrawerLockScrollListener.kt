/*
 * While the RecyclerView is being dragged, the drawer is locked open so the drag cannot close it.
 * Every other scroll state sets the lock back to LOCK_MODE_UNDEFINED.
 */
package jp.lorbeza.app.view.activity

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

class DrawerLockScrollListener(private val drawerLayout: DrawerLayout): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val drawerMode = when(newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> DrawerLayout.LOCK_MODE_LOCKED_OPEN
            else -> DrawerLayout.LOCK_MODE_UNDEFINED
        }
        drawerLayout.setDrawerLockMode(drawerMode)
    }
}
