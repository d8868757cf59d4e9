/*
 * Lets the user pick paid options for one item and returns the choice to the calling activity as a
 * result. start() packs the item, any previous selection and a scroll position into the intent.
 * onCreate injects dependencies, sets up the toolbar, then builds a PaidOptionViewModel from those
 * extras and binds it to a RecyclerView. Two view-model streams drive the screen: a clear event
 * redraws the whole list, and a decide event sends the selection back and closes the screen. Both
 * subscriptions are dropped in onDestroy.
 */
package jp.lorbeza.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.disposables.CompositeDisposable

import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.SelectedPaidOptionData
import jp.lorbeza.app.model.ItemOption
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.adapter.ItemPaidOptionAdapter
import jp.lorbeza.app.viewmodel.PaidOptionViewModel

class ItemPaidOptionSelectActivity : AppCompatActivity() {

    companion object {
        /**
         * Opened for a result with request code 787, so the caller must match that code when
         * reading "EXTRA_OPTION_SELECT_DATA" from the returned intent.
         */
        fun start(context: Activity, itemOption: ItemOption, selectedPaidOptionData: SelectedPaidOptionData?, position: Int) {
            val intent = Intent(context, ItemPaidOptionSelectActivity::class.java)
            intent.putExtra("SEQ_EXHIBIT_ID", itemOption)
            intent.putExtra("SELECTED_OPTION_DATA", selectedPaidOptionData)
            intent.putExtra("SELECT_POSITION", position)
            context.startActivityForResult(intent, 787)
        }
    }

    /**
     * The first access inflates the layout and sets it as the content view, so setupToolbar's call
     * in onCreate is what puts the layout on screen.
     */
    private val binding: app.databinding.DetailBindingBase by lazy {
        DataBindingUtil.setContentView<app.databinding.DetailBindingBase>(this, R.layout.activity_item_paid_option_select)
    }

    lateinit var viewModel: PaidOptionViewModel
    private val disposables = CompositeDisposable()

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setTitle(R.string.item_option)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
        }
    }

    private fun setupViewModel() {



        // Defaults to 0, which makes the list start at its top when no position was passed.
        val selectedPosition = intent.getIntExtra("SELECT_POSITION", 0)
        // Without an ItemOption the method returns here, so no view model, adapter or
        // subscriptions are set up.
        val itemOption = (intent.getSerializableExtra("SEQ_EXHIBIT_ID") as? ItemOption) ?: return
        // ここでオプションのコピーを作成します
        val selectedDataCopy = (intent.getSerializableExtra("SELECTED_OPTION_DATA") as? SelectedPaidOptionData)?.copy() ?: SelectedPaidOptionData.instance()

        viewModel = PaidOptionViewModel(selectedDataCopy, itemOption)
        binding.setViewModel(viewModel)

        val recyclerView = binding.recyclerView.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(3)
        }

        val adapter = ItemPaidOptionAdapter(this, viewModel)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        (recyclerView.layoutManager?.scrollToPosition(selectedPosition))
        // A clear event can change any row, so the whole list is redrawn instead of single items.
        disposables.add(viewModel.getClearObservable().subscribe{
            adapter.notifyDataSetChanged()
        })
        // The emitted selection becomes the RESULT_OK payload, and the screen closes right away.
        disposables.add(viewModel.getDecideObservable().subscribe {
            val intent = Intent()
            intent.putExtra("EXTRA_OPTION_SELECT_DATA", it)
            this.setResult(Activity.RESULT_OK, intent)
            this.finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        setupToolbar()
        setupViewModel()
        EventTracker.ScreenEventLogger.logItemOptionView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends both view-model subscriptions so their callbacks no longer reach this activity.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen without calling setResult, so the caller gets RESULT_CANCELED and
        // keeps its previous selection.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            false
        }
    }
}
