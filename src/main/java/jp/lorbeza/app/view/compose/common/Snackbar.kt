/*
 * Shows messages from a SnackbarHostState as a full-width card that slides in from the right and
 * closes on its own timer. showMessage starts one coroutine per message and stores it in the
 * file-level job, cancelling the previous one first so only the newest request goes on. That
 * coroutine waits for any visible snackbar to close, then calls showSnackbar, which suspends until
 * dismiss is called. CustomSnackbar calls dismiss after 1500 ms for Short and 2750 ms for Long,
 * while Indefinite messages stay until something else dismisses them.
 */
package jp.lorbeza.app.view.compose.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import jp.lorbeza.app.view.compose.theme.CustomTheme

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// 直前に開始したメッセージ表示処理
private var job: Job? = null

@Composable
fun CustomSnackbar(
    modifier: Modifier,
    snackbarHostState: SnackbarHostState
) {
    val snackbarData = snackbarHostState.currentSnackbarData

    // 表示時間が経過したらSnackbarを閉じる（Indefiniteの場合は閉じない）
    LaunchedEffect(snackbarData) {
        // Keyed on snackbarData, so each new message restarts the timer, and a message dismissed
        // early cancels the pending delay.
        snackbarData?.also {
            val d = when (it.visuals.duration) {
                SnackbarDuration.Short -> {
                    1500L
                }

                SnackbarDuration.Long -> {
                    2750L
                }

                SnackbarDuration.Indefinite -> {
                    Long.MAX_VALUE
                }
            }
            if (d != Long.MAX_VALUE) {
                delay(d)
                it.dismiss()
            }
        }
    }

    AnimatedVisibility(
        visible = (snackbarData != null),
        modifier = modifier,
        enter = slideInHorizontally(initialOffsetX = { it }),
        exit = slideOutHorizontally(targetOffsetX = { it }),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(containerColor = CustomTheme.colors.snackbarBackground),
            elevation = CardDefaults.cardElevation(6.dp)
        ) {
            Text(
                text = snackbarData?.visuals?.message ?: "",
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 14.dp),
                color = CustomTheme.colors.snackbarText,
                style = CustomTheme.typography.snackbarMessage
            )
        }
    }
}

/**
 * 前回の表示処理をキャンセルし、表示中のSnackbarがあれば閉じられるのを待ってから新しいメッセージを表示する
 * キャンセルされた場合は表示中のSnackbarを閉じる
 */
fun showMessage(
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    message: String,
    length: SnackbarDuration = SnackbarDuration.Long
) {
    // 関数実行時点でメッセージが表示されているか取得
    val isShowed = (snackbarHostState.currentSnackbarData != null)
    job?.cancel()
    job = scope.launch {
        try {
            // isShowed is read before the previous job is cancelled, so a message that job put on
            // screen is awaited here until its dismissal lands.
            if (isShowed) {
                // 表示中のSnackbarが閉じられるまで待つ
                snapshotFlow {
                    snackbarHostState.currentSnackbarData
                }.first {
                    it == null
                }
                delay(200)
            }
            snackbarHostState.showSnackbar(
                message = message,
                duration = length
            )
        } catch (e: CancellationException) {
            // Reached when a newer call cancels this job, whether it was still waiting or already
            // showing; it closes whatever snackbar is current.
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

}
