/*
 * Renders the recommended-categories section from a StateFlow of V6UIPromotionCategories inside a
 * view that can host Compose. TopCategoryRecommendComposeView collects the flow and recomposes
 * mainContent with each new value. mainContent wraps a header and a padded column of rows in
 * TopComposeRoot, taking the header content from the shared lambda in
 * ComposableSingletonsTopCategoryRecommendComposeViewKt.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCategoryRecommend

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.V6UIPromotionCategories
import kotlinx.coroutines.flow.StateFlow

class TopCategoryRecommendComposeView(
    context: Context,
    private val promotionCategories: StateFlow<V6UIPromotionCategories>,
    private val onClickItem: (Feature, Int) -> Unit
) : AbstractComposeView(context) {

    /**
     * collectAsState recomposes the section whenever the flow emits a new V6UIPromotionCategories.
     */
    @Composable
    override fun Content() {
        mainContent(promotionCategories.collectAsState().value, onClickItem)
    }
}

/**
 * The recommended categories, one row each: image, then name and text, as the older view cells
 * show them. Nothing is drawn while the list is null or empty; a tap reports the feature and its
 * position in the list.
 */
@Composable
private fun mainContent(
    promotionCategories: V6UIPromotionCategories,
    onClickItem: (Feature, Int) -> Unit
) {
    val features = promotionCategories.features
    // With no features, not even the header or root is drawn, so the section takes no space.
    if (features.isNullOrEmpty()) return
    TopComposeRoot {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header content is an object property, so the same lambda instance is passed on
            // every recomposition.
            TopComposeHeader(mainContent = ComposableSingletonsTopCategoryRecommendComposeViewKt.lambda1)
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The index passed on tap is the feature's position in features, counted over the
                // whole list.
                features.forEachIndexed { index, feature ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onClickItem(feature, index) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each image is an 80 dp square, with a 12 dp gap before the text.
                        TopComposeImage(
                            modifier = Modifier.size(80.dp),
                            data = feature.imageUrl,
                            contentDescription = feature.title
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Column {
                            Text(text = feature.title, style = CustomTheme.typography.titleSmall)
                            // A null label leaves only the title line.
                            feature.label?.let {
                                Text(text = it, style = CustomTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }
        }
    }
}
