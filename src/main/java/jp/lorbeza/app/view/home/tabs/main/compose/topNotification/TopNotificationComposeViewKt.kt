/*
 * Shows a padded vertical list of notices inside TopComposeRoot, with one row per notice holding
 * an icon and a one-line message. MainContent sets up the full-width root, NoticesContent puts
 * gaps between rows, and NoticesContentItem draws each row. A tap on a row hands that notice's
 * link to the onClickItem callback passed down from MainContent.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topNotification

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.Notices

/**
 * Two fixed notices; the first message is overlong so the one-line ellipsis in NoticesContentItem
 * can be seen.
 */
private val sampleNotices: Notices = Notices(listOf(
        Notices.Notice("見切れ表示確認見切れ表示確認見切れ表示確認見切れ表示確認見切れ表示確認見切れ表示確認", "https://market.example/bep/m/ksclist?spe_id=hm_cart"),
        Notices.Notice("【WebView遷移確認】買い物カゴ", "https://market.example/bep/m/ksclist?spe_id=hm_cart")
))

@Composable
internal fun MainContent(notices: Notices, onClickItem: (String) -> Unit) {
        TopComposeRoot {
                Column(modifier = Modifier.fillMaxWidth()) {
                        NoticesContent(notices, onClickItem)
                }
        }
}

@Composable
private fun NoticesContent(notices: Notices, onClickItem: (String) -> Unit) {
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
                // A 12.dp spacer goes only before items after the first, so three notices get two
                // gaps and none at the top or bottom; an empty list leaves just the padded empty
                // column.
                notices.notices.forEachIndexed { index, item ->
                        if (index > 0) {
                                Spacer(modifier = Modifier.height(12.dp))
                        }
                        NoticesContentItem(item, onClickItem)
                }
        }
}

@Composable
private fun NoticesContentItem(notice: Notices.Notice, onClickItem: (String) -> Unit) {
        // The whole row, icon and text, takes the tap, but onClickItem only ever receives a
        // non-null link.
        Row(
                modifier = Modifier.clickable {
                        // Notices without a link are not clickable targets
                        notice.link?.let { onClickItem(it) }
                }
        ) {
                // Fixed 24x24 dp icon, vertically centred against the text, with an empty content
                // description.
                Image(
                        painter = painterResource(2131231352),
                        contentDescription = "",
                        modifier = Modifier
                                .width(24.dp)
                                .height(24.dp)
                                .align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A null message shows as empty text, and a message longer than one line is cut
                // off with an ellipsis.
                Text(
                        text = notice.message ?: "",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = CustomTheme.colors.notificationText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomTheme.typography.notificationText
                )
        }
}
