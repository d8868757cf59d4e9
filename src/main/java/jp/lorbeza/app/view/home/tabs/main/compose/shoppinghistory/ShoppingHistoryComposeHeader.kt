/*
 * Builds the header of the shopping history screen: the summary title with its links, an optional
 * keyword search and year filter, the purchase count and a clear-filter link, above a divider.
 * ShoppingHistoryComposeHeader reads the ItemShoppingHistoryUi state and passes keyword, year and
 * year options down to SearchAndYearFilter, which owns the unconfirmed search text and dropdown
 * state. ItemNameSearchField renders that text and reports edits and confirmed searches back up.
 * All filter changes leave through the caller's callbacks, so the shown keyword and year only
 * change when the caller supplies a new ItemShoppingHistoryUi.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.containsForbiddenChar
import app.common.formatNumericString
import app.common.removeForbiddenChars
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.viewmodel.ItemShoppingHistoryUi
import java.time.LocalDate

/**
 * Stateless search box: the text and every edit belong to the caller, and a query is reported
 * through onSearchConfirmed only on the keyboard search action or when the clear button is
 * pressed.
 */
@Composable
private fun ItemNameSearchField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSearchConfirmed: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Recomputed on every recomposition from the current text, so the error tint, the error
    // message and the search block all follow each keystroke.
    val containsSpecialChar = value.text.containsForbiddenChar()
    // While the text holds a forbidden character the box gets a fixed tinted background; otherwise
    // it stays transparent so only the outline shows.
    val iconBackgroundColor = if (containsSpecialChar) {
        Color(0xFFFFF2F0)
    } else {
        Color.Transparent
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .border(1.dp, CustomTheme.colors.outline, RoundedCornerShape(4.dp))
                .background(iconBackgroundColor, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "検索"
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Placeholder behind input TextField
                    if (value.text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.item_search_keyword),
                            color = CustomTheme.colors.textDisabled,
                            style = CustomTheme.typography.bodyMedium
                        )
                    }

                    // The same accent color is used for the selection handles, the translucent
                    // selection highlight and the cursor brush.
                    val accentColor = colorResource(R.color.primary_50)
                    val customTextSelectionColors = TextSelectionColors(
                        handleColor = accentColor,
                        backgroundColor = accentColor.copy(alpha = 0.4f)
                    )

                    // Provides the custom selection colors only to this BasicTextField; other text
                    // in the tree keeps the theme default.
                    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
                        BasicTextField(
                            value = value,
                            onValueChange = onValueChange,
                            modifier = Modifier
                                .fillMaxWidth(),
                            singleLine = true,
                            textStyle = CustomTheme.typography.bodyMedium,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = {
                                if (!containsSpecialChar) {
                                    // Hides the keyboard before reporting the query, so the
                                    // keyboard is already closing when the caller reacts to the
                                    // search.
                                    keyboardController?.hide()
                                    onSearchConfirmed(value.text)
                                }
                            }),
                            cursorBrush = SolidColor(accentColor)
                        )
                    }
                }
                // Clear icon when value is not empty
                if (value.text.isNotEmpty()) {
                    Spacer(Modifier.width(8.dp))
                    // Clearing resets the local text to empty and confirms an empty query in one
                    // step, so the caller's keyword is cleared without a separate search action.
                    IconButton(
                        onClick = {
                            onValueChange(TextFieldValue(""))
                            onSearchConfirmed("")
                        },
                        modifier = Modifier.size(24.dp),
                        content = {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null
                            )
                        }
                    )
                }
            }
        }
        // Error message when the text contains a forbidden character
        if (containsSpecialChar) {
            Text(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = stringResource(R.string.order_error_tag),
                color = CustomTheme.colors.textError,
                style = CustomTheme.typography.caption
            )
        }
    }
}

/**
 * Holds the typed-but-unconfirmed search text and the dropdown's open flag; the confirmed keyword
 * and year come from the caller and are reported back through onKeyWordChange and onYearSelected.
 */
@Composable
private fun SearchAndYearFilter(
    keyWord: String,
    refreshing: Boolean,
    onKeyWordChange: (String) -> Unit,
    selectedYear: String,
    onYearSelected: (String, String) -> Unit,
    yearOptions: List<String>,
    modifier: Modifier = Modifier
) {
    // Seeded from keyWord once; remember keeps user edits across recompositions, so later keyWord
    // changes reach this state only through the effect below.
    var inputTextFieldValue by remember { mutableStateOf(TextFieldValue(keyWord)) }
    var expanded by remember { mutableStateOf(false) }

    // Runs again whenever keyWord or refreshing changes and overwrites the local text with
    // keyWord, so unconfirmed typing is discarded when the caller changes the keyword or the
    // refreshing flag changes.
    LaunchedEffect(keyWord, refreshing) {
        inputTextFieldValue = TextFieldValue(keyWord)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        ItemNameSearchField(
            value = inputTextFieldValue,
            onValueChange = { newText -> inputTextFieldValue = newText },
            onSearchConfirmed = { query ->
                if (!query.containsForbiddenChar()) {
                    onKeyWordChange(query)
                }
            },
            modifier = Modifier
                .weight(1f)
        )
        // generateYearOptions returns an empty list when no first purchase year is known, so the
        // year button is disabled and drawn with the disabled colors in that case.
        val isEnabled = yearOptions.isNotEmpty()
        Box {
            OutlinedButton(
                onClick = { if (isEnabled) expanded = true },
                modifier = Modifier.size(112.dp, 40.dp),
                enabled = isEnabled,
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, if (isEnabled) CustomTheme.colors.outline else CustomTheme.colors.disabled),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.Transparent,
                    disabledContainerColor = CustomTheme.colors.surfaceDisabled
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = selectedYear.ifEmpty { stringResource(R.string.year_spinner_default) },
                        modifier = Modifier.weight(1f),
                        color = if (isEnabled) CustomTheme.colors.textPrimary else CustomTheme.colors.textDisabled,
                        style = CustomTheme.typography.bodyMedium
                    )
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        tint = CustomTheme.colors.iconPrimary,
                        contentDescription = null
                    )
                }
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .background(CustomTheme.colors.background)
            ) {
                // Each option, including the leading default label, becomes one item that passes
                // its own text as the year.
                yearOptions.forEach { year ->
                    DropdownMenuItem(
                        text = { Text(text = year) },
                        onClick = {
                            expanded = false
                            if (!inputTextFieldValue.text.containsForbiddenChar()) {
                                onYearSelected(inputTextFieldValue.text.removeForbiddenChars(), year)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Stateless header: every value shown is read from itemShoppingHistoryUi and the flags, and every
 * user action goes to one of the callbacks.
 */
@Composable
fun ShoppingHistoryComposeHeader(
    itemShoppingHistoryUi: ItemShoppingHistoryUi,
    refreshing: Boolean,
    isAuUser: Boolean,
    onKeyWordChange: (String) -> Unit,
    onYearSelected: (String, String) -> Unit,
    onClearFilterClick: () -> Unit,
    onDigitalHistoryClick: () -> Unit,
    onTaxPaymentClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // filterInfo may be null; each use below goes through a safe call, so a null filterInfo hides
    // the filter and shows a count of 0.
    val baseInfo = itemShoppingHistoryUi.filterInfo
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(CustomTheme.colors.background),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 20.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .wrapContentWidth()
            ) {
                Text(
                    text = stringResource(R.string.item_shopping_summary_section_title),
                    color = CustomTheme.colors.textPrimary,
                    style = CustomTheme.typography.bodySmall
                )
                // The tax payment link appears next to the title only when isAuUser is false; when
                // true it moves to the second link row instead, so exactly one copy is shown.
                if (isAuUser.not()) {
                    Text(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .clickable {
                                onTaxPaymentClick()
                            },
                        text = stringResource(R.string.item_shopping_author_tax_payment),
                        color = CustomTheme.colors.textAccent,
                        style = CustomTheme.typography.bodySmall
                    )
                }
            }

            // When isAuUser is true, a second row shows the digital history link and the tax
            // payment link, separated by a vertically centered bar.
            if (isAuUser) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .wrapContentWidth()
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .clickable {
                                onDigitalHistoryClick()
                            },
                        text = stringResource(R.string.histories_digital_history),
                        color = CustomTheme.colors.textAccent,
                        style = CustomTheme.typography.bodySmall
                    )

                    Text(
                        text = "|",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .wrapContentHeight()
                            .align(Alignment.CenterVertically),
                        color = CustomTheme.colors.outline,
                        textAlign = TextAlign.Center,
                        style = CustomTheme.typography.bodySmall
                    )

                    Text(
                        modifier = Modifier.clickable {
                            onTaxPaymentClick()
                        },
                        text = stringResource(R.string.item_shopping_author_tax_payment),
                        color = CustomTheme.colors.textAccent,
                        style = CustomTheme.typography.bodySmall
                    )
                }
            }

            // A null keyword is treated as empty, which counts as no active keyword for the
            // clear-filter link.
            val keyWord = itemShoppingHistoryUi.keyWord ?: ""
            var selectedYear = ""
            // Builds the label in the same "N年" form that generateYearOptions gives each option: a
            // filterYear of N becomes "N年", and a null filterYear leaves the label empty.
            itemShoppingHistoryUi.filterYear?.let { selectedYear = "${it.toInt()}年" }
            val firstPurchasedYear = baseInfo?.firstPurchasedYear
            // Only an explicit true shows the search and year filter; a false or null flag, or a
            // null filterInfo, hides it.
            if (baseInfo?.filterEnabled == true) {
                SearchAndYearFilter(
                    keyWord = keyWord,
                    refreshing = refreshing,
                    onKeyWordChange = onKeyWordChange,
                    selectedYear = selectedYear,
                    onYearSelected = onYearSelected,
                    yearOptions = generateYearOptions(firstPurchasedYear)
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count goes through toString and then formatNumericString; when
                    // filterInfo or the count is null the text falls back to the literal "0".
                    val totalCount = baseInfo?.totalPurchaseCount?.toString()?.formatNumericString() ?: "0"

                    Text(
                        text = totalCount,
                        color = CustomTheme.colors.textPrimary,
                        style = CustomTheme.typography.titleMedium
                    )
                    Text(
                        text = "件",
                        color = CustomTheme.colors.textPrimary,
                        style = CustomTheme.typography.bodySmall
                    )
                }

                // Clear filter when keyword or year is not default
                if (keyWord.isNotEmpty() || selectedYear.isNotEmpty()) {
                    Text(
                        modifier = Modifier.clickable {
                            onClearFilterClick()
                        },
                        text = stringResource(R.string.item_search_clear_filter),
                        color = CustomTheme.colors.textAccent,
                        style = CustomTheme.typography.bodySmall
                    )
                }
            }
        }
        // Spans the full width because it sits outside the padded inner Column.
        Divider(thickness = 1.dp, color = CustomTheme.colors.divider)
    }
}

@Composable
private fun generateYearOptions(firstPurchasedYear: Long?): List<String> {
    // With no first purchase year it returns an empty list, which disables the year button in
    // SearchAndYearFilter.
    return if (firstPurchasedYear != null) {
        // Uses the device clock and default time zone, so the newest option is the current local
        // year.
        val currentYear = LocalDate.now().year
        // downTo is inclusive and runs newest first; for a current year Y and first year Y-2 the
        // years are Y, Y-1, Y-2. If firstPurchasedYear is after Y the range is empty.
        val years = (currentYear.toLong() downTo firstPurchasedYear).toList()
        // The default label always comes first, so with an empty year range the list still holds
        // one entry and the button stays enabled.
        listOf(stringResource(R.string.year_spinner_default)) + years.map { "${it}年" }
    } else emptyList()
}
