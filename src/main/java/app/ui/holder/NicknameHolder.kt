/*
 * Finds the nickname screen's message text, emoji-capable input, two buttons and loading mask once
 * by id; the root view stays public.
 */
package app.ui.holder

import android.view.View
import android.widget.FrameLayout

import androidx.emoji.widget.EmojiAppCompatEditText
import androidx.emoji.widget.EmojiAppCompatTextView

import com.google.android.material.button.MaterialButton

import resources.R

class NicknameHolder(val view: View) {
    val messageTextView: EmojiAppCompatTextView = view.findViewById(R.id.ck_message_text_view)
    val nicknameEditText: EmojiAppCompatEditText = view.findViewById(R.id.ck_nickname_edit_text)
    val settingButton: MaterialButton = view.findViewById(R.id.ck_setting_button)
    /**
     * Holds whichever view has the id ck_deactivate_material_button.
     */
    val activateButton: MaterialButton = view.findViewById(R.id.ck_deactivate_material_button)
    val loadingMask: FrameLayout = view.findViewById(R.id.ck_loading_mask_wip)
}
