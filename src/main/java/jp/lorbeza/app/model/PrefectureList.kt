/*
 * Parses the bundled prefecture.json asset into a list of Prefecture entries with Gson.
 */
package jp.lorbeza.app.model

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.nio.charset.Charset

class PrefectureList : ArrayList<Prefecture>() {
    companion object {
        private const val FILE = "prefecture.json"
        /**
         * Builds a new Gson and rereads the whole asset on every call; snake_case JSON keys map to
         * camelCase fields.
         */
        fun fetch(context: Context): PrefectureList = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
            .fromJson(
                context.resources.assets.open(FILE).use { it.readBytes() }.toString(Charset.defaultCharset()),
                PrefectureList::class.java
            )
    }
}
