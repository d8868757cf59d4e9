package jp.lorbeza.app.view.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.usecase.TopCategoryTabUsecase
import jp.lorbeza.usecase.data.TopCategoryTabItem

/**
 * Screen listing the top category tabs with a checkbox each. Leaving it saves the checked tabs and
 * returns whether the saved set changed.
 */
class AddCategoryActivity : AppCompatActivity() {

    lateinit var homeTabUsecase: TopCategoryTabUsecase

    private val disposables = CompositeDisposable()
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_category_list)
    }
    private val progressBar: View by lazy {
        findViewById<View>(R.id.progress_bar)
    }
    private val error: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.layout_error)
    }
    private val headerLayout: TextView by lazy {
        findViewById<TextView>(R.id.tv_category_list_header)
    }

    /**
     * onBackPressed never calls super, so the screen only closes through finish() in
     * setCategoryResult. This flag makes the save run once, even if back is pressed again while it
     * is pending.
     */
    private var backAllowed = true
    // Set once loading succeeds, so that nothing is saved on leaving before then or after a failure
    private var shouldSaveResult = false

    private val adapter = SelectableCategoryAdapter()

    override fun onBackPressed() {
        if (backAllowed) {
            backAllowed = false
            setCategoryResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        setContentView(R.layout.activity_add_category)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(R.string.category_list_title)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        disposables.apply {
            val categoriesSingle = loadCategory()

            // An empty list still sets shouldSaveResult, so leaving saves an empty
            // selection.
            add(categoriesSingle.subscribe({ items ->
                shouldSaveResult = true
                if (items.isEmpty()) {
                    error.visibility = View.VISIBLE
                    headerLayout.visibility = View.GONE
                } else {
                    adapter.setItems(items)
                }
            }, {
                error.visibility = View.VISIBLE
                headerLayout.visibility = View.GONE
                // The adapter holds no items here, so a save would send an empty selection.
                shouldSaveResult = false
            }))
        }

        AnalyticsTracker.setPageName("home_category")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending load or save so its callbacks no longer reach this activity's views.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow takes the same path as back, so the selection is saved either way.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    private fun setCategoryResult() {
        if (shouldSaveResult) {
            val single = homeTabUsecase.saveSelectedCategoryTabs(adapter.getSelectedItems())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after success or error, so a failed save still closes the screen. No
                    // result is set then, and the caller gets RESULT_CANCELED.
                    finish()
                }
            disposables.add(single.subscribe({ isChanged ->
                val intent = Intent().apply {
                    // Set only when the save succeeds.
                    putExtra(intentKeyChangedCategory, isChanged)
                }
                setResult(Activity.RESULT_OK, intent)
            }, {
            }))
        } else {
            finish()
        }
    }

    private fun loadCategory(): Single<List<TopCategoryTabItem>> {
        return homeTabUsecase.getTopCategoryTabs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Shown on subscription and hidden after success, error or dispose.
                progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                progressBar.visibility = View.GONE
            }
    }

    /**
     * Replaces the tapped row with a new selected or unselected item instead of changing it in
     * place.
     */
    private class SelectableCategoryAdapter() : CategoryListAdapter() {

        override fun onCategoryChecked(item: TopCategoryTabItem, position: Int) {
            val storeItems = item.createSelectedItem()
            updateItem(storeItems, position)
        }

        override fun onCategoryUnchecked(item: TopCategoryTabItem, position: Int) {
            val storeItems = item.createUnselectedItem()
            updateItem(storeItems, position)
        }
    }

    companion object IntentFactory {

        private const val intentKeyChangedCategory = "changed_category"

        fun newIntent(context: Context): Intent {
            return Intent(context, AddCategoryActivity::class.java)
        }
    }
}
