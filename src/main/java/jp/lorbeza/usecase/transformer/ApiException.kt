/*
 * Bundles a failed HTTP response together with its parsed error body.
 */
package jp.lorbeza.usecase.transformer

import jp.lorbeza.usecase.data.ErrorResponse
import retrofit2.HttpException
import retrofit2.Response

class ApiException(httpResponse: Response<*>, val response: ErrorResponse) : HttpException(httpResponse)
