/*
 * Renders a category path as one text line of names joined by " ＞ ", each name a clickable span
 * that launches a search for that category. setCategoryInfo builds the text, makes the card
 * visible and installs LinkMovementMethod so the spans receive taps; the card stays hidden from
 * onFinishInflate until then.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import java.util.regex.Pattern
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Category
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.view.activity.SearchItemResultActivity

class CategoryInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val categoryLabel: AppCompatTextView by lazy { findViewById(R.id.categoryLabel) }
    private val separator = " ＞ "

    private fun buildCategoryText(categoryInfoList: List<Category.SubCategory>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        // Holds the end offset of each span placed so far; only the last entry is read, as the
        // start of the next search.
        val lastIndex = arrayListOf<Int>()
        categoryInfoList.forEach {
            if (builder.isNotEmpty()) {
                builder.append(separator)
            }
            builder.append(it.categName)

            it.categIcon
        }

        // Each name is searched after the end of the previous match so repeated names get their own span
        categoryInfoList.forEach {
            // Pattern.quote makes names that contain regex characters match literally.
            val pattern = Pattern.compile(Pattern.quote(it.categName))
            // For names A and B the text is "A ＞ B": A matches at 0..1, then B is searched from 1
            // and found at offset 3 of " ＞ B", giving 4..5.
            val index = if (lastIndex.isEmpty()) 0 else lastIndex.last()
            val displayedStr = builder.toString()
            val stringToSearch = displayedStr.substring(index)
            val matcher = pattern.matcher(stringToSearch)
            val start: Int
            val end: Int
            if (matcher.find()) {
                start = index + matcher.start()
                end = index + matcher.end()
            } else {
                // An unmatched name gets an empty 0..0 span and records end 0, so the following
                // name is searched from the start of the text again.
                start = 0
                end = 0
            }
            lastIndex.add(end)
            val clickableSpan = CategoryClickSpan(it, this)
            builder.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return builder
    }

    fun setCategoryInfo(categoryInfoList: List<Category.SubCategory>) {
        this.visibility = View.VISIBLE
        categoryLabel.text = buildCategoryText(categoryInfoList)
        // Without a link movement method, ClickableSpan.onClick is not dispatched.
        categoryLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_category_info, this)
        this.visibility = View.GONE
    }

    class CategoryClickSpan(private val subCategory: Category.SubCategory, private val view: CategoryInfoView) : ClickableSpan() {
        override fun onClick(widget: View) {
            SearchItemResultActivity.launchWithCategory(widget.context, SearchItem.CategoryInfo.valueOf(subCategory))
        }

        /**
         * Draws the spans in the app link colour without an underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            val color = ContextCompat.getColor(view.context, R.color.app_text_link)
            ds.color = color
            ds.isUnderlineText = false
            view.categoryLabel.invalidate()
        }

    }
}
