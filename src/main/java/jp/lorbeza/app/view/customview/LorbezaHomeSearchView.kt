/*
 * Search box that shows either a hint or a keyword, both read from XML attributes in init. Its
 * child layout is inflated in onFinishInflate. After that, initViews picks the hint text by screen
 * width, and refreshKeyword shows the hint when the keyword is null or empty, or otherwise the
 * keyword in its color. Code that changes keyword must call refreshKeyword to update the display,
 * and only after inflation, because that method relies on the inflated views. On attach, the
 * height is forced to 48dp on tablets and 40dp otherwise.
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
import app.common.getScreenWidth
import app.common.isTablet
import jp.lorbeza.app.R

class LorbezaHomeSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var keyword: String? = null
    private var keywordColor: Int? = null
    private lateinit var hintView: TextView
    private lateinit var keywordView: TextView

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SearchView, defStyleAttr, defStyleAttr)
            keyword = typedArray.getString(R.styleable.SearchView_keyword)
            // Falls back to R.color.black when the attribute is absent. Without attributes it
            // stays null, and the keyword view keeps the color from the layout.
            keywordColor = typedArray.getResourceId(R.styleable.SearchView_keywordColor, R.color.black)
            typedArray.recycle()
        }
    }

    @SuppressLint("InflateParams")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is attached directly to this view. hintView and keywordView can only be
        // looked up after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_lorbeza_search_view, this)
        initViews()
    }

    private fun initViews() {
        hintView = findViewById(R.id.hint)

        //360dp以上であれば通常のテキスト、360dp未満であれば短いテキストを使う。
        val dw = getScreenWidth(context)
        val den = getDensity(context)
        // Screen width divided by density. For example, a width of 1080 at density 3.0 gives 360,
        // which still uses the default hint.
        val dp = dw / den
        if (dp >= 360f) {
            hintView.text = context.getString(R.string.hint_text_search_index_default)
        } else {
            hintView.text =
                context.getString(R.string.hint_text_search_index_short)
        }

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
        // The view is looked up on every call, which assigns the lateinit field before showHint or
        // showKeyword use it. Calling this before inflation fails.
        keywordView = findViewById(R.id.keyword)
        if (TextUtils.isEmpty(keyword)) showHint() else showKeyword()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isTablet(context)) {
            // Mutates the existing layoutParams, so they must already be set when the view is
            // attached. For example, a phone at density 2.0 gets 80 px.
            layoutParams.height = (48 * getDensity(context)).toInt()
        } else {
            layoutParams.height = (40 * getDensity(context)).toInt()
        }
    }
}
