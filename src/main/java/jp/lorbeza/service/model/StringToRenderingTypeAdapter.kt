/*
 * Turns a loosely typed JSON value into either a CriteoHome.Placement.Rendering, a raw map, null
 * or a plain value. An object is read into a map first. The map becomes a Rendering only when it
 * contains mobile_background_image; otherwise the map itself is returned. A string is consumed and
 * gives null.
 */
package jp.lorbeza.service.model

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.StringReader

class StringToRenderingTypeAdapter: TypeAdapter<Any?>() {

    @Throws(IOException::class)
    override fun write(@NonNull writer: JsonWriter?, @Nullable banners: Any?) {
    }

    @Throws(IOException::class)
    override fun read(@NonNull reader: JsonReader): Any? {
        when(reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                val gson = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                // Parsing to a map first lets the key check decide the result type without reading
                // the stream twice.
                val placement: Map<String, Any> = gson.fromJson<Map<String, Any>>(reader, object : TypeToken<Map<String, Any>>() {}.type)
                return if (placement.containsKey("mobile_background_image")) {
                    // The map is serialized and re-read from a StringReader because the original
                    // reader cannot rewind; for example {"mobile_background_image": ...} is read
                    // again with underscored keys mapped to camel-case fields.
                    val json = gson.toJson(placement)
                    val jsonReader = JsonReader(StringReader(json))
                    return gson.fromJson(jsonReader, CriteoHome.Placement.Rendering::class.java)

                } else {
                    placement
                }
            }
            JsonToken.STRING -> {
                // The string is read so the cursor advances past it; null then tells the caller
                // there is no rendering.
                reader.nextString()
                return null
            }
            else -> {
                // ここへは来ないはず
                return Gson().fromJson(reader, Any::class.java)
            }
        }
    }
}
