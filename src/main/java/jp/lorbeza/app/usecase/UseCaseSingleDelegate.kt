/*
 * Forwards every SubscribableUseCase member to the wrapped instance through Kotlin class
 * delegation.
 */
package jp.lorbeza.app.usecase

class UseCaseSingleDelegate(private val useCaseSingle: SubscribableUseCase): SubscribableUseCase by useCaseSingle {
}
