/*
 * Application class that builds the dependency component, injects its stores and use cases, and
 * wires them into static helpers before it starts third-party SDKs. onCreate runs initAppComponent
 * first because later steps read the injected fields. initializeApp then sets up Crashlytics,
 * Adjust, the advertising ID, the notification channel, Remote Config, Repro, activity callbacks
 * and CheckSdk, in that order. The advertising ID is resolved on a background thread with
 * fallbacks: the ad ID, then a stored or fetched Firebase installation ID, then a generated
 * 22-character ID. Whichever applies is written to preferenceService.adId. LifecycleTracker counts
 * started activities to post foreground and background events, and forwards lifecycle calls to
 * Adjust and siftService.
 */
package jp.lorbeza.app

import analytics.AppSettingsStore
import analytics.PreferenceStore
import analytics.RemoteConfigServiceImpl
import analytics.SdkController
import analytics.UserStateStore
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import base.BaseApplication
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import checksdk.CheckSdk
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import androidx.emoji2.text.EmojiCompat
import app.di.ActivityFragmentInjector
import app.di.AppModule
import app.di.DaggerAppComponent
import app.di.RetrofitProvider2
import app.event2.ContextHolder
import event.ContextReleaseEvent
import app.event2.EventBus
import io.reactivex.plugins.RxJavaPlugins
import io.repro.android.Repro
import javax.inject.Inject
import jp.lorbeza.app.AppSupport.AppLogger
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.ChannelEventManager
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.StartActivity
import jp.lorbeza.usecase.SessionUseCase
import sdkinit.SdkInitializer
import app.services.AppState

/**
 * First code (or the main code) that runs when a user click onto the app's icon to open up
 */
open class LorbezaApplication : BaseApplication() {

    /**
     * Injected by the app component in [initAppComponent]
     */
    @Inject
    lateinit var preferenceService: PreferenceStore
    @Inject
    lateinit var userService: UserStateStore
    @Inject
    lateinit var siftService: SdkController
    @Inject
    lateinit var sessionUseCase: SessionUseCase
    @Inject
    lateinit var advertisingIdProvider: AppSettingsStore

    var initialized = false
    /**
     * Assigned in initAppComponent and read by FBMessagingService to inject itself. Reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var component: ActivityFragmentInjector

    private fun initRepro() {
        Repro.disableInAppMessagesOnForegroundTransition()
        Repro.setLogLevel(Log.ERROR)
        Repro.setup(this, "REPRO_TOKEN_PLACEHOLDER")
        Repro.enablePushNotification()
        EventTracker.ScreenEventLogger.setAppVersionProfile(328)
    }

    private fun initAdvertisingId() {
        AppState.setAccountId("au_shopping_side_menu")
        // The advertising ID lookup blocks and must not run on the main thread. Any failure is
        // only printed, which leaves the stored advertising ID unchanged.
        Thread {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                val isLimited = adInfo.isLimitAdTrackingEnabled
                val advertisingId = adInfo.id
                storeAdvertisingId(isLimited, advertisingId)
                // AppState receives the raw advertising ID and flag even when tracking is limited,
                // while preferences may hold a Firebase or generated ID instead.
                AppState.setSession(advertisingId, isLimited)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }.start()
    }

    /**
     * When tracking is limited, a stored Firebase ID is kept as the advertising ID, and an empty
     * one triggers a Firebase installation ID lookup. When not limited, a null or empty
     * advertising ID leaves the stored one as it is.
     */
    private fun storeAdvertisingId(isLimited: Boolean, advertisingId: String?) {
        if (isLimited) {
            val firebaseId = preferenceService.firebaseId
            if (firebaseId.isEmpty()) {
                // The lookup completes asynchronously, so adId is written after storeAdvertisingId
                // returns. With no executor given, the listener runs on the main thread.
                FirebaseInstallations.getInstance().id
                        .addOnCompleteListener { task ->
                            onFirebaseIdComplete(task)
                        }
            } else {
                preferenceService.adId = firebaseId
            }
        } else if (advertisingId.isNullOrEmpty().not()) {
            // The !! cannot fail here because the isNullOrEmpty check above has already ruled out
            // null.
            preferenceService.adId = advertisingId!!
        }
    }

    /**
     * A successful result is stored as both the Firebase ID and the advertising ID. A null result
     * or a failure falls back to generateInstallationId.
     */
    private fun onFirebaseIdComplete(task: Task<String>) {
        if (task.isSuccessful) {
            task.result?.let {
                preferenceService.setFirebaseId(it)
                preferenceService.adId = it
            } ?: run {
                generateInstallationId()
            }
        } else {
            // The generated fallback is stored before the failure is logged, so adId is set even
            // when the Firebase lookup fails.
            generateInstallationId()
            Log.w("LorbezaApplication", "Failed to get Firebase ID", task.exception)
        }
    }

    private fun generateInstallationId() {
        // A generated ID is stored once and reused afterwards, so this fallback stays the same
        // across launches.
        val token = preferenceService.generatedAdId
        if (token.isEmpty()) {
            // 10 digits plus 26 uppercase plus 26 lowercase letters give 62 characters. The 22
            // independent picks below yield IDs such as a 22-character mixed alphanumeric string.
            val chars = ('0'..'9') + ('A'..'Z') + ('a'..'z')
            val newId = (1..22)
                    .map { chars.random() }
                    .joinToString("")
            preferenceService.setGeneratedAdId(newId)
            preferenceService.adId = newId
        } else {
            preferenceService.adId = token
        }
    }

    private fun initNoop() {
    }

    private fun createComponent(): ActivityFragmentInjector {
        // Builds a fresh component with AppModule bound to this application and a new
        // RetrofitProvider2.
        return DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .retrofitProvider2(RetrofitProvider2())
                .build()
    }

    fun addLifecycleObserver(observer: LifecycleObserver) {
        // The observer receives process-wide lifecycle events rather than events for a single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    private fun createNotificationChannel() {
        val name = getString(R.string.channel_name_standard)
        val descriptionText = getString(R.string.channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Must equal the channel ID used in FBMessagingService.handleNotification. Creating a
        // channel that already exists does not reset an importance the user has changed.
        val channelID = "channel_id_standard"
        val channel = NotificationChannel(channelID, name, importance).apply {
            description = descriptionText
        }
        // Register the channel with the system
        val notificationManager =
                getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(
                LifecycleTracker(
                        siftService,
                        preferenceService
                )
        )
    }

    private fun initAdjust() {
        // The final true allows LogLevel.SUPRESS below to take effect. Without it, the Adjust SDK
        // does not accept the suppress level.
        val config = AdjustConfig(this, "ADJUST_APP_TOKEN_PLACEHOLDER", AdjustConfig.ENVIRONMENT_PRODUCTION, true)
        config.setLogLevel(LogLevel.SUPRESS)
        config.setOnAttributionChangedListener { attribution -> reportAdjustAttribution(attribution) }
        config.setOnDeeplinkResponseListener { handleDeferredDeepLink(it) }
        // This must run before LifecycleTracker calls Adjust.onResume and Adjust.onPause.
        Adjust.onCreate(config)
    }

    private fun reportAdjustAttribution(attribution: AdjustAttribution) {
        // Only non-null attribution fields are written. A null field leaves any earlier Repro
        // profile value in place.
        attribution.network?.let {
            Repro.setStringUserProfile("[Adjust]Network", it)
        }
        attribution.campaign?.let {
            Repro.setStringUserProfile("[Adjust]Campaign", it)
        }
        attribution.adgroup?.let {
            Repro.setStringUserProfile("[Adjust]Adgroup", it)
        }
        attribution.creative?.let {
            Repro.setStringUserProfile("[Adjust]Creative", it)
        }
    }

    private fun handleDeferredDeepLink(deepLinkUri: Uri?): Boolean {
        deepLinkUri?.toString()?.let {
            AppLogger.debug("initAdjust", "Received deferred deep link: $it")
            // Only the first deferred deep link is kept. Later ones are dropped while a stored
            // value is present.
            if (preferenceService.deferredDeeplink == null) {
                preferenceService.deferredDeeplink = it
            }
        }
        // Returning false tells Adjust not to open the link itself. The stored value is left for
        // the app to read.
        return false
    }

    /**
     * Uses the given injector, or a newly created component when none is passed
     */
    open fun initAppComponent(injector: ActivityFragmentInjector? = null) {
        // A subclass can pass its own injector here or override this method. Injection must happen
        // before the helper setup below, which reads the lateinit fields.
        component = injector ?: createComponent()
        component.inject(this)

        AppSupport.initServices(preferenceService, userService)
        EventTracker.setServices(
                siftService,
                userService,
                sessionUseCase
        )
        ChannelEventManager.initialize(sessionUseCase)
        AppSupport.onSessionReset()
    }

    private fun initCheckSdk() {
        SdkInitializer.initialize(this)
        BundledEmojiCompatConfig(this).also {
            // Replace-all makes EmojiCompat render every emoji with the bundled font, not only
            // those the system font lacks.
            it.setReplaceAll(true)
            EmojiCompat.init(it)
        }
        // Without a handler, RxJava sends undeliverable errors to the thread's uncaught exception
        // handler, which ends the process.
        RxJavaPlugins.setErrorHandler {
            /** Error is ignored */
        }
        CheckSdk.start(this)
    }

    private fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initUtilities() {
        AnalyticsTracker.init(this, preferenceService)
    }

    private fun initNotificationChannels() {
        createNotificationChannel()
    }

    private fun initRemoteConfig() {
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(120 * 60)
                .build()
        FirebaseRemoteConfig.getInstance()
                .setConfigSettingsAsync(remoteConfigSettings)
                .addOnCompleteListener { task ->
                    onRemoteConfigFetched(task)
                }
    }

    private fun onRemoteConfigFetched(task: Task<Void>) {
        RemoteConfigServiceImpl()
                .observeConfig().subscribe()
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Installs secondary dex files right after the base context is attached, before other
        // classes from them are loaded.
        MultiDex.install(this)
    }

    protected open fun initializeApp() {
        initCrashlytics()
        initAdjust()
        initAdvertisingId()
        initNoop()
        initNotificationChannels()
        initRemoteConfig()
        initRepro()
        registerLifecycleCallbacks()
        initCheckSdk()
    }

    /**
     * Injection and utilities come before initializeApp because its steps use preferenceService
     * and siftService.
     */
    override fun onCreate() {
        super.onCreate()
        initAppComponent()
        initUtilities()
        AnalyticsTracker.setAppVersionInfo()
        initializeApp()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    private class LifecycleTracker(
            private val siftService: SdkController,
            private val preferenceService: PreferenceStore
    ) : ActivityLifecycleCallbacks {

        /**
         * Counts activities that are started but not yet stopped. A 0 → 1 change after launch
         * means the app came back to the foreground.
         */
        private var startedCount = 0
        /**
         * The first start at launch only sets this flag, so no ContextHolder is posted then.
         * Trace: launch sets the count to 1 with no post; backgrounding drops it to 0 and posts
         * ContextReleaseEvent; returning raises it to 1 and posts ContextHolder.
         */
        private var started = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Applies only when StartActivity is created while another activity is started, not on
            // a cold launch. A pending new entry is cleared; otherwise the intent is told to skip
            // the splash.
            if (activity is StartActivity && startedCount > 0) {
                if (preferenceService.isNewEntry) {
                    preferenceService.clearNewEntry()
                } else {
                    activity.intent.putExtra(
                            "extra_should_show_splash",
                            false
                    )
                }
            }
            // siftService is opened for every created activity and closed for every destroyed one,
            // so the calls pair up per activity.
            siftService.open(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (started) {
                if (startedCount == 1) {
                    EventBus.post(ContextHolder(activity.applicationContext))
                }
            } else {
                started = true
            }
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
            siftService.resume(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
            siftService.pause()
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                EventBus.post(ContextReleaseEvent(activity.applicationContext))
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            siftService.close()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // ignore
        }
    }
}
