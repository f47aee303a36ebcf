/*
 * Reads and writes CommunityForumPostResponse as a JSON object with the same scheme as the reply
 * adapter. Recognised keys fill locals and clear a bit in a five-bit mask, and unknown keys are
 * skipped. The mask decides between the plain constructor and a defaults constructor that is found
 * by reflection and cached. The data list is read element by element through a List adapter that
 * Moshi obtains for CommunityForumPost. toJson writes all five keys in a fixed order.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommunityForumPostResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommunityForumPostResponse>() {
    /**
     * The order fixes the index selectName returns and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of( "data",
            "current",
            "previous",
            "next",
            "count")

    /**
     * Built from a parameterized List type so Moshi resolves an element adapter for
     * CommunityForumPost rather than treating the list as raw.
     */
    private val nullableListOfCommunityForumPostAdapter: JsonAdapter<List<CommunityForumPost>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CommunityForumPost::class.java),
            emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "current")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<CommunityForumPostResponse>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CommunityForumPostResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CommunityForumPostResponse {
        var data: List<CommunityForumPost>? = null
        var current: String? = ""
        var previous: String? = ""
        var next: String? = ""
        var count: Int? = 0
        // All bits set means nothing has been read yet; data, current, previous, next and count
        // clear bits 1, 2, 4, 8 and 16.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                data = this.nullableListOfCommunityForumPostAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                current = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 2.inv()
            }
            2 -> {
                previous = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 4.inv()
            }
            3 -> {
                next = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 8.inv()
            }
            4 -> {
                // A JSON null count is stored as null and overrides the default zero, because its
                // bit is still cleared.
                count = this.nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 16.inv()
            }
            else -> {
            }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is -1 with the five low bits cleared. Example: a response containing only
        // data and count leaves mask0 at 0xFFFFFFEE, so the defaults constructor sets current,
        // previous and next to an empty string.
        return if (mask0 == 0xFFFFFFE0.toInt()) {
            // All parameters set.
            CommunityForumPostResponse(
                    data = data,
                    current = current,
                    previous = previous,
                    next = next,
                    count = count
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<CommunityForumPostResponse> = this.constructorRef
                    ?: CommunityForumPostResponse::class.java.getDeclaredConstructor(List::class.java,
                            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Seven slots: the five properties, the mask, and the null marker that the defaults
            // constructor's signature expects.
            val constructorArguments = kotlin.arrayOfNulls<Any?>(7)
            constructorArguments[0] = data
            constructorArguments[1] = current
            constructorArguments[2] = previous
            constructorArguments[3] = next
            constructorArguments[4] = count
            constructorArguments[5] = mask0
            constructorArguments[6] = null
            localConstructor.newInstance(*constructorArguments)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumPostResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A null list, string or count is still handed to its adapter, so each key is written, and
        // whether nulls appear depends on the writer.
        writer.beginObject()
        writer.name("data")
        this.nullableListOfCommunityForumPostAdapter.toJson(writer, value.data)
        writer.name("current")
        this.nullableStringAdapter.toJson(writer, value.current)
        writer.name("previous")
        this.nullableStringAdapter.toJson(writer, value.previous)
        writer.name("next")
        this.nullableStringAdapter.toJson(writer, value.next)
        writer.name("count")
        this.nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
