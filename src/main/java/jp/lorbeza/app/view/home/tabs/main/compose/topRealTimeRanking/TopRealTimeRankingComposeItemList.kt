/*
 * Renders a fixed-width card for one real-time ranking category: a one-line title, up to three
 * ranked products and a see-more button, stacked in a ConstraintLayout. The layout builds an
 * ordered list of constraint references and chains each child to its neighbours by index, so the
 * number of shown products sets the chain length. Taps on a product report that product and its
 * 1-based rank, and the button reports the category id; a null callback makes the tap do nothing.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topRealTimeRanking

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.RealTimeRankingList

@Composable
fun TopRealTimeRankingComposeItemList(
    item: RealTimeRankingList.RealTimeRankingCategory,
    onClickItem: ((ListItem, Int, Int) -> Unit)?,
    onClickSeeMore: ((Int) -> Unit)?
) {
    ConstraintLayout(
        modifier = Modifier
            .width(244.dp)
            .wrapContentHeight()
            .background(color = CustomTheme.colors.base)
            .border(
                width = 1.dp,
                color = CustomTheme.colors.border,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // 商品リストエリア
        val products = item.products.take(3)
        // Only the title and button get named refs; the product refs are created below, one per
        // shown product.
        val (categoryLabel, seeMore) = createRefs()
        // The size matches `products`, which holds at most three, so at most three item refs are
        // made.
        val itemRefs = List(products.size) { createRef() }
        // Title, ranked items and the see-more button, top to bottom
        val refs = listOf(categoryLabel) + itemRefs + seeMore

        Text(
            text = item.categoryLabel,
            modifier = Modifier.constrainAs(categoryLabel) {
                top.linkTo(parent.top, 16.dp)
                start.linkTo(parent.start, 12.dp)
                end.linkTo(parent.end, 12.dp)
                // refs[1] is the first product, or the see-more button when the category has no
                // products, so the title always has something to link to.
                bottom.linkTo(refs[1].top, 8.dp)
                width = Dimension.fillToConstraints
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomTheme.typography.title
        )

        // With three products, refs has five entries; the item at index 0 becomes rank 1 and links
        // between refs[0] and refs[2], and rank 3 links down to refs[4], the button.
        products.forEachIndexed { index, product ->
            val current = index + 1
            TopRealTimeRankingComposeItem(
                Modifier
                    .constrainAs(refs[current]) {
                        top.linkTo(refs[current - 1].bottom)
                        start.linkTo(parent.start, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                        bottom.linkTo(refs[current + 1].top)
                    }
                    .padding(horizontal = 8.dp)
                    .clickable {
                        // The 1-based rank is passed for both Int parameters.
                        onClickItem?.invoke(product, current, current)
                    },
                product,
                current
            )
        }

        SeeMoreButton(
            text = stringResource(2131887219),
            onClick = { onClickSeeMore?.invoke(item.categoryId) },
            modifier = Modifier.constrainAs(seeMore) {
                // refs[lastIndex - 1] is the last product, or the title when no products are
                // shown.
                top.linkTo(refs[refs.lastIndex - 1].bottom, 16.dp)
                start.linkTo(parent.start, 12.dp)
                end.linkTo(parent.end, 12.dp)
                bottom.linkTo(parent.bottom, 16.dp)
                // The card is 244dp wide and the 12dp side margins leave 244 - 24 = 220dp, so the
                // button fills exactly the space between its margins.
                width = Dimension.value(220.dp)
                height = Dimension.value(40.dp)
            }
        )
    }
}

/**
 * Styled button whose label stays on one centered line and is cut with an ellipsis when too long.
 */
@Composable
private fun SeeMoreButton(
   text: String,
   onClick: () -> Unit,
   modifier: Modifier = Modifier
) {
   Button(
       onClick = onClick,
       modifier = modifier,
       shape = RoundedCornerShape(8.dp),
       colors = ButtonDefaults.buttonColors(
           containerColor = CustomTheme.colors.buttonContainer
       ),
       border = BorderStroke(
           width = 1.dp, color = CustomTheme.colors.border
       ),
       content = {
           Text(
               text = text,
               color = CustomTheme.colors.text,
               textAlign = TextAlign.Center,
               overflow = TextOverflow.Ellipsis,
               maxLines = 1,
               style = CustomTheme.typography.normal
           )
       }
   )
}
