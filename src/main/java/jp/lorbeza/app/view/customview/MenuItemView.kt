/*
 * Single menu row with optional icon, title, sub-text, separator and arrow, inflated from
 * view_menu_item. XML attributes supply the icon and title, which updateViews applies once
 * inflation finishes. bindInfo instead fills the row from a Feature and makes taps open its link
 * in an external activity. The row is always clickable, with touch feedback and a white
 * background.
 */
package jp.lorbeza.app.view.customview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.common.getDrawableCompat
import app.common.getLayoutInflater
import app.common.setTouchFeedback
import jp.lorbeza.app.R
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.usecase.data.Feature

class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_ITEMS: Int = 8
    }

    private var icon: Drawable? = null
    private var text: String? = null
    private var defaultSubText: String? = null
    private var imageView: ImageView
    private var titleView: TextView
    var separatorView: View
    private var subTextView: TextView
    var arrowView: ImageView

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.menuItemView, defStyleAttr, defStyleAttr).apply {
                // A resource id of 0 means the attribute is absent, so icon stays null and
                // updateViews later hides the image.
                getResourceId(0, 0).takeIf { it != 0 }?.apply {
                    icon = context.getDrawableCompat(this)
                }
                text = getString(2)

                recycle()
            }
        }

        // Attributes are read before inflation but applied only in onFinishInflate, once the child
        // views found below exist.
        getLayoutInflater(context).inflate(R.layout.view_menu_item, this)

        isClickable = true
        setTouchFeedback(this, true)
        setBackgroundColor(Color.WHITE)

        imageView = findViewById(R.id.image_view)
        titleView = findViewById(R.id.text_view)
        separatorView = findViewById(R.id.separator)
        subTextView = findViewById(R.id.sub_text)
        arrowView = findViewById(R.id.arrow_view)
    }

    /**
     * Runs only from onFinishInflate, so a row created in code keeps the layout's own content
     * until bindInfo or setSubText is called.
     */
    private fun updateViews() {
        imageView.background = icon
        imageView.visibility = if(icon == null) View.GONE else View.VISIBLE
        titleView.text = text
        subTextView.text = defaultSubText
    }

    fun bindInfo(info: Feature) {
        imageView.visibility = View.GONE
        titleView.text = info.title
        subTextView.text = info.label
        setOnClickListener {
            try {
                EventTracker.ActionEventLogger.logRelatedServiceMenuTap(info.title)
                // If no activity handles the URL, the exception is caught: a toast is shown and
                // the exception is recorded in Crashlytics. The tap is logged before the attempt
                // either way.
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(info.linkUrl)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.cannot_open_relative_service), Toast.LENGTH_LONG).show()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        setTouchFeedback(this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        updateViews()
    }

    fun setSubText(text: String?) {
        subTextView.text = text
        // Null and empty text both collapse the sub-text line so it takes no space.
        subTextView.visibility =
                if(text == null || text.isEmpty()) View.GONE else View.VISIBLE
    }
}
