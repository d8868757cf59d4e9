/*
 * Records affiliate and special ids that arrive from different entry sources and hands them back
 * as request parameters. setScreen and clearScreen route a value by its SourceType. Persisted
 * sources write it to PreferenceStore with the current time, and screen-scoped sources keep it in
 * an in-memory map keyed by screen. getIds reads the persisted values, while getScreenIds reads
 * the per-screen ones and then discards them, so each is returned only once.
 */
package jp.lorbeza.usecase

import analytics.PreferenceStore
import jp.lorbeza.usecase.SessionUseCase.IdType
import jp.lorbeza.usecase.SessionUseCase.ScreenType
import jp.lorbeza.usecase.SessionUseCase.SourceType

class PreferenceSessionUseCase(private val preferenceService: PreferenceStore): SessionUseCase {

    /**
     * Both maps last only as long as this instance, and nothing in this class reloads them from
     * storage.
     */
    private val affiliateIds: MutableMap<ScreenType, String> = mutableMapOf()
    private val specialIds: MutableMap<ScreenType, String> = mutableMapOf()

    /* sources whose ids are stored in the preferences */
    private fun SourceType.shouldPersist(): Boolean =
        when (this) {
            SourceType.URL_HOOK -> false

            SourceType.URL_SCHEME,
            SourceType.LIVE_PLAY,
            SourceType.URL_SCHEME_OPEN_URL,
            SourceType.TIME_LINE,
            SourceType.PROMOTION -> true
        }

    /**
     * Values made only of whitespace are skipped as well as empty ones, so a missing id never
     * becomes a parameter.
     */
    private fun MutableMap<String, String>.putIfNotBlank(key: String, value: String) {
        if (!value.isBlank()) put(key, value)
    }

    /* sources whose ids are kept per screen until they are read once */
    private fun SourceType.isScreenScoped(): Boolean =
        when (this) {
            SourceType.URL_HOOK,
            SourceType.URL_SCHEME,
            SourceType.LIVE_PLAY -> true

            SourceType.URL_SCHEME_OPEN_URL,
            SourceType.TIME_LINE,
            SourceType.PROMOTION -> false
        }

    /**
     * URL_SCHEME and LIVE_PLAY do both writes, URL_HOOK does only the per-screen write, and the
     * other three sources do only the persisted write. A null screenType skips the per-screen
     * write.
     */
    override fun setScreen(value: String, screenType: ScreenType?, sourceType: SourceType) {
        if (sourceType.shouldPersist()) {
            preferenceService.setAffId(value, System.currentTimeMillis())
        }
        if (sourceType.isScreenScoped() && screenType != null) {
            affiliateIds[screenType] = value
        }
    }

    override fun clearScreen(value: String, screenType: ScreenType?, sourceType: SourceType) {
        if (sourceType.shouldPersist()) {
            preferenceService.setSpeId(value, System.currentTimeMillis())
        }
        if (sourceType.isScreenScoped() && screenType != null) {
            specialIds[screenType] = value
        }
    }

    override fun getIds(vararg ids: IdType): Map<String, String> {
        val params = mutableMapOf<String, String>()
        ids.forEach {
            when(it){
                // Passing the same IdType twice writes the same key twice, so the map still ends
                // up with one entry for it.
                IdType.AFF_ID -> params.putIfNotBlank(it.parameterKey, preferenceService.getAffId(System.currentTimeMillis()))
                IdType.SPE_ID -> params.putIfNotBlank(it.parameterKey, preferenceService.getSpeId(System.currentTimeMillis()))
            }
        }
        return params
    }
    override fun getScreenIds(screenType: ScreenType, vararg ids: IdType): Map<String, String> {
        val params = mutableMapOf<String, String>()
        ids.forEach {
            when(it){
                IdType.AFF_ID -> {
                    // For example, after setScreen("abc", s, URL_HOOK), getScreenIds(s, AFF_ID)
                    // returns AFF_ID's key mapped to "abc" and then removes the entry, so a second
                    // call returns an empty map.
                    params.putIfNotBlank(it.parameterKey, affiliateIds[screenType].orEmpty())
                    affiliateIds.remove(screenType)
                }
                IdType.SPE_ID -> {
                    params.putIfNotBlank(it.parameterKey, specialIds[screenType].orEmpty())
                    specialIds.remove(screenType)
                }
            }
        }
        return params
    }
}
