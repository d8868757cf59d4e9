/*
 * Image button that, once setOnProgramClicked has been called, opens a popup menu built from
 * live_menu when clicked. Only the program item triggers the given callback.
 */
package tv.every.check.sdk.presentation.view

import resources.R
import android.content.Context
import android.util.AttributeSet
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatImageButton

class LiveMenuButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    /**
     * Each call builds a new PopupMenu and replaces the click listener, so only the latest
     * callback is used.
     */
    fun setOnProgramClicked(onProgramClicked: () -> Unit) {
        PopupMenu(context, this).also { pm ->
            pm.menuInflater.inflate(R.menu.live_menu, pm.menu)
            pm.setOnMenuItemClickListener {
                if (it.itemId == R.id.program_menu_item) {
                    onProgramClicked()
                    true
                } else {
                    false
                }
            }
            setOnClickListener {
                pm.show()
            }
        }
    }
}
