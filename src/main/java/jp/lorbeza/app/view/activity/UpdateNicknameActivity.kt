/*
 * Hosts a nickname-update flow run by a LiveDelegate and closes itself on errors, on dialog
 * dismissal or after confirmation. onCreate injects the dependencies, builds the delegate from
 * four listener objects and the live server config, then subscribes to observeLiveStatus on an IO
 * thread with results delivered on the main thread. Each status message binds a user into the
 * delegate, and completion clears the user state. The subscription is kept in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package jp.lorbeza.app.view.activity

import analytics.PreferenceStore
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.check.callback.DialogEventListener
import app.check.callback.ExtendedDialogListener
import app.check.callback.OnConfirmListener
import app.common.showLongToastText
import app.databinding.BaseItemBinding
import app.links.ServerConfig
import app.video.LiveMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.ProgramConstant
import jp.lorbeza.app.live.LiveSDKError
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.usecase.LiveUsecase
import live.LiveCallbacks
import live.LiveDelegate
import live.LiveDelegateCreator

class UpdateNicknameActivity: AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UpdateNicknameActivity::class.java))
        }
    }

    lateinit var preferenceService: PreferenceStore
    lateinit var liveUseCase: LiveUsecase
    /**
     * Injected through the application component in onCreate, which has to happen before
     * createNicknameDelegate is called on it.
     */
    lateinit var liveDelegateCreator: LiveDelegateCreator
    private lateinit var viewBinding: BaseItemBinding
    private lateinit var delegate: LiveDelegate
    private val disposables = CompositeDisposable()

    /**
     * Passing 0, 0 removes the closing animation for every finish, including the delayed one in
     * showMessageAndClose and those from the dialog listeners.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_nickname)
        // The delegate is built before subscribing because the onNext and onComplete handlers call
        // it. The fifth argument is passed as null.
        delegate = liveDelegateCreator.createNicknameDelegate(
            this, // context
            createUriPickerCallback(),
            createDialogCallback(),
            createLiveCallbacks(),
            null,
            createMessageCallback(),
            ServerConfig.liveServer()
        )
        // Stream errors are not inspected. Every failure becomes the same R.string.error toast
        // followed by a delayed close.
        val subscribe = liveUseCase.observeLiveStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { msg -> delegate.bindUser(LiveMessage(msg)) },
                { err ->
                    showMessageAndClose(getString(R.string.error))
                },
                { delegate.clearUserState() }
            )

        disposables.addAll(
            subscribe
        )
    }

    override fun onDestroy() {
        // Clearing disposes the subscription, so no status message reaches the delegate after
        // destruction.
        disposables.clear()
        super.onDestroy()
    }

    private fun createLiveCallbacks(): LiveCallbacks {
        return object: LiveCallbacks {
            override fun onChecking() {
            }

            override fun onProgress(i: Int) {
            }

            override fun onNameChecked(name: String) {
            }

            /**
             * Maps each SDK response type to a toast and a delayed close. Unsupported OS and
             * unsupported device share one message, and any type not listed falls back to the
             * common message.
             */
            override fun onError(error: LiveSDKError) {
                when (error.responseType) {
                    LiveSDKError.ResponseType.MAINTENANCE -> showMessageAndClose(
                        getString(
                            R.string.error_check_maintenance
                        )
                    )
                    LiveSDKError.ResponseType.UNSUPPORTED_OS,
                    LiveSDKError.ResponseType.UNSUPPORTED_DEVICE -> showMessageAndClose(
                        getString(
                            R.string.error_check_unsupported_os
                        )
                    )
                    LiveSDKError.ResponseType.UPGRADE_REQUIRED -> showMessageAndClose(
                        getString(
                            R.string.error_check_app_upgrade_required
                        )
                    )
                    // Among these branches, only the token problems also refresh the use case
                    // before closing.
                    LiveSDKError.ResponseType.TOKEN_NOT_FOUND,
                    LiveSDKError.ResponseType.TOKEN_EXPIRED,
                    LiveSDKError.ResponseType.INVALID_TOKEN -> {
                        cancelLiveUseCase()
                        showMessageAndClose(getString(R.string.error_check_common))
                    }
                    LiveSDKError.ResponseType.NG_WORD -> showMessageAndClose(
                        getString(
                            R.string.error_check_invalid
                        )
                    )
                    else -> showMessageAndClose(getString(R.string.error_check_common))
                }
            }
        }
    }

    private fun createMessageCallback(): OnConfirmListener {
        return object: OnConfirmListener {
            /**
             * Confirming refreshes the use case before finishing, the same call that token errors
             * make through cancelLiveUseCase.
             */
            override fun onConfirm() {
                liveUseCase.refresh()
                this@UpdateNicknameActivity.finish()
            }
        }
    }

    private fun createDialogCallback(): DialogEventListener {
        return object: DialogEventListener {
            override fun onCancel(
                di: DialogInterface?
            ) { /* For no use callback */ }

            override fun onDismiss(
                di: DialogInterface?
            ) {
                this@UpdateNicknameActivity.finish()
            }
        }
    }

    /**
     * Listener for the delegate's dialog. Cancel closes the activity, dismiss does nothing, and
     * opened URIs go to DeepLinkHandler as a view intent.
     */
    private fun createUriPickerCallback(): ExtendedDialogListener {
        return object: ExtendedDialogListener {
            override fun onUriOpened(uri: Uri) {
                DeepLinkHandler.startViewIntent(this@UpdateNicknameActivity, uri)
            }

            override fun onCancel(
                di: DialogInterface?
            ) {
                this@UpdateNicknameActivity.finish()
            }

            /**
             * Supplies the HTML from ProgramConstant.buildRegulationHtml paired with the integer
             * 1.
             */
            override fun onCreate(): Pair<String, Int> {
                val value = ProgramConstant
                    .buildRegulationHtml(this@UpdateNicknameActivity)
                return Pair(value, 1)
            }

            override fun onDismiss(
                di: DialogInterface?
            ) { /* For no use callback */ }
        }
    }

    private fun cancelLiveUseCase() {
        liveUseCase.refresh()
    }

    private fun showMessageAndClose(message: String) {
        showLongToastText(this, message)
        // The finish is posted 300 ms later on the main looper, after the toast has been
        // requested, rather than finishing at once.
        Handler(this.mainLooper).postDelayed({
            this@UpdateNicknameActivity.finish()
        }, 300)
    }
}
