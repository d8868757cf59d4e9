/*
 * Draws a point rally card and an optional banner card, driven by a StateFlow of UIPointRally.
 * Content collects the flow, so each new value recomposes MainContent. MainContent shows an error
 * layout with a reload link when the value is an ErrorPointRally, and otherwise shows the rally
 * content and footer. InfoContent works out from the rally status whether the button is enabled
 * and whether the annotation is shown. It also keeps a local in-progress flag, which the get-point
 * click sets and which the unBlock callback or the next rally value clears. Every click is passed
 * on to the lambdas given to the constructor.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPointRally

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeAnimationType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeButton
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeAnimation
import jp.lorbeza.usecase.data.ErrorPointRally
import jp.lorbeza.usecase.data.PointRally
import jp.lorbeza.usecase.data.SuccessPointRally
import jp.lorbeza.usecase.data.UIPointRally
import kotlin.Pair
import kotlinx.coroutines.flow.StateFlow

/**
 * onClickButtonGetPoint receives an unBlock callback; until the caller invokes it, or a new rally
 * value arrives, the get-point button stays disabled.
 */
class TopPointRallyComposeView(
    context: Context,
    private val pointRally: StateFlow<UIPointRally>,
    private val onClickButtonGetPoint: (unBlock: () -> Unit) -> Unit,
    private val onClickButtonCampaign: () -> Unit,
    private val onClickSeeMore: () -> Unit,
    private val onClickReload: () -> Unit,
    private val onClickBanner: () -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // collectAsState starts from the StateFlow's current value, so the first composition
        // already has a real rally and needs no placeholder.
        val collectState = pointRally.collectAsState()
        MainContent(
            rally = collectState.value,
            onClickButtonGetPoint = onClickButtonGetPoint,
            onClickButtonCampaign = onClickButtonCampaign,
            onClickSeeMore = onClickSeeMore,
            onClickReload = onClickReload,
            onClickBanner = onClickBanner,
        )
    }
}

@Composable
private fun MainContent(rally: UIPointRally,
                onClickButtonGetPoint: (() -> Unit) -> Unit,
                onClickButtonCampaign: () -> Unit,
                onClickSeeMore: () -> Unit,
                onClickReload: () -> Unit,
                onClickBanner: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The error state replaces both the content and the footer, but the header is drawn in
        // both cases.
        TopComposeRoot(content = {
            InfoHeader()
            if (rally is ErrorPointRally) {
                InfoContentError(isLoading = rally.isLoading, onClickReload = onClickReload)
            } else {
                InfoContent(rally, onClickButtonGetPoint, onClickButtonCampaign)
                InfoFooter(rally, onClickSeeMore)
            }
        })
        // The banner is a separate card, and its flag is read from any rally value, including an
        // ErrorPointRally.
        if (rally.displayPointBackAffiliateBanner) {
            TopComposeRoot(content = {
                BannerHeader()
                BannerContent(onClickBanner = onClickBanner)
                Spacer(modifier = Modifier.height(16.dp))
            })
        }
    }
}

@Composable
private fun InfoHeader() {
    // Two strings with different colors and sizes are joined into one Text; the span font sizes
    // override the title style passed to Text below.
    val title = buildAnnotatedString {
        withStyle(SpanStyle(color = CustomTheme.colors.primaryText, fontSize = CustomTheme.typography.headline.fontSize)) {
            append(stringResource(R.string.coupon_top_point))
        }
        withStyle(SpanStyle(color = CustomTheme.colors.accent, fontSize = CustomTheme.typography.title.fontSize)) {
            append(stringResource(R.string.coupon_top_rally))
        }
    }
    Box(modifier = Modifier
        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 8.dp)
        .fillMaxWidth()) {
        Text(text = title, modifier = Modifier.align(Alignment.Center), style = CustomTheme.typography.title)
    }
}

@Composable
private fun InfoContent(rally: UIPointRally,
                        onClickButtonGetPoint: (() -> Unit) -> Unit,
                        onClickButtonCampaign: () -> Unit) {
    // True while a point acquisition request is running; disables the button
    var isAcquire by remember { mutableStateOf(false) }
    // Declared var because a SuccessPointRally overrides it below; a null label gives an empty
    // button text.
    var buttonText = rally.buttonLabel ?: ""

    // Recomputed only when rally changes. The destructured vars are fresh copies on each
    // recomposition, so the success override below never alters the remembered Pair.
    // UN_TARGET_USER gives an enabled button with the annotation, POSSIBLE an enabled button
    // without it, and POINT_GOT a disabled button without it; any other status behaves like
    // UN_TARGET_USER.
    var (isBtnEnabled, isShowAnnotation) = remember(rally) {
        when (rally.status) {
            PointRally.Status.UN_TARGET_USER -> {
                Pair(first = true, second = true)
            }

            PointRally.Status.POSSIBLE -> {
                Pair(first = true, second = false)
            }

            PointRally.Status.POINT_GOT -> {
                Pair(first = false, second = false)
            }

            else -> {
                Pair(first = true, second = true)
            }
        }
    }

    // Clears the in-progress flag whenever a new rally value arrives, even if unBlock was never
    // called.
    LaunchedEffect(key1 = rally) {
        isAcquire = false
    }

    // Success forces a disabled button whose label is formatted with rally.point, whatever the
    // status gave; annotation visibility is left as the status decided.
    if (rally is SuccessPointRally) {
        buttonText = stringResource(R.string.coupon_point_got_successfully, rally.point)
        isBtnEnabled = false
    }

    Column(modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Smaller message text on narrow screens
            Text(text = rally.pointrallyMessage ?: "", modifier = Modifier.weight(1f), style = CustomTheme.typography.body.copy(
                fontSize = if (LocalContext.current.resources.configuration.screenWidthDp < 360) {
                    with(LocalDensity.current) { 13.dp.toSp() }
                } else {
                    with(LocalDensity.current) { 14.dp.toSp() }
                }
            ))
            Image(painter = painterResource(R.drawable.img_arrow_up), contentDescription = "", modifier = Modifier.align(Alignment.CenterVertically))
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The click branches on status alone. POSSIBLE starts an acquisition and every other
        // status opens the campaign; disabled states never deliver a click.
        TopComposeButton(onClick = {
            if (rally.status == PointRally.Status.POSSIBLE) {
                // Set before the callback runs, so the button disables at once and a second tap
                // cannot start another request.
                isAcquire = true
                onClickButtonGetPoint {
                    isAcquire = false
                }
            } else {
                onClickButtonCampaign()
            }
        }, modifier = Modifier.fillMaxWidth(), text = buttonText, enabled = (isBtnEnabled && !isAcquire))
        // The annotation appears for every status except POSSIBLE and POINT_GOT; a null annotation
        // still keeps both spacers.
        if (isShowAnnotation) {
            Spacer(modifier = Modifier.height(10.dp))
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(text = rally.annotation ?: "", modifier = Modifier.align(Alignment.Center), style = CustomTheme.typography.caption)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun InfoContentError(isLoading: Boolean, onClickReload: () -> Unit) {
    // The fixed height keeps the error card the same size whether or not the loading animation is
    // showing.
    Column(modifier = Modifier.fillMaxWidth().height(182.dp)) {
        Spacer(modifier = Modifier.height(40.dp))
        Text(text = stringResource(R.string.coupon_error_message),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = CustomTheme.typography.subtitle)
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = stringResource(R.string.coupon_reload), modifier = Modifier.align(Alignment.CenterHorizontally).clickable { onClickReload.invoke() }, color = CustomTheme.colors.link, style = CustomTheme.typography.subtitle)

        // While loading, the animation is added under the reload link, and the link itself stays
        // clickable.
        if (isLoading){
            Box(modifier = Modifier
                .fillMaxWidth(), contentAlignment = Alignment.Center) {
                TopComposeAnimation(
                    modifier = Modifier.size(96.dp),
                    animationType = TopComposeAnimationType.LOADING
                )
            }
        }
    }
}

@Composable
private fun InfoFooter(rally: UIPointRally, onClickSeeMore: () -> Unit) {
    // The footer link depends only on status: POSSIBLE and POINT_GOT show it, and every other
    // status renders nothing.
    when (rally.status) {
        PointRally.Status.POSSIBLE,
        PointRally.Status.POINT_GOT -> {
            TopComposeFooter(text = stringResource(R.string.coupon_view_all_point_rallies), onClickSeeMore = onClickSeeMore)
        }
        else -> Unit
    }
}

@Composable
private fun BannerHeader() {
    TopComposeHeader(paddingTop = 16.dp, mainContent = {
        Text(text = stringResource(R.string.campaign_list_point_back_header_title), style = CustomTheme.typography.caption, maxLines = 2, overflow = TextOverflow.Ellipsis)
    })
}

@Composable
private fun BannerContent(onClickBanner: () -> Unit) {
    Column(modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()) {
        // The full-width image is the tap target, and ContentScale.Fit keeps its aspect ratio
        // within that width.
        Image(painter = painterResource(R.drawable.img_ad_back_non), modifier = Modifier.fillMaxWidth().clickable {
            onClickBanner.invoke()
        }, contentDescription = "", contentScale = ContentScale.Fit)
    }
}
