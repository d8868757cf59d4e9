/*
 * Wraps the check SDK's archive, live, nickname and wipe delegates behind the app's live
 * interfaces and forwards lifecycle calls and listener callbacks to them. Each delegate made by
 * one creator shares its liveId, liveStatus and keepCount. Screen delegates move the status to
 * SCREEN_ENTRY on start or join and to SCREEN_KEEP when the user leaves the screen.
 * createWipeDelegate reads that state and hands out a wipe only for the same live once the status
 * has moved past SCREEN_ENTRY. The wipe's own calls then update or reset the state.
 */
package jp.lorbeza.app.live

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.check.callback.CheckApi
import app.check.callback.CheckEventListener
import app.check.callback.DialogEventListener
import app.check.callback.ExtendedDialogListener
import app.check.callback.OnConfirmListener
import app.check.callback.SdkCallback
import app.check.callback.ShareStateListener
import app.video.LiveMessage
import tv.every.check.sdk.data.resource.entity.CheckProduct
import tv.every.check.sdk.data.resource.entity.CheckSdkError
import tv.every.check.sdk.data.resource.entity.CheckShare
import tv.every.check.sdk.data.resource.entity.CheckVideoQuality
import tv.every.check.sdk.presentation.feature.archive.CheckArchiveScreenDelegate
import tv.every.check.sdk.presentation.feature.live.CheckLiveScreenDelegate
import tv.every.check.sdk.presentation.feature.nickname.CheckUpdateNicknameDelegate
import tv.every.check.sdk.presentation.feature.wipe.CheckWipeViewDelegate
import live.ArchiveScreenDelegate
import live.LiveCallbacks
import live.LiveDelegate2
import live.LiveDelegateCreator
import live.LiveListener
import live.LiveScreenDelegate

/**
 * SDK の各 Delegate をラップし、アプリ側のインターフェース経由で公開する。
 * 画面やワイプの状態を保持し、ワイプを生成できるかどうかの判定に使う。
 */
internal class LiveDelegateCreatorImpl(val appVersion: String) : LiveDelegateCreator {
    /**
     * Live currently tied to a screen or wipe of this creator; null when none, and
     * createWipeDelegate then returns null.
     */
    private var liveId: Long? = null
    /**
     * Resume calls minus pause calls, summed over every WipeDelegate of this creator.
     */
    private var keepCount = 0
    /**
     * Shared state that screen and wipe delegates write and createWipeDelegate reads.
     */
    private var liveStatus: LiveStatus = LiveStatus.NONE

    /**
     * NONE and SCREEN_ENTRY block wipe creation; SCREEN_KEEP and WIPE_KEEP allow it, and they also
     * keep onDestroy from clearing the state.
     */
    private enum class LiveStatus {
        NONE, SCREEN_ENTRY, SCREEN_KEEP, WIPE_KEEP,
    }

    class ArchiveDelegate(
        activity: AppCompatActivity,
        parentView: ViewGroup,
        liveViewRoute: String,
        logListener: CheckEventListener,
        private val impl: LiveDelegateCreatorImpl,
        useTestAccessPoint: Boolean,
        liveListener: LiveListener
    ) : ArchiveScreenDelegate {
        /**
         * Built together with this delegate, with the creator's appVersion, so every forwarded
         * call goes to the same SDK instance.
         */
        private val screenDelegate = CheckArchiveScreenDelegate(
            activity, parentView, liveViewRoute, ArchiveListenerAdapter(liveListener), logListener,
            impl.appVersion, useTestAccessPoint
        )

        /**
         * Records the live and sets SCREEN_ENTRY before starting, so a wipe for this live is
         * refused until the user leaves the screen.
         */
        override fun start(user: LiveMessage, liveId: Long, videoQuality: CheckVideoQuality) {
            impl.liveId = liveId
            impl.liveStatus = LiveStatus.SCREEN_ENTRY
            screenDelegate.start(user, liveId, videoQuality)
        }

        override fun onResume() {
            screenDelegate.onResume()
        }

        override fun onPause() {
            screenDelegate.onPause()
        }


        /**
         * After onUserLeaveHint the status is SCREEN_KEEP, so the liveId survives destruction and
         * a wipe can still be made for it. Otherwise the state is reset. In both cases the SDK
         * screen gets onStop.
         */
        override fun onDestroy() {
            if (impl.liveStatus != LiveStatus.SCREEN_KEEP) {
                impl.liveStatus = LiveStatus.NONE
                impl.liveId = null
            }
            screenDelegate.onStop()
        }

        override fun enterPictureInPicture() {
            screenDelegate.enterPictureInPicture()
        }

        override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
            screenDelegate.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }


        override fun onSaveInstanceState(outState: Bundle) {
            screenDelegate.onSaveInstanceState(outState)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            screenDelegate.onCreate(savedInstanceState)
        }

        /**
         * The status is set before forwarding, so the onDestroy that follows keeps the live
         * available to createWipeDelegate.
         */
        override fun onUserLeaveHint() {
            impl.liveStatus = LiveStatus.SCREEN_KEEP
            screenDelegate.onUserLeaveHint()
        }
    }

    /**
     * Turns the SDK's archive callbacks into LiveListener calls; SDK errors are wrapped in
     * LiveSDKError.
     */
    class ArchiveListenerAdapter(private val listener: LiveListener) : CheckApi {
        override fun fetchProducts(onNext: (Array<CheckProduct>) -> Unit, onError: () -> Unit) {
            listener.onProductsButtonClicked(onNext, onError)
        }

        override fun selectProduct(productId: Long) {
            listener.onLiveDetailItemClicked(productId)
        }

        override fun sendCoupon(couponId: Long, linkUrl: String) {
            listener.onLinkClicked(couponId, linkUrl)
        }

        /**
         * The share data comes straight from the listener's return value.
         */
        override fun getShare(): CheckShare = listener.onShareButtonClicked()

        override fun close() {
            listener.onCloseClicked()
        }

        override fun updateRecord(liveId: Long, recordId: Long) {
            listener.onProductClicked(liveId, recordId)
        }

        override fun onError(checkSdkError: CheckSdkError) {
            listener.onError(LiveSDKError(checkSdkError))
        }
    }

    /**
     * Same shared-state handling as ArchiveDelegate, but onStopAndKeep marks the live as kept, and
     * destruction is forwarded as the SDK's onDestroy.
     */
    class LiveDelegate(
        activity: AppCompatActivity,
        parentView: ViewGroup,
        liveViewRoute: String,
        termsDialogListener: ExtendedDialogListener,
        nicknameInputDialogListener: DialogEventListener,
        clientKey: String?,
        logListener: CheckEventListener,
        private val impl: LiveDelegateCreatorImpl,
        useTestAccessPoint: Boolean,
        liveListener: LiveListener
    ) : LiveScreenDelegate {

        private val screenDelegate = CheckLiveScreenDelegate(
            activity,
            parentView,
            liveViewRoute, LiveListenerAdapter(liveListener), termsDialogListener,
            nicknameInputDialogListener, clientKey, logListener, impl.appVersion, useTestAccessPoint
        )

        /**
         * Records the live and sets SCREEN_ENTRY before joining; createWipeDelegate returns null
         * for it until onStopAndKeep.
         */
        override fun joinLive(user: LiveMessage, liveId: Long, videoQuality: CheckVideoQuality) {
            impl.liveId = liveId
            impl.liveStatus = LiveStatus.SCREEN_ENTRY
            screenDelegate.joinLive(user, liveId, videoQuality)
        }

        override fun onResume() {
            screenDelegate.onResume()
        }

        override fun onPause() {
            screenDelegate.onPause()
        }

        /**
         * Resets liveId and status unless onStopAndKeep set SCREEN_KEEP. For example, after
         * join(42), onStopAndKeep and onDestroy, liveId stays 42 and a wipe for 42 can be created.
         */
        override fun onDestroy() {
            if (impl.liveStatus != LiveStatus.SCREEN_KEEP) {
                impl.liveStatus = LiveStatus.NONE
                impl.liveId = null
            }
            screenDelegate.onDestroy()
        }

        override fun enterPictureInPictureMode() {
            screenDelegate.enterPictureInPictureMode()
        }

        override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
            screenDelegate.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }

        /**
         * Sets SCREEN_KEEP, then stops the SDK screen without destroying it.
         */
        override fun onStopAndKeep() {
            impl.liveStatus = LiveStatus.SCREEN_KEEP
            screenDelegate.onStop()
        }

        override fun onSaveInstanceState(outState: Bundle) {
            screenDelegate.onSaveInstanceState(outState)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            screenDelegate.onCreate(savedInstanceState)
        }
    }

    /**
     * Maps each SDK live callback to the matching LiveListener method in the same way as
     * ArchiveListenerAdapter.
     */
    class LiveListenerAdapter(private val listener: LiveListener) : CheckApi {
        override fun fetchProducts(onNext: (Array<CheckProduct>) -> Unit, onError: () -> Unit) {
            listener.onProductsButtonClicked(onNext, onError)
        }

        override fun selectProduct(productId: Long) {
            listener.onLiveDetailItemClicked(productId)
        }

        override fun sendCoupon(couponId: Long, linkUrl: String) {
            listener.onLinkClicked(couponId, linkUrl)
        }

        override fun getShare(): CheckShare = listener.onShareButtonClicked()

        override fun close() {
            listener.onCloseClicked()
        }

        override fun updateRecord(liveId: Long, recordId: Long) {
            listener.onProductClicked(liveId, recordId)
        }

        override fun onError(checkSdkError: CheckSdkError) {
            listener.onError(LiveSDKError(checkSdkError))
        }
    }

    /**
     * Only passes calls on to the SDK nickname delegate; it reads appVersion from the creator and
     * never touches the shared live state.
     */
    class NicknameDelegate(
        activity: AppCompatActivity, termsDialogListener: ExtendedDialogListener,
        nicknameInputDialogListener: DialogEventListener,
        initialNickname: String?, deactivateListener: OnConfirmListener,
        impl: LiveDelegateCreatorImpl,
        useTestAccessPoint: Boolean,
        callbacks: LiveCallbacks
    ) : live.LiveDelegate {
        private val nicknameDelegate = CheckUpdateNicknameDelegate(
            activity, termsDialogListener, nicknameInputDialogListener,
            NicknameListenerAdapter(callbacks), initialNickname, deactivateListener, impl.appVersion, useTestAccessPoint
        )

        override fun bindUser(user: LiveMessage) {
            nicknameDelegate.bindUser(user)
        }

        override fun clearUserState() {
            nicknameDelegate.clearUserState()
        }
    }

    /**
     * The SDK's onMessage becomes onNameChecked and onDone becomes onChecking; failures are
     * wrapped in LiveSDKError.
     */
    class NicknameListenerAdapter(private val callbacks: LiveCallbacks) : SdkCallback {
        override fun onMessage(name: String) {
            callbacks.onNameChecked(name)
        }

        override fun onDone() {
            callbacks.onChecking()
        }

        override fun onProgress(currentPosition: Int) {
            callbacks.onProgress(currentPosition)
        }

        override fun onFailure(checkSdkError: CheckSdkError) {
            callbacks.onError(LiveSDKError(checkSdkError))
        }
    }

    /**
     * Passes each share change to the app's lambda with the same live id and flag.
     */
    class WipeListenerAdapter(private val onWipeClicked: (Long, Boolean) -> Unit) : ShareStateListener {
        override fun onShareChanged(liveId: Long, isShared: Boolean) {
            onWipeClicked(liveId, isShared)
        }
    }

    /**
     * Wraps the SDK wipe view; its calls move the shared state between WIPE_KEEP and NONE and
     * adjust keepCount.
     */
    class WipeDelegate(
        activity: AppCompatActivity,
        topOffset: Int,
        onWipeClicked: (Long, Boolean) -> Unit,
        private val impl: LiveDelegateCreatorImpl
    ) : LiveDelegate2 {
        private val wipeDelegate =
            CheckWipeViewDelegate(activity, WipeListenerAdapter(onWipeClicked), topOffset)

        /**
         * Resets the state whatever it was before, so any later createWipeDelegate returns null
         * until a screen keeps a live again.
         */
        override fun detach() {
            impl.liveStatus = LiveStatus.NONE
            impl.liveId = null
            wipeDelegate.detach()
        }

        /**
         * WIPE_KEEP keeps the liveId through this wipe's onDestroy, so a new wipe for the same
         * live can be created.
         */
        override fun retainPlayer() {
            impl.liveStatus = LiveStatus.WIPE_KEEP
            wipeDelegate.retainPlayer()
        }

        // keepCount は onResume / onPause で増減し、表示中のワイプが無いときだけ破棄する
        override fun onDestroy() {
            // The state is reset unless retainPlayer was called.
            if (impl.liveStatus != LiveStatus.WIPE_KEEP) {
                impl.liveStatus = LiveStatus.NONE
                impl.liveId = null
            }
            // keepCount is shared, so with two wipes resumed (2) and one paused (1), the paused
            // one's onDestroy skips destroy.
            if (impl.keepCount == 0) {
                wipeDelegate.destroy()
            }
        }

        /**
         * Decrements the shared count before pausing the SDK view.
         */
        override fun onPause() {
            --impl.keepCount
            wipeDelegate.pause()
        }

        /**
         * Increments the shared count before resuming the SDK view.
         */
        override fun onResume() {
            ++impl.keepCount
            wipeDelegate.resume()
        }
    }

    /**
     * Passes this creator so the delegate can write the shared liveId and status.
     */
    override fun createArchiveScreenDelegate(
        activity: AppCompatActivity,
        parentView: ViewGroup,
        liveViewRoute: String,
        liveListener: LiveListener,
        liveLogListener: CheckEventListener,
        useTestAccessPoint: Boolean
    ): ArchiveScreenDelegate =
        ArchiveDelegate(activity, parentView, liveViewRoute, liveLogListener, this, useTestAccessPoint, liveListener)

    override fun createLiveScreenDelegate(
        activity: AppCompatActivity,
        parentView: ViewGroup,
        liveViewRoute: String,
        liveListener: LiveListener,
        termsDialogListener: ExtendedDialogListener,
        nicknameInputDialogListener: DialogEventListener,
        clientKey: String?,
        liveLogListener: CheckEventListener,
        useTestAccessPoint: Boolean
    ): LiveScreenDelegate =
        LiveDelegate(
            activity, parentView, liveViewRoute, termsDialogListener, nicknameInputDialogListener,
            clientKey, liveLogListener, this, useTestAccessPoint, liveListener
        )


    /**
     * accessPointFlag becomes the nickname delegate's useTestAccessPoint.
     */
    override fun createNicknameDelegate(
        activity: AppCompatActivity,
        termsDialogListener: ExtendedDialogListener,
        nicknameInputDialogListener: DialogEventListener,
        nicknameDelegateListener: LiveCallbacks,
        initialNickname: String?,
        deactivateListener: OnConfirmListener,
        accessPointFlag: Boolean
    ): live.LiveDelegate =
        NicknameDelegate(
            activity, termsDialogListener, nicknameInputDialogListener, initialNickname,
            deactivateListener, this, accessPointFlag, nicknameDelegateListener
        )

    /**
     * A wipe is made only when a live is recorded, the requested id equals it and the status is
     * SCREEN_KEEP or WIPE_KEEP. For example, with liveId 42 and SCREEN_KEEP, a request for 42 gets
     * a wipe, while 7 gets null, and 42 gets null under SCREEN_ENTRY.
     */
    override fun createWipeDelegate(
        activity: AppCompatActivity,
        liveId: Long,
        onWipeClicked: (Long, Boolean) -> Unit,
        topOffset: Int
    ): LiveDelegate2? = if (null != this.liveId
        && liveId == this.liveId
        && (liveStatus != LiveStatus.NONE && liveStatus != LiveStatus.SCREEN_ENTRY)
    ) {
        // The new wipe shares this creator's state with the screen delegates.
        WipeDelegate(activity, topOffset, onWipeClicked, this)
    } else {
        null
    }
}
