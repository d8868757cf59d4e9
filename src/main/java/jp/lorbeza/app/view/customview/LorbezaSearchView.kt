/*
 * Search box that shows either a hint or a keyword taken from XML attributes. After
 * onFinishInflate inflates its layout, initViews calls refreshKeyword. That shows the hint when
 * the keyword is null or empty, or otherwise the keyword in its color, and initViews then applies
 * the search background. A later change to keyword only appears after refreshKeyword is called,
 * and that method needs the inflated views. On attach, the height is set to 48dp on tablets and
 * 40dp elsewhere.
 */
package jp.lorbeza.app.view.customview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.getDensity
import app.common.isTablet
import jp.lorbeza.app.R

/**
 * Unlike LorbezaHomeSearchView, the hint text here comes from the layout, with no width-based
 * choice.
 */
class LorbezaSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var keyword: String? = null
    /**
     * Null when the view is built without attributes, so the keyword view keeps its layout color.
     * Otherwise it defaults to R.color.black.
     */
    private var keywordColor: Int? = null
    private lateinit var hintView: TextView
    private lateinit var keywordView: TextView

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SearchView, defStyleAttr, defStyleAttr)
            keyword = typedArray.getString(R.styleable.SearchView_keyword)
            keywordColor = typedArray.getResourceId(R.styleable.SearchView_keywordColor, R.color.black)
            typedArray.recycle()
        }
    }

    @SuppressLint("InflateParams")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // hintView and keywordView exist only after this inflation, so initViews must run after
        // it.
        LayoutInflater.from(context).inflate(R.layout.layout_lorbeza_search_view, this)
        initViews()
    }

    private fun initViews() {
        hintView = findViewById(R.id.hint)
        refreshKeyword()
        setBackgroundResource(R.drawable.bg_search_view)
    }

    private fun showHint() {
        hintView.visibility = ViewGroup.VISIBLE
        keywordView.visibility = ViewGroup.GONE
    }

    private fun showKeyword() {
        hintView.visibility = ViewGroup.GONE
        keywordView.visibility = ViewGroup.VISIBLE
        keywordView.text = keyword
        keywordColor?.let {
            keywordView.setTextColor(
                ContextCompat.getColor(
                    keywordView.context,
                    it
                )
            )
        }
    }

    fun refreshKeyword() {
        // Re-resolved on every call so the lateinit field is assigned before showHint or
        // showKeyword touch it.
        keywordView = findViewById(R.id.keyword)
        if (TextUtils.isEmpty(keyword)) showHint() else showKeyword()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isTablet(context)) {
            // Heights are in dp converted to pixels. For example, a tablet at density 2.0 gets 96
            // px.
            layoutParams.height = (48 * getDensity(context)).toInt()
        } else {
            layoutParams.height = (40 * getDensity(context)).toInt()
        }
    }
}
