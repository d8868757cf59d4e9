package jp.lorbeza.app.view.compose.theme

import androidx.compose.ui.text.TextStyle

/**
 * 별도로 정의한 typography
 */
data class CustomTypography(
    val Size18BoldTitle: TextStyle,
    val Size16BoldTitle: TextStyle,
    val Size15Title: TextStyle,
    val Size14BoldTitle: TextStyle,
    val Size14Title: TextStyle,
    val Size13Title: TextStyle,
    val Size12BoldTitle: TextStyle,
    val Size12Title: TextStyle,

    val Size19Bold: TextStyle,
    val Size18Bold: TextStyle,
    val Size18: TextStyle,
    val Size17Bold: TextStyle,
    val Size16Bold: TextStyle,
    val Size16: TextStyle,
    val Size15: TextStyle,
    val Size14Bold: TextStyle,
    val Size13: TextStyle,
    val Size14: TextStyle,
    val Size14TwoLine: TextStyle,
    val Size13Bold: TextStyle,
    val Size12Bold: TextStyle,
    val Size13TwoLine: TextStyle,
    val Size12: TextStyle,
    val Size12TwoLine: TextStyle,
    val Size11Bold: TextStyle,
    val Size11: TextStyle,
    val Size10: TextStyle,
    val Size10Bold: TextStyle,
    val Size11TwoLine: TextStyle,
)
