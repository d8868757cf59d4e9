/*
 * Supplies ViewPager2 pages from fragment classes and argument bundles registered with addTab.
 * Each page is created on demand from the entry at its position, so tabs need to be added before
 * the pager asks for pages.
 */
package jp.lorbeza.app.view.favorite

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(activity: FragmentActivity, private val context: Context) :
    FragmentStateAdapter(activity) {

    private val tabs = mutableListOf<TabEntry>()

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        // Fragment.instantiate builds the class through its no-argument constructor and sets the
        // bundle as its arguments.
        return Fragment.instantiate(context, tab.fragment.name, tab.args)
    }

    fun addTab(fragment: Class<out Fragment>, bundle: Bundle?) {
        tabs.add(TabEntry(fragment, bundle))
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    private class TabEntry(val fragment: Class<out Fragment>, val args: Bundle?)
}
