package state

/** One-off events of the view history screen, emitted by HistoryViewModel. */
sealed class HistoryEvent {
    object NavigateToLogin : HistoryEvent()
    sealed class ShowError : HistoryEvent() {
        object Network : ShowError()
        object Server : ShowError()
        object Other : ShowError()
    }
    data class Failure(val throwable: Throwable) : HistoryEvent()
    sealed class Action : HistoryEvent() {
        object Added : Action()
        object Removed : Action()
        object Cleared : Action()
    }
}
