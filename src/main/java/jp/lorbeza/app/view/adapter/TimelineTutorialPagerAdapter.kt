/*
 * Pages a ViewPager2 through the timeline tutorial contents, with one TimelineTutorialFragment per
 * entry. The list reference is taken once, when the companion object first loads, and every
 * instance shares it.
 */
package jp.lorbeza.app.view.adapter

import androidx.fragment.app.Fragment
import jp.lorbeza.app.data.TimelineTutorialContent
import jp.lorbeza.app.view.fragment.TimelineTutorialFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/*
 * タイムラインチュートリアルのViewPagerのアダプタ
 */
class TimelineTutorialPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        private val contents = TimelineTutorialContent.contents
    }

    override fun createFragment(position: Int): Fragment = TimelineTutorialFragment.newInstance(contents[position])

    override fun getItemCount(): Int = contents.size
}
