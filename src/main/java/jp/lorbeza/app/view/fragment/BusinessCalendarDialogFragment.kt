/*
 * Shows a shop's business calendar in a dialog, with one month view per month and optional legend
 * and notice rows. The shop id travels in the fragment arguments from newInstance to loadCalendar.
 * onCreate injects the use case, and onCreateView inflates the binding before it calls
 * loadCalendar. loadCalendar fetches on the io scheduler, then fills the binding on the main
 * thread. onDestroyView disposes that subscription.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import app.common.getDimenPixelSize
import app.databinding.ButtonRowBindingBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.view.customview.BusinessCalendarView
import jp.lorbeza.service.model.BusinessCalendar
import jp.lorbeza.usecase.BusinessCalendarUsecase
import app.links.ServerConfig

class BusinessCalendarDialogFragment : AppCompatDialogFragment() {

    private lateinit var binding: ButtonRowBindingBase

    private var calendarDisposable: Disposable? = null

    @Inject
    lateinit var calendarUseCase: BusinessCalendarUsecase

    companion object {

        /**
         * Puts the shop id in the arguments Bundle under "key_shop_id", the same key loadCalendar
         * reads back, so the id survives when the fragment is re-created.
         */
        fun newInstance(shopId: Long): BusinessCalendarDialogFragment {
            return BusinessCalendarDialogFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("key_shop_id", shopId)
                arguments = bundle
            }
        }

        /**
         * Used by the close button set up in onCreateView; it only dismisses the given fragment.
         */
        private fun onCloseClicked(fragment: BusinessCalendarDialogFragment, it: View) {
            fragment.dismiss()
        }

    }

    private fun loadCalendar() {

        // The cast is non-null, so it throws when the arguments or the key are absent.
        val shopId = arguments?.getSerializable("key_shop_id") as Long

        // dimen resource id of the bottom margin between calendars
        val marginBottom = 2131165309
        // A single params object is shared by every month view. Its bottom margin is set only
        // while a context exists; otherwise all margins stay zero.
        val divLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        context?.let {
            divLayoutParams.setMargins(0, 0, 0, it.getDimenPixelSize(marginBottom));
        }

        // The fetch runs on the io scheduler and results arrive on the main thread, because the
        // consumer changes views.
        val flowable = calendarUseCase.get(ServerConfig.businessCalendarUrl(shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The disposable is kept so onDestroyView can stop callbacks that would write into a
        // destroyed binding.
        calendarDisposable = flowable.subscribe(Consumer { calendar ->
            applyDateTypeVisibility(calendar)
            // This must run after applyDateTypeVisibility, because it shows text only beside rows
            // that call has made visible.
            applyTextLabels(calendar)
            // year, month and dateType are read as parallel lists by index. For example, two years
            // add two month views in list order, and an empty year list adds none.
            for (i in 0..(calendar.year.size - 1)) {

                val calendarView = if (context != null) BusinessCalendarView(context!!) else null

                calendarView?.showMonth(
                        year = calendar.year[i],
                        month = calendar.month[i],
                        mCalendar = calendar.dateType?.get(i))

                calendarView?.layoutParams = divLayoutParams
                binding.secondRow.addView(calendarView)
            }
        }, Consumer {
            Toast.makeText(context, R.string.string_an_error_has_occurred_please_try_again, Toast.LENGTH_LONG).show()
            dismiss() }
        )

    }

    /**
     * Each dateType entry is a collection of codes. Codes 1, 2 and 3 reveal the seventh, third and
     * fifth rows, and each also reveals firstRow. For example, [[1,3]] shows the seventh, fifth
     * and first rows. Rows are only ever made visible here, never hidden.
     */
    private fun applyDateTypeVisibility(calendar: BusinessCalendar) {
        val list = calendar.dateType
        list?.forEach {
            if (it.contains(1)) {
                binding.seventhRow.visibility = View.VISIBLE
                binding.firstRow.visibility = View.VISIBLE
            }
            if (it.contains(2)) {
                binding.thirdRow.visibility = View.VISIBLE
                binding.firstRow.visibility = View.VISIBLE
            }
            if (it.contains(3)) {
                binding.fifthRow.visibility = View.VISIBLE
                binding.firstRow.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Texts are used only when there are exactly three of them, in the order owner notice,
     * business hours, holidays. Each one shows only if it is non-empty and its matching row is
     * visible. A null text array shows the simple owner label instead.
     */
    private fun applyTextLabels(calendar: BusinessCalendar) {

        val array = calendar.text

        if (array != null) {
            if (array.size == 3) {

                // 店からのお知らせ
                if (array[0].length > 0) {
                    if (binding.seventhRow.visibility == View.VISIBLE) {
                        binding.eighthRow.visibility = View.VISIBLE
                        binding.thirdLabel.text = buildLabel(array[0], R.string.string_message_from_shop_owner)
                    }
                }

                // 営業時間について
                if (array[1].isNotEmpty()) {
                    if (binding.thirdRow.visibility == View.VISIBLE) {
                        binding.fourthRow.visibility = View.VISIBLE
                        binding.firstLabel.text = buildLabel(array[1], R.string.string_business_hours)
                    }
                }

                // 定休日について
                if (array[2].isNotEmpty()) {
                    if (binding.fifthRow.visibility == View.VISIBLE) {
                        binding.sixthRow.visibility = View.VISIBLE
                        binding.secondLabel.text = buildLabel(array[2], R.string.string_holiday)
                    }
                }

            }
        } else {
            // No text given
            binding.eighthRow.visibility = View.VISIBLE
            binding.thirdLabel.text = buildLabel("", R.string.string_message_from_shop_owner_simple)
        }
    }

    /**
     * Only the resource string is bold. For example, a resource string of length 4 gets bold on
     * indices 0 to 4, and the subject follows in plain style.
     */
    private fun buildLabel(subject: CharSequence, resIdSubject: Int): SpannableStringBuilder {
        val length = getString(resIdSubject).length
        val ssb = SpannableStringBuilder()
                .append(getString(resIdSubject) + subject);
        ssb.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * Injection has to happen here, before onCreateView calls loadCalendar, which uses
     * calendarUseCase.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = activity?.application as LorbezaApplication
        app.component.inject(this)
    }

    /**
     * Touching outside the dialog closes it. The framework default is used only when no context
     * exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context?.let {
            val dialog = Dialog(it, R.style.DialogTheme)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.button_row, null, false)
        binding.button.setOnClickListener { onCloseClicked(this, it) }
        // This call comes after binding is assigned, because the subscription callbacks write into
        // it.
        loadCalendar()
        return binding.root
    }

    override fun onDestroyView() {
        calendarDisposable?.dispose()
        calendarDisposable = null
        super.onDestroyView()
    }

}
