/*
 * Fetches sponsored search-result placements for a keyword through CriteoAdsApi and reshapes the
 * response into CriteoSearchResultData. The request Single passes through
 * ErrorResponseTransformer, is subscribed on the IO scheduler and observed on the Android main
 * thread, so the status check and all of the mapping in map run on the main thread. The mapping
 * picks one banner list and two grid lists from the placements. It builds a top banner of up to
 * five products and a grid whose pages of three merge the products of both grid lists, and it
 * passes every image and beacon URL through setUrlProtocol.
 */
package jp.lorbeza.app.usecase

import analytics.CriteoAdsApi
import app.common.formatNumericString
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.service.model.CriteoSearchResult
import jp.lorbeza.usecase.data.CriteoSearchResultData
import jp.lorbeza.usecase.data.CriteoSearchResultData.Companion.renderingAttributesObject
import jp.lorbeza.usecase.data.CriteoSearchResultData.Companion.setUrlProtocol
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

/**
 * Keeps only the injected API client; each fetch call builds a new Single, and nothing is shared
 * between calls.
 */
class CriteoAdsUseCase(
    private val criteoServerService: CriteoAdsApi
) {
    /**
     * Emits one CriteoSearchResultData, or an error from the request, from
     * ErrorResponseTransformer or from a status other than OK; category may be null and is passed
     * on as given.
     */
    fun fetchCriteoSearchResultInfo(
        advertisingId: String,
        seqUserId: String,
        keyword: String,
        category: String?,
        item: String
    ) : Single<CriteoSearchResultData> {
        // The helper's arguments are positional, so their order must match its parameters, and its
        // result is cast without a check to Single<CriteoSearchResult>.
        @Suppress("UNCHECKED_CAST")
        return (CriteoAdsApi.CriteoAdsDefaults.`searchResultAds$default`(
            criteoServerService, 0, null,
            advertisingId,
            seqUserId, null, null,
            keyword,
            item,
            category,
            30,
            1, 51, null
        ) as Single<CriteoSearchResult>).compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                it.message
            }
            .map {
                // Any status other than the exact string OK throws here; RxJava turns the throw
                // into onError, so subscribers receive IllegalArgumentException instead of data.
                if (it.status != "OK") {
                    throw IllegalArgumentException("status=${it.status}はNG")
                }

                // Collects grid products in order: first those of upperList's first entry, then
                // those of upper2List's first entry.
                val flickProductList: MutableList<CriteoSearchResult.Placement.Product> = mutableListOf()
                // These stay null when no read placement holds a non-empty list of that kind, and
                // the matching output field is then null.
                var upperList: List<CriteoSearchResult.Placement.Upper>? = null
                var upper2List: List<CriteoSearchResult.Placement.Upper>? = null
                var bannerList: List<CriteoSearchResult.Placement.Banner>? = null
                // Only the first three placements are read; later non-empty lists replace earlier ones
                it.placements?.forEachIndexed { index, placement ->
                    if (index <= 2) {
                        if (!placement.viewSearchResultApiAaTopflgship.isNullOrEmpty()) {
                            bannerList = placement.viewSearchResultApiAaTopflgship
                        }
                        if (!placement.viewSearchResultApiAaTopspingrid.isNullOrEmpty()) {
                            upperList = placement.viewSearchResultApiAaTopspingrid
                        }
                        if (!placement.viewSearchResultApiAaTopspingrid2.isNullOrEmpty()) {
                            upper2List = placement.viewSearchResultApiAaTopspingrid2
                        }
                    }
                }

                // get(0) cannot fail because each list is assigned only when non-empty; only the
                // first entry of each list is used.
                upperList?.get(0)?.products?.let { products ->
                    flickProductList.addAll(products)
                }

                // Products of the second grid come after those of the first, e.g. 4 and then 3
                // products give 7 in that order.
                upper2List?.get(0)?.products?.let { products ->
                    flickProductList.addAll(products)
                }

                // The output carries the original status, which is always OK at this point.
                CriteoSearchResultData(
                    status = it.status,
                    placements = CriteoSearchResultData.Placement(
                        viewSearchResultApiAaTopflgship = bannerList?.get(0)?.let { banner ->
                            val productList = banner.products?.take(5)?.map {
                                // Price keeps only the text before the first dot, e.g. 1980.00
                                // becomes 1980 before formatNumericString; text with no dot is
                                // kept whole. Both beacon-executed flags start false for every new
                                // product.
                                CriteoSearchResultData.Product.createProduct(
                                    productId = it.productId,
                                    productName = it.productName,
                                    image = setUrlProtocol(it.image),
                                    price = it.price?.substringBefore(".")
                                        ?.formatNumericString(),
                                    renderingAttributes = renderingAttributesObject(it.renderingAttributes)?.let { data ->
                                        CriteoSearchResultData.RenderingAttributes.createRenderingAttributes(
                                            appwebview_url = data.appwebview_url
                                        )
                                    },
                                    onLoadBeacon = setUrlProtocol(it.onLoadBeacon),
                                    onViewBeacon = setUrlProtocol(it.onViewBeacon),
                                    onClickBeacon = setUrlProtocol(it.onClickBeacon),
                                    onBasketChangeBeacon = setUrlProtocol(it.onBasketChangeBeacon),
                                    onWishlistBeacon = setUrlProtocol(it.onWishlistBeacon),
                                    onViewBeaconExecuted = false,
                                    onClickBeaconExecuted = false
                                )
                            }
                            // The banner keeps at most the first five products; a null products
                            // list gives a null productList.
                            CriteoSearchResultData.Banner.createBanner(
                                banner.format,
                                productList,
                                banner.rendering?.let { rendering ->
                                    CriteoSearchResultData.Rendering.createRendering(
                                        mobileBackgroundImage = setUrlProtocol(rendering.mobileBackgroundImage),
                                        borderColor = rendering.borderColor,
                                        optionalFooterRedirectUrlApp = setUrlProtocol(rendering.optionalFooterRedirectUrlApp)
                                    )
                                },
                                onLoadBeacon = setUrlProtocol(banner.onLoadBeacon),
                                onViewBeacon = setUrlProtocol(banner.onViewBeacon),
                                onClickBeacon = setUrlProtocol(banner.onClickBeacon),
                                onViewBeaconExecuted = false,
                                onClickBeaconExecuted = false
                            )
                        },
                        viewSearchResultApiAaTopspingrid = upperList?.get(0)?.let { upper ->
                            val productList = flickProductList.chunked(3)
                                .map {
                                    // Each chunk of up to three products becomes one ProductList
                                    // page, e.g. 7 merged products give pages of 3, 3 and 1; an
                                    // empty merged list gives no pages.
                                    val products = mutableListOf<CriteoSearchResultData.Product>()
                                    it.forEach {
                                        // Grid products are mapped the same way as banner
                                        // products, including price trimming and setUrlProtocol on
                                        // every URL.
                                        products.add(CriteoSearchResultData.Product.createProduct(
                                            productId = it.productId,
                                            productName = it.productName,
                                            image = setUrlProtocol(it.image),
                                            price = it.price?.substringBefore(".")
                                                ?.formatNumericString(),
                                            renderingAttributes = renderingAttributesObject(it.renderingAttributes)?.let { data ->
                                                CriteoSearchResultData.RenderingAttributes.createRenderingAttributes(
                                                    appwebview_url = data.appwebview_url
                                                )
                                            },
                                            onLoadBeacon = setUrlProtocol(it.onLoadBeacon),
                                            onViewBeacon = setUrlProtocol(it.onViewBeacon),
                                            onClickBeacon = setUrlProtocol(it.onClickBeacon),
                                            onBasketChangeBeacon = setUrlProtocol(it.onBasketChangeBeacon),
                                            onWishlistBeacon = setUrlProtocol(it.onWishlistBeacon),
                                            onViewBeaconExecuted = false,
                                            onClickBeaconExecuted = false
                                        ))
                                    }
                                    CriteoSearchResultData.ProductList(products)
                                }

                            // Only this first grid receives the merged pages; the second grid
                            // below carries format, rendering and beacons but no products of its
                            // own.
                            CriteoSearchResultData.ScrollPr.createScrollPr(
                                format = upper.format,
                                productAll = productList,
                                rendering = upper.rendering?.let { rendering ->
                                    CriteoSearchResultData.Rendering.createRendering(
                                        mobileBackgroundImage = setUrlProtocol(rendering.mobileBackgroundImage),
                                        borderColor = rendering.borderColor,
                                        optionalFooterRedirectUrlApp = setUrlProtocol(rendering.optionalFooterRedirectUrlApp)
                                    )
                                },
                                onLoadBeacon = setUrlProtocol(upper.onLoadBeacon),
                                onViewBeacon = setUrlProtocol(upper.onViewBeacon)
                            )
                        },
                        viewSearchResultApiAaTopspingrid2 = upper2List?.get(0)?.let { upper ->
                            CriteoSearchResultData.ScrollPr2.createScrollPr2(
                                format = upper.format,
                                rendering = upper.rendering?.let { rendering ->
                                    CriteoSearchResultData.Rendering.createRendering(
                                        mobileBackgroundImage = setUrlProtocol(rendering.mobileBackgroundImage),
                                        borderColor = rendering.borderColor,
                                        optionalFooterRedirectUrlApp = setUrlProtocol(rendering.optionalFooterRedirectUrlApp)
                                    )
                                },
                                onLoadBeacon = setUrlProtocol(upper.onLoadBeacon),
                                onViewBeacon = setUrlProtocol(upper.onViewBeacon)
                            )
                        }
                    )
                )
            }
    }
}
