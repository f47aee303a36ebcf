/*
 * Reads and writes CommunityForumAcceptancesBody as a JSON object with the keys uuid and user_id.
 * fromJson walks the object and matches each key through the options table. It decodes both values
 * with one nullable string adapter, while a bitmask records which keys appeared. If both keys
 * appeared it calls the primary constructor; otherwise it uses Kotlin's defaults constructor,
 * found once by reflection and cached, and passes the mask so absent properties take their
 * declared defaults. toJson writes both keys in a fixed order.
 */
package com.brilatix.app.data.communityforum.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityForumAcceptancesBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityForumAcceptancesBody>() {
    /**
     * Option indices 0 and 1 choose the branches in fromJson, so reordering these names means
     * reordering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "user_id")

    /**
     * One nullable String adapter serves both properties; the last argument is only the property
     * name Moshi uses in error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * Filled the first time a decode lacks a key. It is volatile so other threads see the cached
     * constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommunityForumAcceptancesBody>? = null

    override fun fromJson(reader: JsonReader): CommunityForumAcceptancesBody {
        var localString: String? = null
        var localString1: String? = null
        // All bits start set and each key read clears its bit, so a set bit means the key was
        // absent. An explicit JSON null still clears the bit and yields null rather than the
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are discarded; a repeated known key overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localString = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    localString1 = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with the bits for 1 and 2 cleared, meaning both keys were seen. With only
        // user_id present, mask is -3, bit 1 stays set and uuid becomes the empty-string default.
        return if (mask == -4) {
            CommunityForumAcceptancesBody(localString, localString1)
        } else {
            // Missing fields: go through the synthetic constructor so defaults apply
            val localConstructor: Constructor<CommunityForumAcceptancesBody> =
                this.constructorRef ?: CommunityForumAcceptancesBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's defaults constructor takes the arguments, then the mask, then a marker
            // passed as null; an argument whose bit is set is ignored in favour of the default.
            localConstructor.newInstance(localString, localString1, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumAcceptancesBody?) {
        var localCommunityForumAcceptancesBody: CommunityForumAcceptancesBody? = value
        if (localCommunityForumAcceptancesBody == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("uuid")
            this.stringAdapter.toJson(writer, localCommunityForumAcceptancesBody.uuid)
            writer.name("user_id")
            this.stringAdapter.toJson(writer, localCommunityForumAcceptancesBody.userUuid)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the
        // parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("CommunityForumAcceptancesBody").append(')')
        }
    }
}
