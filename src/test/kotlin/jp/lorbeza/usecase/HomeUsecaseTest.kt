/*
 * Drives HomeUsecaseImpl against a local HTTP server from StandInServer and checks both the page
 * it returns and what it writes into the shared HomeStateHolder. setUp wires the use case with
 * guest proxies for the stores and makes the RxJava io and main-thread schedulers run in place, so
 * each blockingGet returns only after the state flows are filled. Each test asks fetchHomeSection
 * for a page, then reads the body's size and the flows' current values. tearDown undoes the
 * scheduler hooks, the system property and the server.
 */
package jp.lorbeza.usecase

import jp.lorbeza.app.HostRunner
import analytics.CriteoAdsApi
import analytics.MallApi
import analytics.MemberApi
import analytics.PointRallyApi
import analytics.PreferenceStore
import analytics.RealTimeRankingApi
import analytics.RemoteConfigServiceImpl
import analytics.UserStateStore
import androidx.test.core.app.ApplicationProvider
import app.home.state.HomeStateHolder
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import config.BuildTypeConfig
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import jp.lorbeza.usecase.data.UserState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/** The home feed's pages, built by the use case from the stand-in's main, BFF and ranking APIs. */
@RunWith(HostRunner::class)
class HomeUsecaseTest {
    /**
     * JUnit 4 builds a new instance for each test, so every test gets its own server, which
     * tearDown stops.
     */
    private val server = StandInServer.start()
    private lateinit var state: HomeStateHolder
    private lateinit var useCase: HomeUsecase

    @Before
    fun setUp() {
        // Set before any client is built and cleared in tearDown, so no later test sees this
        // server's origin.
        System.setProperty("lorbeza.server", server.origin())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The notice test calls FirebaseRemoteConfig.getInstance(), which needs a default
        // FirebaseApp to exist first.
        FirebaseApp.initializeApp(context)
        // Trampoline runs work on the calling thread, so main-thread and io hops inside the use
        // case finish before blockingGet returns, and the flows are already set when asserted.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // the app's API clients (AppModule): snake_case JSON, RxJava 2 calls, one base per host
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        fun retrofit(base: String) = Retrofit.Builder().baseUrl(base)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        // a guest: no stored user, no advertising id, auto play off
        val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, m, _ ->
            when (m.returnType) { java.lang.Boolean.TYPE -> false; String::class.java -> ""; else -> null }
        } as PreferenceStore
        // Every UserStateStore call answers this one guest, with all four fields null, whatever
        // the method or arguments.
        val guest = UserState(null, null, null, null)
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserStateStore::class.java)) { _, _, _ -> guest } as UserStateStore
        state = HomeStateHolder()
        useCase = HomeUsecaseImpl(
            retrofit(BuildTypeConfig.apiBaseUrl()).create(MallApi::class.java),
            retrofit(BuildTypeConfig.bffBaseUrl()).create(MemberApi::class.java),
            retrofit(BuildTypeConfig.akamaiBaseUrl()).create(RealTimeRankingApi::class.java),
            retrofit(BuildTypeConfig.criteoBaseUrl()).create(CriteoAdsApi::class.java),
            prefs, RemoteConfigServiceImpl(),
            retrofit(BuildTypeConfig.apiBaseUrl()).create(PointRallyApi::class.java),
            { }, users, ExhibitItemMapper(), state
        )
    }

    @After
    fun tearDown() {
        // Reset before the server stops, so the next test starts with the default schedulers.
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        System.clearProperty("lorbeza.server")
        server.stop()
    }

    @Test
    fun firstPageForAGuestFillsTheTopSections() {
        // Page 1 with no cursor and 0 is the first request of the feed, the one that fills the top
        // sections checked below.
        val page = useCase.fetchHomeSection(1, null, 0).blockingGet()
        // the guest's first request: six calls, then five, in a fixed order
        assertEquals(11, (page.body as List<*>).size)
        assertFalse(state.promotionBannerFlow.value.featureInfoList.isEmpty())
        assertFalse(state.promotionCarouselFlow.value.features.isEmpty())
        assertFalse(state.shopListFlow.value.features.isEmpty())
    }

    @Test
    fun aNoticeWhoseDeadlineDoesNotReadIsLeftOutOfTheFirstPage() {
        // one deadline written without its time, beside one that reads
        val notices = """{"notices":[{"deadline_date":"2099/12/31","message":"Spring sale"},{"deadline_date":"2099/12/31 23:59","message":"Coffee fair"}]}"""
        // Writes the instance's active values directly, so a read of top_notices from this
        // instance yields the JSON above without any fetch.
        ReflectionHelpers.setField(FirebaseRemoteConfig.getInstance(), "active", mapOf("top_notices" to notices))   // the active values
        assertEquals(11, (useCase.fetchHomeSection(1, null, 0).blockingGet().body as List<*>).size)
        // Only the notice whose deadline carries a time is kept; the date-only one is dropped
        // rather than failing the page, which still has its 11 entries.
        assertEquals(listOf("Coffee fair"), state.noticesFlow.value.notices.map { it.message })
    }

    @Test
    fun recommendationsComeInRowsOfTwoAndPagingEndsAfterTheTable() {
        useCase.fetchHomeSection(6, null, 0).blockingGet()
        val rows = state.categoryRecommendFlow.value.itemLists
        // Each row holds one or two items, so an odd item count leaves a last row of one.
        assertTrue(rows.isNotEmpty() && rows.all { it.items.size in 1..2 })
        // the first window's rows are numbered from 0
        assertEquals(0, rows.first().index)
        // a page past the ten-page table is the end of the feed
        val end = runCatching { useCase.fetchHomeSection(10, null, 0).blockingGet() }
        // runCatching captures the error that blockingGet rethrows, so the test checks its type
        // instead of failing on it.
        assertTrue(end.exceptionOrNull() is PageEndException)
    }
}
