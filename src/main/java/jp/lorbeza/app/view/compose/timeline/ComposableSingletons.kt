/*
 * Defines a shared card body lambda for use inside a Column: a row with 16dp horizontal padding
 * that shows a downward arrow icon and a text label, both centred vertically.
 */
package jp.lorbeza.app.view.compose.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme

object ComposableSingletons
{
    object HomeTimelineComposeViewKt
    {
        
        /**
         * カードの中身（アイコンとラベルを横並びで表示）
         */
        val cardContentLambda: @Composable ColumnScope.() -> Unit = {
            
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                
                // The icon is decorative, so its content description is null and accessibility
                // services skip it; with 4dp vertical padding around its 24dp size, it sets the
                // row to a height of at least 32dp.
                Image(
                    painter = painterResource(R.drawable.icon_pull_arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .size(24.dp)
                )
                // This keeps an 8dp gap between the icon and the label.
                Spacer(Modifier.width(8.dp))
                // The label text is read from a string resource, so it follows the device locale;
                // its style comes from the CustomTheme typography.
                Text(
                    stringResource(R.string.lorbeza_label_move_other_content),
                    modifier = Modifier,
                    style = CustomTheme.typography.labelStyle
                )
            }
        }
    }
}
