package tv.every.check.sdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * The live comment field. A user without a nickname is sent to the nickname registration
 * instead of typing; otherwise focus switches edit mode and the send action posts the comment.
 */
class CommentInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The last comment handed to send; a failed send puts it back for another try.
     */
    private var lastSent: String? = null

    fun setup(
        nickname: String?,
        sendComment: (String) -> Unit,
        shouldRegisterNickname: () -> Unit,
        focusChange: (Boolean) -> Unit
    ) {
        imeOptions = EditorInfo.IME_ACTION_SEND
        isSingleLine = true
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && nickname.isNullOrEmpty()) {
                clearFocus()
                shouldRegisterNickname()
            } else {
                focusChange(hasFocus)
            }
        }
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEND) return@setOnEditorActionListener false
            val comment = text?.toString()?.trim().orEmpty()
            if (comment.isNotEmpty()) {
                lastSent = comment
                setText("")
                sendComment(comment)
            }
            true
        }
    }

    fun onSendFailed() {
        if (text.isNullOrEmpty()) setText(lastSent)
    }
}
