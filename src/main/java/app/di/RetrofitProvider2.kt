package app.di

import A6.a_2
import B6.k_2
import analytics.LoggingService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import z6.g_2

class RetrofitProvider2 {

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // NONE logs nothing, so the interceptor stays in the chain without producing output.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Retrofit tries converter factories in registration order, so k_2's factory gets first chance
     * at every type.
     */
    fun createRetrofit(loggingInterceptor: HttpLoggingInterceptor): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://sync.shop.example/ev/")
            .client(
                OkHttpClient.Builder()
                    .I(connectTimeout, TimeUnit.SECONDS)
                    .c(readTimeout, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build(),
            )
            .addConverterFactory(k_2.f())
            .addConverterFactory(a_2.f())
            .addCallAdapterFactory(g_2.d())
            .build()

    companion object {
        // Both are passed with TimeUnit.SECONDS, so 1L means one second.
        private const val connectTimeout = 1L
        private const val readTimeout = 1L
    }

    fun createLoggingService(retrofit: Retrofit): LoggingService = retrofit.create(LoggingService::class.java)
}
