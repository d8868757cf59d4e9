/*
 * Shows the tags of one search tag group in a drawer that opens from the end edge. A fragment
 * launches it for a result and passes a SearchItem.TagInfo extra. onCreate hands the tag info to
 * the injected view model, fills the list from the view model's sorted tags and opens the drawer
 * after a short delay. The screen lasts only as long as the drawer: closing it, the drawer
 * settling idle while closed, or Back all finish the activity. onRetry writes the checked states
 * back into the view model and returns the updated tag info as RESULT_OK before closing;
 * onComplete only clears the checks.
 */
package jp.lorbeza.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DrawerBinding
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.ShowType
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.adapter.SearchTagAdapter
import jp.lorbeza.app.viewmodel.ChildDrawerViewModel

class ChildDrawerActivity: AppCompatActivity(), PageLoadView {
    private lateinit var binding: DrawerBinding

    @Inject
    lateinit var childDrawerViewModel: ChildDrawerViewModel

    companion object {
        /**
         * The same key names both the incoming extra and the extra in the result Intent.
         */
        private const val EXTRA_TAG_INFO = "extra_tag_info"
        fun start(fragment: Fragment, requestCode: Int, tagInfo: SearchItem.TagInfo) {
            val intent = Intent(fragment.context, ChildDrawerActivity::class.java)
            intent.putExtra(EXTRA_TAG_INFO, tagInfo)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, drawerLayout: DrawerLayout) {
        val adapter = SearchTagAdapter(this)
        // This runs before sortedTags is read, so the adapter gets the list as it stands after the
        // call.
        childDrawerViewModel.expandCheckedSubGroups()
        adapter.addItems(childDrawerViewModel.sortedTags)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(DrawerLockScrollListener(drawerLayout))
    }

    private fun setupDivider(recyclerView: RecyclerView, showType: Int?) {
        val divider = DividerItemDecoration(recyclerView.context, LinearLayoutManager(this).orientation)
        // showType is compared with the HIERARCHY ordinal. For example, if HIERARCHY has ordinal
        // 1, then showType 1 gives a transparent, invisible divider, while null or any other value
        // gives the visible one.
        val drawableResourceId = if (showType != null && showType == ShowType.HIERARCHY.ordinal) {
            R.drawable.transparent }
        else {
            R.drawable.divider
        }
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(this, drawableResourceId)?.let {
            divider.setDrawable(it)
        }
        recyclerView.addItemDecoration(divider)
    }

    private fun setupDrawerListener(drawerLayout: DrawerLayout) {
        // The toggle is used only as a drawer listener; no toolbar is passed to it.
        drawerLayout.addDrawerListener(object : ActionBarDrawerToggle(
                this, drawerLayout,
                null, R.string.page_title_from_search_result, R.string.search_close
        ) {
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
                // The isFinishing checks stop finish from running twice, since both callbacks and
                // the Back key can end the screen.
                if (!isFinishing) {
                    finish()
                }
            }

            override fun onDrawerStateChanged(activeState: Int) {
                super.onDrawerStateChanged(activeState)
                // When the drawer settles idle and is not open, the activity finishes too, so a
                // close that does not reach onDrawerClosed still ends the screen.
                if (activeState == DrawerLayout.STATE_IDLE) {
                    if (!binding.drawerView.isDrawerOpen(Gravity.END) && !isFinishing) {
                        finish()
                    }
                }
            }
        })

        // The drawer starts closed and is opened from the main looper 200 ms after setup.
        Handler(mainLooper).postDelayed(
                { drawerLayout.openDrawer(Gravity.END) }
                , 200)
    }

    override fun onRetry() {
        // The cast relies on setupRecyclerView having set a SearchTagAdapter.
        val items = (binding.menuList.adapter as SearchTagAdapter).getItems()
        childDrawerViewModel.syncCheckedState(items)
        val intent = Intent()
        intent.putExtras(Bundle().apply { putSerializable(EXTRA_TAG_INFO, childDrawerViewModel.tagInfo) })
        setResult(Activity.RESULT_OK, intent)
        // The result is set before the drawer closes, because the close listener calls finish and
        // the result then goes back to the fragment.
        binding.drawerView.closeDrawer(Gravity.END)
    }

    override fun finish() {
        super.finish()
        // The same animation is used for entering and exiting, applied on every finish.
        overridePendingTransition(R.anim.stay_animation, R.anim.stay_animation)
    }

    override fun onComplete() {
        (binding.menuList.adapter as SearchTagAdapter).clearAllChecks()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_child_drawer)
        // If the extra is missing or has the wrong type, the activity finishes at once and nothing
        // below runs.
        val tagInfo = intent.getSerializableExtra(EXTRA_TAG_INFO) as? SearchItem.TagInfo
        if (tagInfo == null) {
            finish()
            return
        }
        binding.setActivityHandler(this)
        childDrawerViewModel.tagInfo = tagInfo
        binding.setViewModel(childDrawerViewModel)
        val recyclerView = binding.menuList
        val drawerLayout = binding.drawerView
        setupRecyclerView(recyclerView, drawerLayout)
        setupDrawerListener(drawerLayout)
        setupDivider(recyclerView, tagInfo.showType)
        EventTracker.ScreenEventLogger.logSearchRefainTagView(tagInfo.tagGroupId)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed. When the drawer is open, it only closes the drawer, and the
            // drawer listener then finishes the activity.
            if (binding.drawerView.isDrawerOpen(Gravity.END)) {
                binding.drawerView.closeDrawer(Gravity.END)
            } else if (!isFinishing) {
                finish()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
