/*
 * Holds the terms screen's text, agree area, check box, next button and loading mask, each found
 * once by id under the kept root. Any missing id throws during construction.
 */
package app.ui.holder

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.button.MaterialButton

import resources.R

import tv.every.check.sdk.presentation.view.CheckBoxImageView

class TermsAgreementHolder(val root: View) {
    val termsTextView: AppCompatTextView = root.findViewById(R.id.ck_terms_text_view)
    val agreeClickableArea: View = root.findViewById(R.id.ck_agree_clickable_area_view)
    val agreeCheckBox: CheckBoxImageView = root.findViewById(R.id.ck_agree_check_box)
    val nextButton: MaterialButton = root.findViewById(R.id.ck_next_button)
    val loadingMask: FrameLayout = root.findViewById(R.id.ck_loading_mask_wip)
}
