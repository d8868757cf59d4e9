/*
 * Holds composable lambdas that preview the pay-back selection content and draw its header pieces.
 * Each preview wraps a PayBackSelectList in a MutableStateFlow and passes it to mainContent with
 * empty click handlers. The previews differ only in which of the two slots, reduction list or
 * daily sale list, is filled, so each layout case can be viewed. The last two lambdas render the
 * header title and a calendar icon next to a title text.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPayBackSelect

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.LorbezaTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeAutoResizeSearchType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeAutoResizeText
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.usecase.data.DailySaleList
import jp.lorbeza.usecase.data.PayBackSelectList
import jp.lorbeza.usecase.data.ReductionDailyList
import kotlinx.coroutines.flow.MutableStateFlow

internal object ComposableSingletons {
    /**
     * Daily sale case: the reduction slot is null and DailySaleList is built from
     * previewListReordered.
     */
    val dailySaleListPreview: @Composable () -> Unit =  @Composable {
        val flow = MutableStateFlow(
            PayBackSelectList(
                null,
                DailySaleList(null, previewListReordered)
            )
        )
        // Every callback is an empty lambda, so taps in the preview do nothing.
        mainContent(listFlow = flow, onClickSlide = { _, _ ->  }, onClickSaleList = { _, _ ->  }, onClickProduct = {  } )
    }

    /**
     * Reduction case: ReductionDailyList holds previewList and the daily sale slot is null.
     */
    val reductionListPreview: @Composable () -> Unit = @Composable {
        val flow = MutableStateFlow(
            PayBackSelectList(
                ReductionDailyList(null, previewList),
                null
            )
        )
        mainContent(listFlow = flow, onClickSlide = { _, _ ->  }, onClickSaleList = { _, _ ->  }, onClickProduct = {  }
        )
    }

    /**
     * Builds the same reduction-only state as reductionListPreview.
     */
    val reductionOnlyListPreview: @Composable () -> Unit = @Composable {
        val flow = MutableStateFlow(
            PayBackSelectList(
                ReductionDailyList(null, previewList),
                null
            )
        )
        mainContent(listFlow = flow, onClickSlide = { _, _ ->  }, onClickSaleList = { _, _ ->  }, onClickProduct = {  })
    }

    /**
     * Both slots are filled, so mainContent gets reduction and daily sale data together.
     */
    val fullListPreview: @Composable () -> Unit = @Composable {
        val flow = MutableStateFlow(
            PayBackSelectList(
                ReductionDailyList(null, previewList),
                DailySaleList(null, previewListReordered)
            )
        )
        mainContent(listFlow = flow, onClickSlide = { _, _ ->  }, onClickSaleList = { _, _ ->  }, onClickProduct = {  })
    }

    /**
     * Takes the title text from a string resource and colours it with the theme's title colour.
     */
    val headerTitle: @Composable () -> Unit = @Composable {
        TopComposeHeaderTitle(
            text = stringResource(R.string.mainPayBackSelectHeadTitle),
            color = LorbezaTheme.colors.titleText
        )
    }

    val imageAndTextRow: @Composable () -> Unit = @Composable {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = "",
                modifier = Modifier
                    .padding(3.dp)
            )
            // Puts a 4dp gap between the 3dp-padded icon and the text.
            Spacer(modifier = Modifier.size(4.dp))
            // Text starts at size 18 and may shrink to a floor of 1, with the binary search type
            // passed as the search type.
            TopComposeAutoResizeText(
                text = stringResource(R.string.topDailySaleListTitle),
                color = LorbezaTheme.colors.labelText,
                textSize = 18.dp,
                minTextSize = 1.dp,
                searchType = TopComposeAutoResizeSearchType.BINARY_SEARCH
            )
        }
    }
}
