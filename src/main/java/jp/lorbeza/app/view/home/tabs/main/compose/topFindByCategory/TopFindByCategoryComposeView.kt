/*
 * Draws the home screen's find-by-category section as an Android View that hosts Compose content.
 * The view collects a category-tab StateFlow and, when it holds sub-categories, passes them to
 * MainContent. MainContent stacks a header, a three-column grid of at most six circular icons with
 * two-line labels, and a see-more footer. Tapping a grid cell sends that SubCategory to
 * onClickItem, and the footer calls onClickSeeMore. While the sub-category list is null or empty,
 * nothing is drawn, not even the header or footer.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFindByCategory

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeAutoResizeText
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeVerticalGrid
import jp.lorbeza.usecase.data.Category
import jp.lorbeza.usecase.data.PromotionTab
import kotlinx.coroutines.flow.StateFlow

/**
 * The caller owns the StateFlow and both callbacks; the view only reads the flow and forwards
 * taps.
 */
class TopFindByCategoryComposeView(
    context: Context,
    private val categories: StateFlow<PromotionTab.CategoryTab>,
    private val onClickItem: (Category.SubCategory) -> Unit,
    private val onClickSeeMore: () -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Reading the StateFlow through collectAsState makes Content recompose each time the flow
        // emits a new CategoryTab.
        val currentCategory by categories.collectAsState()

        // A null list and an empty list are handled alike: takeIf turns empty into null, so the
        // section renders no content at all.
        currentCategory.subCategories
            ?.takeIf { it.isNotEmpty() }
            ?.let { subCategories ->
                MainContent(
                    subCategories = subCategories,
                    onClickItem = onClickItem,
                    onClickSeeMore = onClickSeeMore
                )
            }
    }
}

private val subCategories =
    listOf(
        Category.SubCategory(
            51,
            "レディース\\nファッション",
            "https://cdn.example/assets/images/category/img_51_200.png",
            false,
        ),
        Category.SubCategory(
            45,
            "バッグ・財布・ファッション小物",
            "https://cdn.example/assets/images/category/img_45_200.png",
            false,
        ),
        Category.SubCategory(
            50,
            "メンズ\\nファッション",
            "https://cdn.example/assets/images/category/img_50_200.png",
            false,
        ),
        Category.SubCategory(
            41,
            "スマホ・タブレット・モバイル通信",
            "https://cdn.example/assets/images/category/img_41_200.png",
            false,
        ),
        Category.SubCategory(
            36,
            "グルメ・食品",
            "https://cdn.example/assets/images/category/img_36_200.png",
            false,
        ),
        Category.SubCategory(
            34,
            "キッズベビー・マタニティ",
            "https://cdn.example/assets/images/category/img_34_200.png",
            false,
        ),
        Category.SubCategory(
            30,
            "アクセサリー・\\nジュエリー",
            "https://cdn.example/assets/images/category/img_30_200.png",
            false,
        ),
    )

/**
 * Top画面 カテゴリから探すコンテント
 */
@Composable
private fun ContentHeader() {
    // Only the main header slot is filled, with the category_title string.
    TopComposeHeader(
        mainContent = {
            Text(text = stringResource(R.string.category_title))
        },
    )
}

/**
 * カテゴリ一覧をグリッドで表示するコンテント（最大6件）
 */
@Composable
private fun ContentVerticalGrid(
    subCategories: List<Category.SubCategory>,
    onClickItem: (Category.SubCategory) -> Unit,
) {
    // Caps the grid at six cells: a list of 8 keeps its first 6 in order, and a list of 6 or fewer
    // passes through unchanged.
    val actualSubCategories = if (subCategories.size > 6) subCategories.take(6) else subCategories

    // Ten dp of side padding and 8 dp gaps between columns share the width across the three
    // columns; rows are 20 dp apart.
    TopComposeVerticalGrid(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp),
        items = actualSubCategories,
        columns = 3,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        GridItemContent(subCategory = it, onClickItem = onClickItem)
    }
}

@Composable
private fun GridItemContent(
    subCategory: Category.SubCategory,
    onClickItem: (Category.SubCategory) -> Unit,
) {
    // The whole column carries the click, so a tap on either the icon or the label reports the
    // same subCategory.
    Column(
        modifier =
            Modifier.clickable(
                onClick = {
                    onClickItem(subCategory)
                },
            ),
    ) {
        // A fixed 95 dp box clipped to a circle, with Fit scaling so the whole icon stays inside
        // the circle.
        TopComposeImage(
            data = subCategory.categIcon,
            contentDescription = "",
            modifier =
                Modifier
                    .size(95.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // minLines and maxLines are both 2, so every label takes two lines even when the name is
        // short, which keeps the cells the same height. Long names shrink from 14 dp toward 11 dp
        // instead of growing taller.
        TopComposeAutoResizeText(
            text = subCategory.categName,
            maxFontSizeDp = 14.dp,
            minFontSizeDp = 11.dp,
            style = CustomTheme.typography.titleSmall,
            minLines = 2,
            maxLines = 2,
            textAlign = TextAlign.Center,
            color = CustomTheme.colors.textPrimary,
        )
    }
}

/**
 * Top画面 Contentを表示
 */
@Composable
private fun MainContent(
    subCategories: List<Category.SubCategory>,
    onClickItem: (Category.SubCategory) -> Unit,
    onClickSeeMore: () -> Unit,
) {
    TopComposeRoot {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Header, grid and footer are placed top to bottom in this order inside the full-width
            // column.
            ContentHeader()
            ContentVerticalGrid(subCategories = subCategories, onClickItem = onClickItem)
            // The footer shows the home_see_more string and only calls onClickSeeMore, with no
            // category passed.
            TopComposeFooter(text = stringResource(R.string.home_see_more), onClickSeeMore = onClickSeeMore)
        }
    }
}
