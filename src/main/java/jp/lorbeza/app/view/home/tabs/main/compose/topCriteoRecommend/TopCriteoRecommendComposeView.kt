/*
 * Renders a Criteo pick-up section inside a classic Android view: a title header, an optional
 * tappable banner image, a horizontally scrolling row of product cards and an optional footer
 * message. TopCriteoRecommendComposeView collects a StateFlow of the pick-up item. It passes the
 * current value, the remote configuration and four callbacks down to MainContent, which lays the
 * parts out from top to bottom. The banner and each product card report that they are shown
 * through LaunchedEffect and report taps through clickable, so display and click events leave this
 * code only through those callbacks. None of these composables keeps state of its own; each
 * recomposition of the content is driven by a new value on the flow.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCriteoRecommend

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabel
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData
import kotlinx.coroutines.flow.StateFlow

/**
 * Bridges the Compose content into the View system so it can be placed wherever a View is
 * expected, such as a RecyclerView item. It holds the flow, the configuration and the callbacks
 * for its whole life and passes them on unchanged. AbstractComposeView composes Content once the
 * view is attached to a window.
 */
class TopCriteoRecommendComposeView(
    context: Context,
    private val criteoRecommend: StateFlow<CriteoHomeData.PickUpItem>,
    private val remoteConfig: RemoteConfig.HomeCriteo,
    private val onDisplayBanner: (CriteoHomeData.PickUpItem) -> Unit,
    private val onClickBanner: (CriteoHomeData.PickUpItem) -> Unit,
    private val onDisplayProduct: (CriteoHomeData.Product) -> Unit,
    private val onClickProduct: (CriteoHomeData.Product) -> Unit,
) : AbstractComposeView(context) {

    /**
     * Reading currentItem here subscribes this content to the flow, so each new emission
     * recomposes MainContent with the new item while the configuration and callbacks stay the
     * same.
     */
    @Composable
    override fun Content() {
        // collectAsState starts from the flow's current value, so the first frame already has an
        // item to draw and there is no empty intermediate state. Collection ends when this
        // composition is disposed.
        val currentItem by criteoRecommend.collectAsState()

        // Only a snapshot of the item is handed down, so none of the composables below touch the
        // flow or depend on how it is produced.
        MainContent(
            criteoRecommend = currentItem,
            remoteConfig = remoteConfig,
            onDisplayBanner = onDisplayBanner,
            onClickBanner = onClickBanner,
            onDisplayProduct = onDisplayProduct,
            onClickProduct = onClickProduct,
        )
    }
}

/** Slot content showing the PR label. */
internal val prLabelContent: @Composable () -> Unit = {
    TopComposeLabel(TopComposeLabelType.PR)
}

@Composable
private fun HorizontalScrollContent(
    recommendItems: List<CriteoHomeData.Product>,
    onDisplayProduct: (CriteoHomeData.Product) -> Unit,
    onClickProduct: (CriteoHomeData.Product) -> Unit,
) {
    LazyRow {
        itemsIndexed(recommendItems) { _, product ->
            ContentItem(product, onDisplayProduct, onClickProduct)
        }
    }
}

private val pickUpItem = CriteoHomeData.PickUpItem(
    format = "custom_aupaymarkettopflagship",
    products = listOf(
        CriteoHomeData.Product(
            productId = "632261720",
            productName = "カット うなぎ蒲焼き 10食 個別包装 肉厚 真空パック 衛生的 鰻 うなぎ ウナギ かばやき カットうなぎ 鰻蒲焼 ひつまぶし うな重 冷凍 グ",
            image = "https://ic4-a.market.example/mis/gr/115/image.market.example/11511418/item/unagi/unagi-076set2_4980.jpg",
            price = "4980",
            renderingAttributes = CriteoHomeData.RenderingAttributes(
                appwebview_url = "https://app.market.example/item/632261720",
            ),
            onLoadBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=mK5RfCr_hTlcPMMFAYtRsiKFwfbKrWi1PAM3KLgxeSH8q1fEhDAh4jMoURAShrB8pUPsntRKVyYlJQvHe0iZex-LroLQ7tCIsYmsuWKf1MRZxmVjyP1aJUweCjqsuF48BTGcB5Q6k5y7CsCncMfXxbcMiqzbol0DGdAX2xdf4b_iKsr5RO91eECkpm2O_3Yz7Mp6Hb7R2Mu0yT_WHQOOyHC723W3AMUc60HhXaEqAFm3Rj4pF89fRA1Bt4RZ-3To3Cv23hRT19zTOmPuRVmc9KTAg-T6m_hgZKhb518nSCdrNSb2vlq94SIFKy8f1iDqBfQ9xHAxMPz-GoCXyKSjsc_PbuwcBW-vYblI2XoAOj_JqmU8GK9YuznxR3G8pISysHm9vP2HTPoiV1FY69S3zMo3owOshzYWX82FHlA0ZySokyCTOY-y-EasZlczRjyy&ev=4",
            onBasketChangeBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=M8cQiXb55kF8hZWV4Sr2T_yUr-mKY5FrFojWl0oIpv_yh9CPc66krq-DXOI1qHvqr659Yrz8H4ZHwGbjvJ_Gy4jsuiM-A4MxR-xJYe0cieAVXFyRQhM2xuJxQ_MIVbZcmCbwobBonYtgLPQng4VS2dRNr4Ts4-hl6vZ5caFSbY41Xnt1MEu1XTexKp3qI5bhFoi06eG6by55-cBHrMyzMVaAhn4wGB4ldkKefyotIvTPmQ8CJH4K9IGMyL1YUzAl2hU4J3CIYJGHsBbMwRMBi07TfQ5ChpupKljl6S7HvQqwQ5HNrzRQ3YjwagkW9I4poD3_YHwo9Xj4fraTWakjHuFuH6aBPs5zVhYtTdHxr-tYjpuzoWGrplghCFZQpl-MtAqfndD-4ClR65pzuOccOxSY-aHv0OB4xT5hyh1G94s&ev=4",
            onClickBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=n0ckeqtCqYtrN_TErYhtWskDcrK_QZ2nSbixibzWe2qclujttfL4yENcCSxrwwcHIzqxxF7GuGQcp_hvbTsbk-sbHn0e02-mWlDhcuVKTq_iPEE6qrkpzsVGldJzLryaiCuqLRSrVZroN8GnCwCUhpvz7grZzbp1Bm_B9adx77Xo_Rgj9mHIeODZYA8yDTSutIjt548a6CFvHxC8c9x75qjArn3UV2NKChlIC9OrYZN4JTrH6PUqWSkyil2AXYrhjmNfIHc0R-gd53QTGytLFSYZqVsPf3QlrDOqCYFlF6Z1NmqXkenQ2e59NXF2JgUuTfeYKvaUr4fiqTfFJV3Vbfioox50O59LK797ZLwxbMoVqrfY57dIrIb-779wAD6DajnRPSVUfMHvlcdN2wfVXq-2FHs37txYL_7VjG6MXdU&ev=4",
            onViewBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=_j2ySj46ny9W9D-2pchYrfvcW5QevB4KCB94CGbaQZ5lDxgaB7BMN_lqROJnoyriZIH27CdXQgkJOsyjs-Rd7y-h9-xXQk3_tfdU7x1jVxg6tYpWH7-6OFdYYsHSFPLM8u__RyS9U0K9RlH6YQ-v3FUA513OEI-qv1zwPbY9OcT39EqcfAHRFLQFkG0MnRwZ1pmaaARUX8WitS17sUvXnFm4OntpJvEKGc17t7iNceNnfhiaCw5qqLeRZjBLdlT1XVB185QiVRHdNvsyHdrnEeP5hlzHFiHlM_LtwvnCaXZeQLG4Feg3B3ckpHkZt0jEEj1DplcMXwqhFf00GBV2qt-xUWEddluG6Ht2T3oEge2n_1jSc0szFAG8cbzXZrp8HkCQRIIwlh1cT2NvCq_w-_GNgJnInEYlbYbYI-cbN50&ev=4",
            onWishlistBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=MLY3qYz1xw3XuQsg_cHGjpCMKHmTJ2viTIiycqyRsPDF4POSZYSm8_SCO7janTFvoA7rfwcztmJUDufGCEePNFFkgK3MtkscqqTBiIvaL7AwbCowF5_bH3K9ZmM_94SQYuhbsbo91y4yKPIF94h-JaC9iN2vePXd8zOKthKaKLVphDeOuBegHiNeIY55zQGL84tDC58WAGfQ0B-O3otg20tMpI2V1KADP2Y93TO-egwuwuyiVb6kBY-txZhCPFrjZRmNtdaAnFJQG7RQcAYifkWgolX5xso6t2aTBTn70cCEL4rdZaLdcgGTYucGGdv-kF1zzZOELKRWJxjyXTeM60YMgfLUDZ2PIRbfXPLTczPf64xhEyp8lA82m0kbQxLmHG_ZVL8wj2OKjXiCkMieJ4dUy-y69OeBkyurs0DVsv0&ev=4",
            onViewBeaconExecuted = false,
            onClickBeaconExecuted = false,
        ), CriteoHomeData.Product(
            productId = "448589681",
            productName = "うなぎ 蒲焼き 国産 2尾 特大 約180g×2本 無投薬 選べる風呂敷包み 鹿児島県産 鰻 ウナギ かば焼き スタミナ グルメ 食品 ギフト クーポ",
            image = "https://ic4-a.market.example/mis/gr/115/image.market.example/11511418/item/unagi/unagi-028_5780.jpg",
            price = "6680",
            renderingAttributes = CriteoHomeData.RenderingAttributes(
                appwebview_url = "https://app.market.example/item/448589681",
            ),
            onLoadBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=rFKfByvEodknN42dZUJNVwCTjfJfaYUoU8UfYxaajxIehVGt4hHzKfn91DFp5dVBNawJOgYqC_YtPWX-hyFAVPvHZWhsl0qSp2x063ZwnVo0I-gd-MU_EqZ01pObJl9hl9zrY8c2GjY_hAJICeETRnAMFdEFnDx_x06HMdmaXV3upXqL8S2ttjC2-6Cv_sec4HwCR9kOsuuZgcD4jNnccuqE4YFZJXSD_DXOs4ggKhwk6mP1_c2NuX1bZVgVd0mXOG8fPX0AjJ2NhJ3N4qTZOX8hkDjgOrBKmaf5ZoIBqc1s4w3aAabu4ni1kFNsHmX-_0oro5A_Q2JQ9WeDbhVbgaeTjNy4HOwpLu3oD1hQhl203KvOUqdSEhs8XzBq5RLd3OxxusPLSD4pkp7MI9OUYfVWNhnDZQG7WRmzy-9zxYkE5sgceBsN1VZTZghh_DV8&ev=4",
            onBasketChangeBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=4PpRjII2P8TN2xnkd3iXGhyo0KKIBbIdoTWvyFJpaVHOh7ueJX_wlUZ8w0VXdNavs8bQyHSW5BnA1KCZn37Q3Zh_vmJlNmr_AAI4utSHuN4e1CvZWta_ZRZEnj3d0Vl4vM37HCbUqkAO8s_nTeRraY2MKa0-EfRNxx2LNFYx6EgrH7c50NfRZXeZvhTtlUK_5WepB7yBpxmyWfqGyac-6ske2Ot312WD1gwY73qzz7QE0lZ6cDYvMaA_OoHaeF6AkfdHouxDZ7ZnRANS-fJVeDoDHxU0GtXCdc2KWKGHagWfc3ZROCnSCSYpy6s-TI5PMoSn-i2dZs549zcO87FFiOqyj3te0QiX0a6UzoEJzySLCSaXjQGFAiGg8pidi45UBcvbUHDUcnfng5D9iUYpb9TFZvHObBXmybZHsntUb48&ev=4",
            onClickBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=xBq6BHxyqkEOiIZIama2riQTTo5jUtEajq4iWjtZOAHsi7mu-v5CZRRdjziJ-uJOfxoQSIFIKfLs936C_ZV55Tj9Hg_VnlJg0Ue7S5IcwGvPl05deg-KdvaoS5IUZajOOqk1S0bmUGyWoHEaDxyR6k7LoWuzLVFNwzFqrz-IeQCjCaOIJEO8_QxW_RZ7CpAK6FmrJRIlVUvxb0GNZCNcohGvHgm3JgF9LggPSn2F2rycdTI6Xy0_aGSdRxItyh_zRSYfYiDvsaVMbl1sc1xcriECHxeMsBM7NFyh2CWH92V8joo6VyQFA5i_ZYBm-Vr94KqTnOrMbRf6Yh29CQ4pyxd75SYIRjBju1GMnH1wXYaCF-iedUUPc7yJ-BMroLVFaJesM1tn_g_OP1Q2Y0aGQWGj847H5O_7XFQattsmk8&ev=4",
            onViewBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=hRXeHq6EJMT3PIgywgW_jXFI5nYGOvsP24YJ-2M14oWGCZvkPHvIKrlQz76CxWxPR8fnvjm1kVfq8cDJJ0AETLRV2qzfN1L3webfjuJ60O-kd5_E1hNP05jCtPKQT6VePzal4udX0yfA1ZmJJCbHeoKPmHPpVzSDi5HzNxMzzumqB3NDCc8XSyzlO196gZ_zfZzwClKKJWyygg-kDETHau3d8E-YbkE4j0cO84X1uA_tNfYFX3Vul0Nyna9ZKiZ7atf1co-2egmnaBqi2njSx0N8FV4654V5eVCCEpB_ZNGdFdavkw9SN9jKPtgCpS30AbyfToMR4qaQXc7AwM1pgZs9vn-EOCtSvSp2yEEyukLV-Wsg9B3ZiEwgIpfRau5BmexLrsuVxmRP_jaYKCg4fb6gU76HY1z17VnPaG78lI&ev=4",
            onWishlistBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=Eraa_g88qxT2GyWdmNbGLsJ-RMLAsO2sI0oT6eXy5lIyrm_lMBu4iNcyCDJnN4Xs4GuXu38oKgqBX6uLn5nbIkHRK4MVqkbiLdFtlaRy8Nn8RF9Br_lxgVlmjplXVZir7589N58_gXVaqs0cEA8f44th_CIZdKUeP7-G7m9LtB_KYaj1GnnRDlq-H_S9ZmtzzPO3PHdlwtIx193lv5BvevBJWskziLI1cu04BCyBLkDv52ZBrmEf1b-ZVDTQhJyxgDYPFjCADdHFoFgcp0cOv-bCKU_XHdctchkTnIYsLTCsZXGrhHMh5AAbcW6YNtBxgA54mpZFBuGX3Ax5CiClYp8JedpcQ8YlX3xMtpsj484AV5m0YQ-CjqkW59Nv2q8Qz8Oof4_VkbpjUQ9xd6VJyIo4Z6konhc64iX0nMSrKM0&ev=4",
            onViewBeaconExecuted = false,
            onClickBeaconExecuted = false,
        ), CriteoHomeData.Product(
            productId = "510225888",
            productName = "うなぎ 蒲焼き 国産 2尾 大約150g×2本 選べる風呂敷包み 送料無料 鹿児島県産 冷凍便 鰻 ウナギ かば焼き 山椒たれ付き ギフト 贈答 食",
            image = "https://ic4-a.market.example/mis/gr/115/image.market.example/11511418/item/unagi/unagi-064_5680.jpg",
            price = "5680",
            renderingAttributes = CriteoHomeData.RenderingAttributes(
                appwebview_url = "https://app.market.example/item/510225888",
            ),
            onLoadBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=uu0ohA0-4cqgl0Mzg6n42OtduDhqws8UAIBh1T8pFSPNSXrB7qDpgAcKGkZJ2Pd9eyU8KTBwtFQImicxzzJHrYjLxOHcSZocsTlXJgYG6QjKy9nFGrmqePYsTi6TYd0DaarciHNKe5qiKcs_KHALv1Fqpa9NAz_MQKvjWs1-KOYT_w7aAwlh-B_ofLpV-fPHUCV68drGSeDdk3nRfBeNtx1lnv6TZowtmbh-TZFLRXgnemnsZSgcdRxBvnZmmhTzLQKFuPYpOuo_-Dbh6SeZglIyD0z_p0CgrSjWJC_wYhbWImVB-QqnNFNtGpE3wWw8tBAtLD_zmeEpFZHw6KxVxDZWR8DZiyF1IOpIolPbjBnmNvjm0iSJ63lUdGN_bpI0Sq9ofCy55Slse9tWROiIuB5stw9VRTdF4xumeEFdzl4&ev=4",
            onBasketChangeBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=ny_u0j1XksUCEkaoZiCr8H-Gx0Z9s1zTLSTOdIanYXeFZ_LJ0JSSSM9Q9_IMMLeKAIkIyXzFYJF1NoM4GbM290WwZfVMjSNM2GtPsvG_dtRx26vktHDSA2Jfj_ljsLwJCm-soyrK1fyx9WAdvBUnS9XYZcbd8WICq2h3If6OAjXT6xJcHP3HzzavMA4I9zIKa_g20fthxsmxYgpLD_rBHeDKjWaBdO26avHATdkCfnMIvH6oBU11en3PI-qitYz59sBypR3yT6gdxuqlfEz7DdVmGC176BTq9b3Dv88SpGa4fA_48ETnlvU8rOlY9WafVmbIUxacWWTg_sDlRCn5L7UyRZcHcIhCuscvTOaOHzeEAMYtX4q3jW3R8J6XukWm-a2Ev3-9eZ89yBs5h27qh4wJZQ5-fXMITzw1X81VfHs&ev=4",
            onClickBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=Y8ac798uqwPYZrwcRvaA0gVPXS2Rv6DHFYwpmyszXN0YoAtNCbOPuHwmvq4WNP2GGfCNWZDeHVmvhaOFHcBPHq_nJSsqqReIjGrT0JYxXOLsducsB9YH5lVi8fucx8oJhUuYxHr-l32bf9ST8YS80dW2bd26M6ikDMSk2aMzGVpjqWQPJDA2oXQEHG352Sd1k7vm2FdKp80NjVlMtsTju3zBQYTBaAfmfmajiDzNpNjr0GM91OGxCtEMUKbkISAjfnrPUNjvblyL2PsSlyyAm4kI-ndxS0ImORXcJGW83sgSg2EJiv83kAJgNQhzWXneNZq5wQOSWtaCPMyuwVXF9XXjDrL0GcZgV4D8hYReenr2g_bI8SnSUlru8tevkC_sZOnNtnU0DewLt9YTIsy27_0OIBehGt9Eznor_0flAn0&ev=4",
            onViewBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=tNcO2NA3T5C3A_ZnFOt05qGDKyW_X_bMFtlPtAGXPPmLDYp9QzTxzBkTvDgmEZtB430cv-XBm3jfd6LZkfy5hxVXdSTZyHcBBzFJSTxWgO9AoBQRLH7-wMKFyT6Ci49-rq5rA3YWQBqcyvLqo93RS2pVx9Z4BPAXlBVpDKWg90bfYHdfJwhuVwwWCOCy5zegZ-JCLZRJD-5HgBcttkYQumDahRpIFBP2Tdwo07U5GqdBmzGiu0szMH-qSKNpv4ikoHJtCp4z-WE8NNEHCwAG1QYqNMSfZcE1ap2-PQndLxb5EPi3K5k59FWYoazTWghsQ7O65nHJeFz5rJ19TBnjD6_FieKdPSywjEXZNw51Eea8sEVAwxrbveGN5DaeKfn-xUoHD5VCPKotCImUHHt9ZHeRSAxj_VgwfznMZj-iBoU&ev=4",
            onWishlistBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=HOyKTKmTGoexPgz1JJ4D7dn0UwHA1qKPiMDu-V2OQpWl7LLKv3Qt40IJidvbrIuoHHpcOVpr-mj2SQOyRkN1mDhOLiZVdd-_1uDO5-K92MMhUyEHouecTuJP1Yfhv3WCadWm0aRJP_0v0ZKVwzcdccvoZdTqxT49KCDuywz3oLenUlFM6G5dpRepg9tZ8zFUsuF_64LH4ATV-gFfD9Q6hTGfgw2r5Ky7Uoj0z2X4uXfePceKNDs9uTiwbtJUu1F5V8iWbP03ffryNdgLWhNAclwHjluD6cWJa-h17dN1GQe0rPpaMxVMpNfCmoyKIfL5HZPJJFTzSWiUu9szQhFoX31zNw9eNRHg7tn4Dv4OdUFZZuwz58vCdzxj6g1PLURhDJ01bGQ04qdaXunGT7J3-k8Q6NJ6eTd5r-y_VUww4OA&ev=4",
            onViewBeaconExecuted = false,
            onClickBeaconExecuted = false,
        ), CriteoHomeData.Product(
            productId = "671905360",
            productName = "銀鮭 切り身 肉厚 2kg 20切れ 加熱用 さけ 鮭 焼き鮭 チリ産 朝食 おかず ギフト グルメ 食品 お歳暮 父の日 ギフト プレゼント",
            image = "https://ic4-a.market.example/mis/gr/115/image.market.example/11511418/item/sagyo/sagyo-035set2_5480.jpg",
            price = "5180",
            renderingAttributes = CriteoHomeData.RenderingAttributes(
                appwebview_url = "https://app.market.example/item/671905360",
            ),
            onLoadBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=elx2Urg3n8SrefB1-sIN9jnpFmKXBVx4yacu1sngknAPrJeEmgaJBhaau8eRDB3rKz5PlqSNawNrW5VNG4bS0E3eqEfuirU7C-cWSU48Tlp_DoOpfJoqVF_7rCsKA3nVkuiF_EZYYib-Hnczcmbml5FpYMWEBKI-0ITm6kQO8vC2R7Bb1UhEgtooma6NYvt5M-RtvUBSLPQUe67_uuaSQc8UVBaKMeiDSFNEoSNT-KoY4_UFaQyUd4NBSxaMPVfdV0lCehMpi2rdCOVDkullazMphiDpB8wJTt9x1hd1XFELWQ-UVm_1PUrvVZHkpzkwwNwgwdkgCGUjAaLX4MuEpo5UXm0LfMvPB0CliFsfaT3oOMI62p4Qf7Sam1LtIE-oVyNm_3eyVPdCeJ2YI28DwoQWxnOMRXMS4e2Ey47M-GQ&ev=4",
            onBasketChangeBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=rfAB4FBT13CqlZF-ywvpGoIHLeKsNyqwZBHscC9y6HjQO6d1FxjKWxqudnwOZ60i9-OLZ2f41Kjji39QOHKka0kfUo9je1EBPt6SzkpbYKI4Wj44FFffekwB9oV3f66SA4opBcYGO4X7ybIVvbk_jUWgW6A_M83xW2hTj4zt8JLO3m2Fa_qZKTDZKvTgxI30HdDpmd5aw1U-e1heewQmKDf_s2X5nzrjd515juQb_pBEAiPNEa0dpr-_RgtG_gozihhpM2-44-omvpfEMaZTG06F1l3Nav0c4fFV_VKvUJU3vd_ege9JjA9p6Gh2dt26mI6V7NQbUsLTWZrF7plaldb-qLLbr38tgDsPRqzRGF0DYn4D6vMEIiQ8LI8a7DTaTAn2HV5SES2yI0hZlBySj3jz0TBc0OMawH7KPIK09u12Vr_Msmuk8wmV3Cx-3caN&ev=4",
            onClickBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=rdOpTQkKW3NIWk39SnYVGC_IrYZyzcgEiHy-nCcS5vKbo_1q8DcF8sSTaWR0fLl9ZZ0y3TfJYancuObd3GIGhAezrmOZ3SzJs-wj5-_WbgxjMPsb-xG2FrF-uM01_5MCvuxMfYURNEankOyJGb2fJm_YD2pnu7By4Lu_nMhlMJn0s7lWK1xjhTbOjyLLcRHzl5prOQlIodyaVjLnlzuxW9RwdHYgyUcS1xoqN5_GI8SGms1kVnabdpwrCbKEP7_5hZN2Rdp7Xoh-nGBMp6QnGKc4mhiRcGNYwlYCfBP2MZ4HOu6k61R-ONlxh_E7xfAjPDnDcfQ7j6enfkAV9n4aM4iec88IJKbcQSW7ystXL-KgHrXbJf22FK43NQcu0BLQamhv8J-q8lJJjSO5gCBij8sBGRWE15pwzs2KqPkYm3U&ev=4",
            onViewBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=RKNZuY-gZJ9BTu4iX2QEOBz0wB-BKHh95A7snDPnXuFSyk13p-eLexdR8snBTiEK4AdpVut-CTYDYh6s5xj_phOEF-MM0ZmAe6MB2075TfoppIIW5rlPzS6dPrLrS5OetHnskBw4k06lCLwIr0YpLplmoa1D45_fdhy7iUGTv6gUUeKHTc6qUluRxmRh5Bv1BKJrkFxS7AzrEAP5E_Is4xalHfdYdzmseApe1pVuGLf89uKdmF-DQqhn4RaBTnOsFIXtEDSDOxfQFpxWICueyFvy9hh9ppg0XTJ2LHb2PfVO1M04OOJ7a9UxdpfxSdhvwNpHrBjIIcKt2Zc-aLDFRtkF6DjmyCD6SjYPDCEPCNiMjtKgvnc-06jIzLuaNTsB-oAi6bZ6zwgL5bYQKR_FzECfApxsAAdiNVB0MM9Wdzg&ev=4",
            onWishlistBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=6L4mMaKIfRO1YHrmrnKCrg4o1dIdsgV8qM41xtqkLs8eM87Y6ZklacbxW3lqTUe7iUJqz8VUEIPn3ambNvxpaZ0f00JrlLAACh5ylevo899uuiPBy63GXf4HNGS-yxta8tTgf6bi8rpcsmwHRm3-aafhC2gFoy6-2LKND0mhXhBIibp-KpbL8bDHyy26NFNWdnN3JcAh0Z5EjA_HE-A4MGf7Q-kBgBncE1Fr3Z_aph8GJDnhZp1hZLSXePA9f5Y1grCA_QQSJXG7MJmAf8dzg-50buWHnemnhPx8MA6GKkXOVQW0pculqhZHEd1E1AVjgv4_m-4Op5IAfatlCb8oludC8PmJZd_t8ODnQd3GGtjhLUIoE_LunKDwX1Ix_rxfLkHdqqUNVLPOcctZhMhl5iMxgnJS4Um-SW9fQJ_tC0M&ev=4",
            onViewBeaconExecuted = false,
            onClickBeaconExecuted = false,
        ), CriteoHomeData.Product(
            productId = "689080481",
            productName = "骨取り トロさば 2kg 選べる有塩or 無塩 業務用 鯖 骨なし サバ 無添加 おかず 朝食 ギフト 食品 父の日 ギフト プレゼント",
            image = "https://ic4-a.market.example/mis/gr/115/image.market.example/11511418/item/sgyo/sgyo-092set2_4580.jpg",
            price = "4580",
            renderingAttributes = CriteoHomeData.RenderingAttributes(
                appwebview_url = "https://app.market.example/item/689080481",
            ),
            onLoadBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=hoDTFuFF17daP-3_HBIFFmECMsXTM_kZmGoPZbFW8q81mIPcm8gSBHpgCgGwbYyUHqFusET2mvEwqnBXDbTuqq8vcYrhda1gRwKU4j6eIjegGoHT1ncW2B8RYtRU-uXLVZ8zzO76uDxeVlV1_VYvvs5WSjdzJsuYUH_xoFbcLELNn9TLk50FQykY-BnEYjJiyv-vujybU44vybPrRM29htWonzAMPATN9Nl7iEFEHdkop6bgJaHRzpuhP0_XdaEtWmmXz60Ds91fZLEIXe84bJoNbZ7HC0ihGugBrd-T9iCDoc3t830apeyRGVauxBa8ekdHQ885lBObsFGwhdnPOFB_I4UXIoKIUtZ6UBSVLv8xPg0AhqiROyPwNmF40snKaJzsqiQZ1bZTLyEwBOZiL16cMvvieFUrD07dXf88hDU&ev=4",
            onBasketChangeBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=CcPtu_0OC__z5JF1Q8eWeMJ1SaMYwUPMuYNIFgiPXI_ii_pvNape_ZUhKCj9xpdElcs8tb4MtDWNTlwCAhM_7KdYedDY3d2veH0EheA5Bu71aIFiaWeYM74_lHWfj9pIcw4NGCIMKJSnlnlS9WThWejDbBFM9K3zD8XWuJFb-3scf1Hm6KQvQFOHOV4HaxBYdoHQi8CHO780KUaD9hgQLE86VGfvriyYts4IHTLKpPIkrZHj8GdISGXE9OjRbHFsRzvS64EHe4mr67SyeFQNoebLJiniyKc_hkbSPYpN2Zrg2pVP6EVAzmKxV7nLNk0aUnpiS8xhaTQLlNSRKOzGnHqgeEcFg70os5vanHxuWWPa3GG3dPQCNkn-HSjFQfHi0dRLSnydElR9E1cWHVjgXSVjcSC9ln3tStC1d0dTDOuNOPBCVv5IV_bivw96vaUe&ev=4",
            onClickBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=JZ44lKFcXLNWSil3EqEpWBBeHrxEl353f4QwbKuf8iID8PotqiXyspCSVBeVTime00GPiKn1z10ssuwzH4xr8Wjao5vWijnqzbCpfJDtMN-y5IWOp2dIa1knVbcF1lVpxkw3psM4qrdhoyuk29bhPJoqaGGrZeVJa5hm-4AHnQNYHBuH1n9KUEfxsMXJSI8C87E23DHWJpiFiU1DenTsqvmgpdCwuaWulsdFwWYzbKZWKR5YR7yFwm4gqHxJ0A7dMYAUapCJfUkXnhKCQx3FhNmpw_PNpKD8S9JVbK6wyPNnG5ICcP-JbhCG8AjH8bOcJ9wWLBaWVNZSJCd_-GYNK4l42fGdsXZdCBa1rnu7WsYDSwlwf9-IOhVEM8VqKgqwRgDrw1W5i11iA25xIpNLj3gluBbKKdd1KnWtThHE0Lk&ev=4",
            onViewBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=ZqxO7Do7yIMmWd-oIbHKgBwJ68vPB5XOTju_hM3nasWL7ci_y91BLaMHYLDd0hmfgdE-GxyIxtxjrn_7KJtwo5bFft2Wb7HZHFssq-i-d3Xwnen9P_Rn5aOrR1hpqTPTmLdFF_s0CiNetmUKhIKQsX57sPP8sVCtmKRkheX01fXJKfMylK305wU384ZH-Deg48yh1vUawPOp31s6OjpRS8sRg7PIQCL6ygzF095yzb2aKrpTaImmwt7MYveSnLbYitD7BqGX0I9J9WqU3xLTMpLfrUxgJrsyABOwbz4WEWRjPYPj6OBhGQ6lxvzDlZuY2Z3eJiCMUs2YmBf3h9gvBX-aRw_usz0XwKzjvZOs5YSlHvScD2C1pF2_KIkWc6uGSyP7JBGTa1ITPsSfq9kxmDoHwnxBwESrqcVpgAT-mhM&ev=4",
            onWishlistBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=eiLC2qoe2_NHd19fpLX40UgWfqYdnj5V29dvqBVEJ3jkIq0uZ9QJo5CxOnj3Nfr_8e2lOeUfBzxx47Ru6GzsHo2VKETcqvj9hPIOuHiLoJLEPaNxmO2NdjDaFqM9DEXrJsW65pxbC9qQ2IuYOufMTprauWT7Ufy9Web3E9uCPbV4O_pgAs3ZoTQcrRvsZ88Z9nm2z4xTSQFE4w2U10E0ccJ_BFooUajjNvMWcnNNL8SejrBkcVlqFKwDif85NitZbYcszBZkFBUb6UrDxdZTDP7Z8u7M8IhR0RgpHp1jTziuhjOBf0sCsCtJzdB97VbQMWzQNfGf4VfSYsEWXXLbZTA0_rWzThCZjQJvz51vnjPXQAE5f7pvHJbgJ7f5jXlfTksmPDPT6UQlwkbwq6_snEJn9LWR8uogGuZgXMIfWLk&ev=4",
            onViewBeaconExecuted = false,
            onClickBeaconExecuted = false,
        )
    ),
    rendering = CriteoHomeData.Rendering(
        mobileBackgroundImage = "https://retailmedia-static.criteo.com/creativeassets-live/870043a0b8e58667ba2647ed899c07bfe0e89992e10f916ca0355a425824c78b.jpg",
        optionalFooterRedirectUrlApp = "https://market.example/user/11511418/sp/000002059585/",
    ),
    onLoadBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=o-Z64Zs5BSKb7l6ooKX_FgdKoT_OZJsFl2GcI-yHcz07YeKJclsfuNkIeg0y1fcloaPaEtNpks8JTIQ20tXZB8joB_N52AqC2elvAsWIHwLvhxrW4SbcfMRG8n-pTBzbyURSbHYUZrhUqxLtPq2SV64g7coNm3kMnt4W7JMGkX4AnpMGR2RDjIlQNxzk5pV6OteStssnAIz4tgOR5BJtnc4vwiP8AHysrV1qjXSL3vhouzr_Ck4kOSEuuLcpa0FW42ZZwIBtaUED6xlc8uVA301rklNth2aWAaXS5OMitQoAO6aMhx1XzKbaduOI4cgg6-O7EIWPYeyKb3SCUw3QlGbBRsmr0Lt_srVEgii0zcNdQmP6VY5FGJSFDEOMXPHa2SElejAH02rmXDUaoEcPL0BsPUMEi6mkWNrmbL91PaySj_wIEuJMkJ-9--F3P-4TLzY7XOmQ9T9WnWxGDtxFM6MRy5xoIAhYhbyjr-ZjgDiOLsiWUnc6DNdhXSbVZVwoNM_YTX4-oTnP3Kx_K9330nksyd0rcn-GEEA54xSyMMqkWmeqauoBH55Bi64P7TooXrzJZB_CrMMnZDY3P8Lkrg&ev=4",
    onViewBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=yTSA8hBDeoSwGLsAUHvEe-OppOsoYxFEaSTuHm0vnr5z3-mxiyUZQKU9q5wljvahx_3aVW_vjj0ehMDb4nD0FEsvxytnVsj4Tmlq6gnwZjnyJXMQRopXKfDqAMjFx2uCl2VXBsxSpgKp94TZGUvjaCkEcMuL1qO5UlC9QDRHWu5WVUZDHWcG5N_cG4LSwXayBZGZH-CW3Jqw4tv8VSqX_usBgZ4tgJkl2Y9qfeYpYDNphaXJuJoEvjwvRVRzxBhKMqFuNWGioBtqwU5Th7o6e2g0MY2jiVWTaferl6UN9nK7IRwkCmbRXSUi6A-nLQyNYJEeqQ3OORFjGs7P45ghXbQK6FeKVL830rQV_scAE1TN3M66TslJVPbz6neaYh_zlVptYItIAwmcl9jKcqzOxfYUgJt84h8BI-wGHq1S-816W7Jc_MoF2hB_uTms8n2yhS3PG-fBM7X_8g4q_6oE9vOYj5k4lx1J4skkmr7RlN0&ev=4",
    onClickBeacon = "https://b.jp2.as.criteo.com/rm?rm_e=KhqCmeqnrR4iR9-uzgsukbvacc64mS-rUDwhB3L8mT5w3b-kFI63ljZm_4L80ZIBCtgAlcJ3xwJ9ZI334yPGeO3eUS4tYHUWRZKYUDrgkEh4lVIxPv87T5YXXWuqSJStUHt-hLo_F246bYH38_L64Ah8E19vnUbL6uaXeoGLdncWgVML386zHQulz-tCk16EtyVguyxINW6ovQGZn_X7JW2PpVC6gqzE3v_Q3FXOvSjvpqOBb8wv1qUW6veL9eaBopxOeZ4xSdyUAQRWyXRgt6DzKyCIXm2OC_4_CcXg_SsWUKlbmoKi7G2DZ0rzBUbDlkmWgKTHNzczCHtQhAlH5P7Px2eWIdoKYKqsfaX5CIMw19Af-vJ3tkHmSpKYY10D3UFE61fA_aPisnYvWoeWVm5E-i0VYV0NRtooaKJftMo&ev=4",
    onViewBeaconExecuted = false,
    onClickBeaconExecuted = false,
)

private val homeCriteoConfig = RemoteConfig.HomeCriteo(
    true,
    "※販売価格が異なる場合があるため、必ず商品ページでご確認ください",
    "おすすめのキャンペーン",
    "注目商品のご紹介",
)

/**
 * Assembles the section in a fixed order: a header with the configured title, the banner, the
 * product row, the footer and an 8 dp bottom spacer. The banner and footer drop out on their own
 * when their data is null. The product row is always composed, even when the item has no products,
 * and then it shows no cards.
 */
@Composable
private fun MainContent(
    criteoRecommend: CriteoHomeData.PickUpItem,
    remoteConfig: RemoteConfig.HomeCriteo,
    onDisplayBanner: (CriteoHomeData.PickUpItem) -> Unit,
    onClickBanner: (CriteoHomeData.PickUpItem) -> Unit,
    onDisplayProduct: (CriteoHomeData.Product) -> Unit,
    onClickProduct: (CriteoHomeData.Product) -> Unit,
) {
    // The whole section is shown only when a middle title is configured
    remoteConfig.middleTitle?.let {
        TopComposeRoot {
            // Column stacks the parts with no spacing of its own, so every vertical gap comes from
            // the parts' own padding or from the final spacer.
            Column {
                // Here `it` is the non-null middle title from the let block, so the header never
                // receives null.
                ContentHeader(it)
                // When the item has no background image, Banner composes nothing and the product
                // row sits directly under the header.
                Banner(criteoRecommend, onDisplayBanner, onClickBanner)
                // The whole item is passed rather than its product list, which selects the
                // overload that turns a null product list into an empty one.
                HorizontalScrollContent(criteoRecommend, onDisplayProduct, onClickProduct)
                // message may be null; FooterMessage then draws nothing, and only the spacer
                // remains below the row.
                FooterMessage(remoteConfig.message)
                // This fixed 8 dp gap closes the section and is present even when there is no
                // footer text.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Puts the title into the shared header and passes an empty icon slot, so nothing is composed in
 * the icon position beside the text.
 */
@Composable
private fun ContentHeader(middleTitle: String) {
    TopComposeHeader(
        mainContent = {
            TopComposeHeaderTitle(
                icon = {},
                text = middleTitle,
            )
        },
    )
}

/**
 * Shows the banner only when the item has a rendering with a background image. A null rendering or
 * a null image skips both the image and the display report, so onDisplayBanner is never called for
 * an item with nothing to show.
 */
@Composable
private fun Banner(
    criteoRecommend: CriteoHomeData.PickUpItem,
    onDisplayBanner: (CriteoHomeData.PickUpItem) -> Unit,
    onClickBanner: (CriteoHomeData.PickUpItem) -> Unit,
) {
    // rendering may itself be null; the ?. chain then yields null and the whole banner is skipped.
    val mobileBackgroundImage = criteoRecommend.rendering?.mobileBackgroundImage
    if (mobileBackgroundImage != null) {
        // Reports the banner display once per item
        LaunchedEffect(criteoRecommend) {
            // The effect is keyed on the whole item. It runs when the banner first enters
            // composition and again whenever the flow delivers an item that is not equal to the
            // previous key. It also runs again if the banner leaves composition and later returns,
            // because this composable keeps no record of earlier reports.
            onDisplayBanner(criteoRecommend)
        }
        // padding comes before clickable in the chain, so the 16 dp side margins and the 8 dp
        // bottom margin lie outside the tap area. height(IntrinsicSize.Max) sizes the height from
        // the image's own preferred height including that padding, and sizeIn keeps the measured
        // height at least 1 dp.
        TopComposeImage(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .sizeIn(minHeight = 1.dp)
                .clickable { onClickBanner(criteoRecommend) },
            mobileBackgroundImage,
            contentDescription = "",
        )
    }
}

/**
 * A horizontally scrolling row of product cards. LazyRow composes cards only as they come near the
 * viewport, so each card's display report runs as that card scrolls into view rather than for the
 * whole list at once.
 */
@Composable
private fun HorizontalScrollContent(
    criteoRecommend: CriteoHomeData.PickUpItem,
    onDisplayProduct: (CriteoHomeData.Product) -> Unit,
    onClickProduct: (CriteoHomeData.Product) -> Unit,
) {
    // A 16 dp contentPadding insets the first and last card to line up with the banner's 16 dp
    // side margins, while cards can still scroll through that padding. Neighbouring cards are
    // spaced 8 dp apart.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null product list is treated as empty, so the row shows no cards. No item key is
        // given, so cards are identified by position. When the list changes, the card at the same
        // index is kept, and its LaunchedEffect restarts only if the product at that index is no
        // longer equal to the old one.
        itemsIndexed(criteoRecommend.products ?: emptyList()) { _, product ->
            ContentItem(product, onDisplayProduct, onClickProduct)
        }
    }
}

/**
 * Draws one card 270 dp wide with a 1 dp border, the product image on the left, and the name and
 * price on the right. A tap anywhere inside the card, including its inner padding, calls
 * onClickProduct with this product.
 */
@Composable
private fun ContentItem(
    product: CriteoHomeData.Product,
    onDisplayProduct: (CriteoHomeData.Product) -> Unit,
    onClickProduct: (CriteoHomeData.Product) -> Unit,
) {
    // Reports the product display once per item
    LaunchedEffect(product) {
        // The effect is keyed on the product. A card reports when it enters composition, again
        // each time it is scrolled back into view after being disposed, and again when its
        // position receives a different product. Nothing here stops repeated reports for the same
        // product.
        onDisplayProduct(product)
    }
    // The border draws over the edge and takes no layout space, so the inner Row has the full 270
    // dp to work with.
    Box(
        modifier = Modifier
            .width(270.dp)
            .border(1.dp, colorResource(2131100062))
            .clickable { onClickProduct(product) },
    ) {
        Row(modifier = Modifier.padding(12.dp)) {
            // The image has a fixed 88 dp square size and is clipped to rounded corners. The
            // corner radius is read from a dimension resource.
            TopComposeImage(
                Modifier
                    .size(88.dp)
                    .clip(RoundedCornerShape(dimensionResource(2131165436))),
                product.image,
                contentDescription = "",
            )
            // The image width is fixed and weight(1f) gives this column the rest of the row: 270 −
            // 2 × 12 padding − 88 = 158 dp. The name text gets 150 dp of that after its 8 dp start
            // padding.
            Column(modifier = Modifier.weight(1f)) {
                // The dp value is converted to sp through the current density, so the text keeps
                // the same physical size whatever the user's font scale is. For example, at a font
                // scale of 1.3, 13.dp.toSp() is 10 sp, which still draws 13 dp tall. The line
                // height is 1.2 times that, which is 15.6 dp. Long names stop after three lines
                // with an ellipsis, and a null name shows as empty text.
                Text(
                    text = product.productName ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 2.dp),
                    color = colorResource(2131100019),
                    fontSize = with(LocalDensity.current) { 13.dp.toSp() },
                    lineHeight = with(LocalDensity.current) { 13.dp.toSp() } * 1.2f,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                // Both texts in this Row align on their first baselines, so the 16 dp price and
                // the 10 dp suffix share one text baseline instead of lining up at their top
                // edges.
                Row {
                    // The price string is shown exactly as given, with no number formatting
                    // applied here. A null price shows as empty text with the suffix still beside
                    // it.
                    Text(
                        text = product.price ?: "",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .alignBy(FirstBaseline),
                        color = colorResource(2131100019),
                        fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                        fontWeight = FontWeight.Bold,
                    )
                    // The suffix text comes from a string resource and sits 1 dp after the price.
                    // It is always drawn, even when the price is empty.
                    Text(
                        text = stringResource(2131886965),
                        modifier = Modifier
                            .padding(start = 1.dp)
                            .alignBy(FirstBaseline),
                        color = colorResource(2131100019),
                        fontSize = with(LocalDensity.current) { 10.dp.toSp() },
                    )
                }
            }
        }
    }
}

/**
 * Draws the configured message as small text inset 16 dp from the left edge, or draws nothing at
 * all when the message is null.
 */
@Composable
private fun FooterMessage(message: String?) {
    if (message != null) {
        // The same dp-to-sp conversion as on the product card keeps this 10 dp size unaffected by
        // font scale. letterSpacing is set explicitly to 0 sp rather than taken from the default
        // text style.
        Text(
            text = message,
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(2131100078),
            fontSize = with(LocalDensity.current) { 10.dp.toSp() },
            letterSpacing = 0.sp,
        )
    }
}
