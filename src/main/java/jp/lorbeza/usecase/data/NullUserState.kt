package jp.lorbeza.usecase.data

/**
 * The user state before any is known: logged out, with nothing else.
 */
class NullUserState : UserState(null, null, null, null) {
    override val isEmpty = true
}
