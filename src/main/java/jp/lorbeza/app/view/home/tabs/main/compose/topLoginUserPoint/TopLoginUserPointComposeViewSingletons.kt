package jp.lorbeza.app.view.home.tabs.main.compose.topLoginUserPoint

import androidx.compose.runtime.Composable

/**
 * Composable lambdas are kept in an object so every use shares one instance.
 */
object TopLoginUserPointComposeViewSingletons {

    // Slot content that renders nothing for the given text
    val emptyTextContent: @Composable (String) -> Unit = { }
}
