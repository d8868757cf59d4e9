/*
 * Holds an error reply whose fields all default to null, plus fixed error-code constants, a
 * message fallback and a login-state check.
 */
package jp.lorbeza.usecase.data

import android.content.Context

data class ErrorResponse(
    val sk: String? = null,
    val loginState: String? = null,
    val errorMessage: String? = null,
    val error: String? = null,
    val errorDetail: String? = null
){
    companion object{
        const val ERROR_ALREADY_EXIST_ITEM = "already_exist_item"
        const val ERROR_ALREADY_EXIST_SHOP = "already_exist_shop"
        const val ERROR_ALREADY_DELETE_ITEM = "already_delete_item"
        const val ERROR_ALREADY_DELETE_SHOP = "already_delete_shop"
    }

    /**
     * A null or blank errorMessage yields a fixed fallback text, so the result is never null.
     */
    fun errorMessageOrDefault(context: Context) = if (!errorMessage.isNullOrBlank()) {
        errorMessage
    } else {
        "お時間をおいて再度アクセスをお願いいたします。"
    }

    fun isLogin(): Boolean {
        // True only for exactly N or P; null or any other value gives false.
        return this.loginState == "N" || this.loginState == "P"
    }
}
