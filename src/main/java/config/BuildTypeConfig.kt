package config

import jp.lorbeza.usecase.data.SiftConfig

/**
 * Hosts of this build. The system property `lorbeza.server` (an origin such as
 * `http://127.0.0.1:41234`) points every host at that one server, each under its own path prefix;
 * when it is not set, the production hosts apply. This is the only place that reads the setting.
 */
object BuildTypeConfig {

    /** The origin set by `lorbeza.server`, without a trailing '/', or null. */
    @JvmStatic
    fun server(): String? = System.getProperty("lorbeza.server")?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /** `<origin>/<prefix>` when the setting is present, else the production URL. */
    @JvmStatic
    fun host(prefix: String, production: String): String = server()?.let { "$it/$prefix" } ?: production

    @JvmStatic
    fun apiBaseUrl(): String = host("api/", "https://app.shop.example/api/")

    @JvmStatic
    fun bffBaseUrl(): String = host("bff/", "https://app.shop.example/api/app/")

    @JvmStatic
    fun criteoBaseUrl(): String = host("criteo/", "https://criteo.shop.example/")

    @JvmStatic
    fun akamaiBaseUrl(): String = host("akamai/", "https://akamai.shop.example/")

    /** Web pages; no trailing '/', callers append the path. */
    @JvmStatic
    fun baseUrl(): String = server() ?: "https://app.shop.example"

    @JvmStatic
    fun webBaseUrl(): String = server() ?: "https://shop.example"

    @JvmStatic
    fun suggestBaseUrl(production: String): String = host("suggest/v1/", production)

    @JvmStatic
    fun eventLogBaseUrl(production: String): String = host("ev/", production)

    /** gRPC live hosts: the host of the setting when present. */
    @JvmStatic
    fun grpcHost(production: String): String = server()?.let { java.net.URI(it).host } ?: production

    @JvmStatic
    fun grpcPort(production: Int): Int = System.getProperty("lorbeza.grpc.port")?.toIntOrNull() ?: production

    @JvmStatic
    fun siftBaseUrl(): SiftConfig = SiftConfig("SIFT_ACCOUNT_ID_PLACEHOLDER", "SIFT_BEACON_KEY_PLACEHOLDER")
}
