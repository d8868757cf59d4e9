package jp.lorbeza.app.usecase

import jp.lorbeza.app.HostRunner
import analytics.PreferenceStore
import analytics.RemoteConfigServiceImpl
import androidx.test.core.app.ApplicationProvider
import api.CartService
import api.CouponService
import api.ItemService
import api.SearchShopService
import com.google.firebase.FirebaseApp
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import config.BuildTypeConfig
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import jp.lorbeza.app.constant.OptionValueState
import jp.lorbeza.app.constant.SaleStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/** The native item detail's data: the item and its options from the stand-in, coupons and the cart through the use case. */
@RunWith(HostRunner::class)
class ItemDetailUseCaseTest {
    private val server = StandInServer.start()
    private lateinit var useCase: ItemDetailUseCase

    @Before
    fun setUp() {
        System.setProperty("lorbeza.server", server.origin())
        // the application would do this at its start (Remote Config is read for the point message)
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // the app's API client: snake_case JSON, RxJava 2 calls, the main API base
        val retrofit = Retrofit.Builder().baseUrl(BuildTypeConfig.apiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, _, _ -> null } as PreferenceStore
        useCase = ItemDetailUseCase(ApplicationProvider.getApplicationContext(), retrofit.create(ItemService::class.java),
            retrofit.create(CartService::class.java), retrofit.create(CouponService::class.java),
            retrofit.create(SearchShopService::class.java), prefs, RemoteConfigServiceImpl())
    }

    @After
    fun tearDown() {
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        System.clearProperty("lorbeza.server")
        server.stop()
    }

    @Test
    fun itemPageShowsTheServersItemAndItsOptions() {
        useCase.fetchDetail(3000001, null, null).blockingGet()
        val data = useCase.currentItemDetail()!!
        assertEquals("Matcha cookies 12 pcs", data.itemName)
        assertEquals(980L, data.price)
        // a time sale (usual price 1280) that is on sale now
        assertEquals(SaleStatus.NOW_ON_TIME_SALE, data.saleStatus)
        assertEquals(1280L, data.priceInfo?.usualPrice)
        assertEquals(3, data.itemImages.size)
        // the gift wrapping option comes from the option endpoint
        assertTrue(data.itemOption!!.exist())
        assertEquals(980L, data.bottomNavigationInfo?.price)
        // no SKU axes: nothing to choose before adding to the cart
        assertTrue(data.optionSelectState["sku"]!!.isEmpty())
    }

    @Test
    fun receivedCouponIsMarkedOnTheNextLoad() {
        useCase.fetchDetail(3000001, null, null).blockingGet()
        val before = useCase.currentItemDetail()!!.couponInfo!!.first { it.couponKey == "CPN-SWEETS-300" }
        assertFalse(before.useStatus == "G")

        useCase.receiveCoupon("CPN-SWEETS-300").blockingGet()
        useCase.fetchDetail(3000001, null, null).blockingGet()
        assertEquals("G", useCase.currentItemDetail()!!.couponInfo!!.first { it.couponKey == "CPN-SWEETS-300" }.useStatus)
    }


    @Test
    fun sizesAndColoursComeWithTheirStock() {
        useCase.fetchDetail(3000008, null, null).blockingGet()
        val data = useCase.currentItemDetail()!!
        val sizes = data.optionsSelectInfo!!.optionList.skuOptions[0]!!
        assertEquals(listOf("S", "M", "L"), sizes.options.map { it.name })
        // M has no stock in any colour, so it cannot be chosen; L has 60 + 40
        assertEquals(OptionValueState.DISABLE, sizes.options[1].state)
        assertEquals(100, sizes.options[2].stock)
        // both axes start unchosen
        assertEquals(-1, data.optionSelectState["sku"]!![0]!!.index)
        // L / Navy is in stock, M / White is not
        assertEquals(1, useCase.addToCart(3000008, 1, "3,2", 30000080, null, null, null, null).blockingGet().cartCount)
        assertTrue(runCatching { useCase.addToCart(3000008, 1, "2,1", 30000080, null, null, null, null).blockingGet() }.isFailure)
    }
}
