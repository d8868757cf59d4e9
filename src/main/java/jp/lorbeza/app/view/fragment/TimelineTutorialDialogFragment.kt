/*
 * Builds the tutorial dialog from a title, a pager fed by TimelineTutorialPagerAdapter, and a tab
 * strip that TabLayoutMediator keeps in step with the pager.
 */
package jp.lorbeza.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.TabPagerBindingImpl
import com.google.android.material.tabs.TabLayoutMediator
import jp.lorbeza.app.R
import jp.lorbeza.app.view.adapter.TimelineTutorialPagerAdapter

/** The timeline tutorial (fragment_timeline_tutorial_dialog): its pages in a pager with a dot per page. */
class TimelineTutorialDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TabPagerBindingImpl.inflate(inflater, container, false)
        binding.titleFirst.setText(R.string.timeline_tutorial)
        binding.pager.adapter = TimelineTutorialPagerAdapter(this)
        // The empty callback leaves the tabs without text; the adapter must be set before
        // attach(), which builds one tab per page.
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()
        return binding.root
    }

    companion object {
        const val TAG = "TimelineTutorialDialogFragment"
    }
}
