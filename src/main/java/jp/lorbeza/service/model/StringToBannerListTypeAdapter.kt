/*
 * Reads a JSON field that may hold either a string or an array of CriteoHome.Placement.Banner
 * objects. A string becomes null and an array becomes a banner list. The single read method peeks
 * at the next token to choose a branch, and each branch consumes exactly one value so the
 * surrounding parse stays aligned.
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

class StringToBannerListTypeAdapter : TypeAdapter<List<CriteoHome.Placement.Banner>?>() {

    @Throws(IOException::class)
    override fun write(@NonNull writer: JsonWriter?, @Nullable banners: List<CriteoHome.Placement.Banner>?) {
    }

    @Throws(IOException::class)
    override fun read(@NonNull reader: JsonReader): List<CriteoHome.Placement.Banner>? {
        // A new Gson with LOWER_CASE_WITH_UNDERSCORES is built on each call, so a key such as
        // image_url fills a field named imageUrl.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        when (reader.peek()) {
            JsonToken.STRING -> {
                // The string has to be consumed, not only peeked, or the reader would stay on it
                // and reading the next field would fail.
                reader.nextString()
                return null
            }
            JsonToken.BEGIN_ARRAY -> {
                return gson.fromJson<List<CriteoHome.Placement.Banner>>(reader, object : TypeToken<List<CriteoHome.Placement.Banner?>?>() {}.type)
            }
            else -> {
                // ここへは来ないはず
                return gson.fromJson(reader, Any::class.java) as List<CriteoHome.Placement.Banner>?
            }
        }
    }
}
