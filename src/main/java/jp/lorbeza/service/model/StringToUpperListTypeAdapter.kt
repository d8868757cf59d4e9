/*
 * Reads a field that holds either a string or an array of CriteoSearchResult.Placement.Upper. A
 * string gives null and an array gives the parsed list. The token is peeked once before the reader
 * is touched, and each branch reads exactly one value, which keeps the outer parse in step.
 */
package jp.lorbeza.service.model

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class StringToUpperListTypeAdapter : TypeAdapter<List<CriteoSearchResult.Placement.Upper?>?>() {

    @Throws(IOException::class)
    override fun write(@NonNull writer: JsonWriter?, @Nullable upper: List<CriteoSearchResult.Placement.Upper?>?) {
    }

    @Throws(IOException::class)
    override fun read(@NonNull reader: JsonReader): List<CriteoSearchResult.Placement.Upper>? {
        // Peeking does not consume anything, so the chosen branch still sees the whole value.
        val peek = reader.peek()

        // Underscored JSON keys are mapped to camel-case fields of Upper by this naming policy.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        when {
            peek === JsonToken.STRING -> {
                // The string is discarded by reading it; returning without reading would leave the
                // reader stuck on this token.
                reader.nextString()
                return null
            }
            peek === JsonToken.BEGIN_ARRAY -> {
                return gson.fromJson<List<CriteoSearchResult.Placement.Upper>>(reader, object : TypeToken<List<CriteoSearchResult.Placement.Upper?>?>() {}.type)
            }
            else -> {
                // ここへは来ないはず
                return gson.fromJson(reader, Any::class.java) as List<CriteoSearchResult.Placement.Upper>?
            }
        }
    }
}
