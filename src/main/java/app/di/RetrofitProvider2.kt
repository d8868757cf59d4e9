/*
 * Builds the event-log Retrofit stack. createLoggingInterceptor's result goes into createRetrofit,
 * which wraps it in an OkHttp client with one-second connect and read timeouts. That Retrofit
 * instance then goes to createLoggingService to get the LoggingApi proxy, so the three calls must
 * run in that order.
 */
package app.di

import analytics.LoggingApi
import config.BuildTypeConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitProvider2 {

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // With level NONE the interceptor stays in the chain but logs nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Retrofit tries converter factories in registration order, so the scalars factory gets first chance
     * at every type.
     */
    fun createRetrofit(loggingInterceptor: HttpLoggingInterceptor): Retrofit =
        Retrofit.Builder()
            .baseUrl(BuildTypeConfig.eventLogBaseUrl("https://sync.shop.example/ev/"))
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build(),
            )
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Both timeouts use TimeUnit.SECONDS in createRetrofit, so 1L means one second for connecting
     * and one second between reads.
     */
    companion object {
        private const val connectTimeout = 1L
        private const val readTimeout = 1L
    }

    fun createLoggingService(retrofit: Retrofit): LoggingApi = retrofit.create(LoggingApi::class.java)
}
