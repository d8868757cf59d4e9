/*
 * Holds a user's account state for the nickname screen and sends user requests through a
 * repository over a gRPC channel. Each public action launches a coroutine in viewModelScope and
 * collects the repository flow. On success it pushes results into state flows, which keep the
 * latest value, and shared flows, which carry one-time events. On failure it wraps the error as
 * CheckSdkError and emits it on errorFlow. The channel is built per view model from the access
 * point type and app version, and is shut down when the view model is cleared.
 */
package tv.every.check.sdk.presentation.feature.nickname

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.grpc.net.GrpcChannelHolder
import app.video.LiveMessage
import grpc.headers.ApiKeyInterceptor
import config.ApiKey
import config.ApiHost
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import tv.every.check.sdk.data.repository.TokenRepository
import tv.every.check.sdk.data.repository.UserRepository
import tv.every.check.sdk.data.resource.entity.AccessPointType
import tv.every.check.sdk.data.resource.entity.CheckSdkError

class UserViewModel(
  app: Application,
  accessPointType: AccessPointType,
  appVersion: String,
) : AndroidViewModel(app) {
  private val application = app

  /**
   * These shared flows have no replay, so an event emitted while nothing collects is dropped and
   * later collectors never see it.
   */
  private val _userInfoLoadedFlow = MutableSharedFlow<Unit>()
  val userInfoLoadedFlow = _userInfoLoadedFlow as SharedFlow<Unit>

  private val _uuidFlow = MutableSharedFlow<String>()
  private val uuidFlow: SharedFlow<String> = _uuidFlow

  /**
   * Starts at 0 until getUserInfo or agreeTerms supplies a value.
   */
  private val _agreeSignatureStateFlow = MutableStateFlow(0)
  val agreeSignatureStateFlow = _agreeSignatureStateFlow as StateFlow<Int>

  private val _nicknameStateFlow = MutableStateFlow<String?>(null)
  val nicknameStateFlow = _nicknameStateFlow as StateFlow<String?>

  private val _agreeTermsMutableFlow = MutableSharedFlow<Int>()
  val agreeTermsFlow = _agreeTermsMutableFlow as SharedFlow<Int>

  private val _nicknameUpdatedFlow = MutableSharedFlow<String>()
  val nicknameUpdatedFlow = _nicknameUpdatedFlow as SharedFlow<String>

  private val _deactivateFlow = MutableSharedFlow<Unit>()
  val deactivateFlow = _deactivateFlow as SharedFlow<Unit>

  private val _errorFlow = MutableSharedFlow<CheckSdkError>()
  val errorFlow = _errorFlow as SharedFlow<CheckSdkError>

  /**
   * The API key header and the host are both chosen from the access point type when the view model
   * is constructed.
   */
  private val client = GrpcChannelHolder(
    context = app.applicationContext,
    requestClientInterceptor = ApiKeyInterceptor(ApiKey(accessPointType), appVersion),
    host = ApiHost(accessPointType).host(),
  )
  private val repository: UserRepository
  private val userStore: TokenRepository

  init {
    repository = UserRepository(client)
    userStore = TokenRepository()
  }

  /**
   * viewModelScope is cancelled on clear, so pending requests stop along with the closed channel.
   */
  override fun onCleared() {
    client.shutdown()
    super.onCleared()
  }

  fun agreeTerms(agreed: Int) {
    viewModelScope.launch {
      // catch only handles failures from the request flow itself, not exceptions thrown inside the
      // collect block.
      repository.agreeTerms(agreed).catch {
        _errorFlow.emit(CheckSdkError.create(application, CheckSdkError.RequestType.AGREE_TERMS, it))
      }.collect {
        // Both flows get the caller's value, not one read from the response.
        _agreeTermsMutableFlow.emit(agreed)
        _agreeSignatureStateFlow.emit(agreed)
      }
    }
  }

  fun deactivate() {
    viewModelScope.launch {
      repository.deactivate().catch {
        _errorFlow.emit(CheckSdkError.create(application, CheckSdkError.RequestType.DEACTIVATE, it))
      }.collect {
        _deactivateFlow.emit(Unit)
      }
    }
  }

  fun getUserInfo() {
    viewModelScope.launch {
      repository.getUser().catch {
        _errorFlow.emit(CheckSdkError.create(application, CheckSdkError.RequestType.GET_USER, it))
      }.collect {
        val uuid = it.data.uuid
        val agreed = it.data.agreed
        val nickname = it.data.nickname
        // The loaded event is emitted last, so its listeners read state flows that are already
        // updated.
        _uuidFlow.emit(uuid)
        _agreeSignatureStateFlow.emit(agreed)
        _nicknameStateFlow.emit(nickname)
        _userInfoLoadedFlow.emit(Unit)
      }
    }
  }

  fun saveUser(user: LiveMessage) {
    // Only stores the token locally and makes no request.
    userStore.saveToken(user.token)
  }

  fun updateNickname(name: String) {
    viewModelScope.launch {
      repository.updateNickname(name).catch {
        _errorFlow.emit(CheckSdkError.create(application, CheckSdkError.RequestType.SEND_NICKNAME, it))
      }.collect {
        _nicknameUpdatedFlow.emit(name)
        _nicknameStateFlow.emit(name)
      }
    }
  }
}

/**
 * Builds the UserViewModel with the access point and the app version it sends in its headers.
 */
internal class UserViewModelFactory(
    private val app: Application,
    private val accessPointType: AccessPointType,
    private val appVersion: String
) : ViewModelProvider.AndroidViewModelFactory(app) {

    /**
     * Returns a UserViewModel whatever class is requested, built with the stored access point and
     * version.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return UserViewModel(app, accessPointType, appVersion) as T
    }
}
