/*
 * Checks PreferenceStore2 over a private SharedPreferences file named session-test:
 * PreferenceSessionUseCase.getIds returns both stored ids under aff_id and spe_id, and an
 * affiliate id stamped just over a day ago reads back empty.
 */
package jp.lorbeza.usecase

import jp.lorbeza.app.HostRunner
import analytics.PreferenceStore2
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class PreferenceSessionUseCaseTest {

    private val store = PreferenceStore2(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("session-test", Context.MODE_PRIVATE), Gson())

    @Test
    fun idsWithoutTypesCarryBothStoredIds() {
        store.setAffId("aff-1")
        store.setSpeId("spe-1")
        assertEquals(mapOf("aff_id" to "aff-1", "spe_id" to "spe-1"), PreferenceSessionUseCase(store).getIds())
    }

    @Test
    fun affiliateIdOlderThanADayIsDropped() {
        // 86,400,001 ms is one millisecond past 24 hours (86,400,000 ms), the smallest age that
        // counts as older than a day.
        store.setAffId("aff-old", System.currentTimeMillis() - 86_400_001L)
        assertEquals("", store.getAffId())
    }
}
