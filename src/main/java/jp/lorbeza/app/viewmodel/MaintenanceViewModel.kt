/*
 * Builds and drives the buttons of a maintenance screen from a MaintenanceResponse. setResponse
 * has to come before buildButtons, which inflates one Button per access-control entry into a
 * vertical LinearLayout. Each button's tag holds its list index, and the shared click listener
 * uses that index to look the entry up again and call the matching callback registered through the
 * setters. The bindable getters supply the title, message and maintenance-period text, falling
 * back to string resources when the response lacks them.
 */
package jp.lorbeza.app.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.repro.android.Repro
import jp.lorbeza.app.model.AccessControl
import jp.lorbeza.app.model.ButtonControlType
import jp.lorbeza.app.model.ButtonType
import jp.lorbeza.app.model.MaintenanceResponse

class MaintenanceViewModel(private val context: Context) : BaseObservable() {

    private var onReload: (() -> Unit)? = null
    private var onOpenUrl: ((url: String?) -> Unit)? = null
    private var onOpenBrowser: ((url: String?) -> Unit)? = null
    private var onOpenStore: (() -> Unit)? = null

    private var response: MaintenanceResponse? = null

    fun setResponse(maintenanceResponse: MaintenanceResponse?) {
        response = maintenanceResponse
    }

    fun setOnReload(onReload: (() -> Unit)?) {
        this.onReload = onReload
    }

    fun setOnOpenUrl(onOpenUrl: ((url: String?) -> Unit)?) {
        this.onOpenUrl = onOpenUrl
    }

    fun setOnOpenBrowser(onOpenBrowser: ((url: String?) -> Unit)?) {
        this.onOpenBrowser = onOpenBrowser
    }
    fun setOnOpenStore(onOpenStore: (() -> Unit)?) {
        this.onOpenStore = onOpenStore
    }

    fun release() {
    }

    fun buildButtons() : LinearLayout {

        val rootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // A missing response or access list yields an empty layout with no buttons.
        val buttons = response?.accessControl.orEmpty()
        buttons.forEachIndexed { index, button ->
            val buttonView = createButton(rootLayout, index, button)
            rootLayout.addView(buttonView)
            // Only the last button gets a bottom margin, equal to its own top margin.
            if (index == buttons.size - 1) {
                (buttonView.layoutParams as LinearLayout.LayoutParams).apply {
                    setMargins(leftMargin, topMargin, rightMargin, topMargin)
                }
            }
        }
        return rootLayout
    }

    private fun createButton(rootLayout: LinearLayout, index: Int, button: AccessControl): Button {
        // Types other than main and sub use the main layout, but such buttons are hidden below.
        val buttonLayoutId = getButtonLayoutRes(button.buttonType)
        val buttonView = LayoutInflater.from(context).inflate(buttonLayoutId, rootLayout, false) as Button
        val controlType = button.controlType?.type
        buttonView.apply {
            text = button.buttonName
            tag = index
            // Only main and sub buttons can show. An open-url or open-browser button is also
            // hidden when its url is null or blank.
            visibility = when {
                button.buttonType == ButtonType.MAIN.code || button.buttonType == ButtonType.SUB.code -> {
                    when {
                        controlType == ButtonControlType.OPEN_BROWSER.code || controlType == ButtonControlType.OPEN_URL.code -> {
                            val url = button.controlType?.url
                            when {
                                url.isNullOrBlank() -> View.GONE
                                else -> View.VISIBLE
                            }
                        }
                        else -> View.VISIBLE
                    }
                }
                else -> View.GONE
            }
        }
        buttonView.setOnClickListener(onClickListener)
        return buttonView
    }

    private val onClickListener = View.OnClickListener {
        // A view whose tag is missing or not an integer is ignored.
        val index = it?.tag.toString().toIntOrNull() ?: return@OnClickListener

        // Only the buttons at index 1 and 2 are tracked; the first button, at index 0, is not.
        when (index) {
            1 -> Repro.track("app:mente:btn1")
            2 -> Repro.track("app:mente:btn2")
        }

        val button = response?.accessControl?.getOrNull(index)
        val controlType = button?.controlType?.type
        // An unknown or missing control type falls back to reload. So does an index no longer
        // present in the response, because getOrNull then leaves controlType null.
        when {
            controlType == ButtonControlType.RELOAD.code -> onReload?.invoke()
            controlType == ButtonControlType.OPEN_URL.code -> onOpenUrl?.invoke(button?.controlType?.url)
            controlType == ButtonControlType.OPEN_BROWSER.code -> onOpenBrowser?.invoke(button?.controlType?.url)
            controlType == ButtonControlType.OPEN_STORE.code -> onOpenStore?.invoke()
            else -> onReload?.invoke()
        }
    }

    fun hasButtons(): Boolean {
        // True exactly when getMaintenanceText produces text, that is, when a start or end time is
        // set.
        return (getMaintenanceText() != null)
    }

    // fallback title string resource
    @Bindable
    fun getErrorTitle(): String {
        return response?.errorTitle ?: context.getString(2131887118)
    }

    // fallback message string resource
    @Bindable
    fun getErrorMessage(): String {
        return response?.errorMessage ?: context.getString(2131887120)
    }

    // maintenance period text; null when neither start nor end time is set
    @Bindable
    fun getMaintenanceText(): String? {
        var text: String? = null
        response?.maintenanceTime?.let {
            // With only a start time, the end falls back to a string resource. With only an end
            // time, the start becomes an empty string. When both are null or blank, or there is no
            // maintenanceTime, the result stays null.
            val endTime = it.endTime ?: context.getString(2131887121)
            val startTime = it.startTime ?: ""
            if (!it.endTime.isNullOrBlank() || !it.startTime.isNullOrBlank()) {
                text = context.getString(2131887119, startTime, endTime)
            }
        }
        return text
    }

    // layout resources of the main and sub buttons
    private fun getButtonLayoutRes(type: String?): Int {
        return when(type) {
            ButtonType.MAIN.code -> 2131558801
            ButtonType.SUB.code -> 2131558802
            else -> 2131558801
        }
    }

}
