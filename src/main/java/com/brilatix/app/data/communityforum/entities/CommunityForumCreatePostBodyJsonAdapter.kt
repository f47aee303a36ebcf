/*
 * Serializes CommunityForumCreatePostBody to a three-key JSON object and parses it back. Keys are
 * matched against the options table, each value goes through a single nullable string adapter, and
 * a bitmask tracks which keys were seen. A complete object uses the primary constructor. A partial
 * one goes through Kotlin's defaults constructor, found by reflection once and cached in
 * constructorRef, so categoryName falls back to empty and subject or body fall back to null.
 */
package com.brilatix.app.data.communityforum.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityForumCreatePostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityForumCreatePostBody>() {
    /**
     * This order fixes option indices 0 to 2, which fromJson ties to categoryName, subject and
     * body and to mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_name", "subject",
        "body")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "categoryName")

    @Volatile
    private var constructorRef: Constructor<CommunityForumCreatePostBody>? = null

    override fun fromJson(reader: JsonReader): CommunityForumCreatePostBody {
        var localString: String? = null
        var localString1: String? = null
        var localString2: String? = null
        // Set bits mark keys not yet seen; reading a key clears its bit whatever its value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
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
                2 -> {
                    localString2 = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared. If body is missing, mask ends at -4, so body
        // takes its null default while the other two keep their parsed values.
        return if (mask == -8) {
            CommunityForumCreatePostBody(localString, localString1, localString2)
        } else {
            // Missing fields: go through the synthetic constructor so defaults apply
            val localConstructor: Constructor<CommunityForumCreatePostBody> =
                this.constructorRef ?: CommunityForumCreatePostBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments line up with the getDeclaredConstructor signature: three strings, the
            // int mask, then null in the marker slot.
            localConstructor.newInstance(localString, localString1, localString2, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumCreatePostBody?) {
        var localCommunityForumCreatePostBody: CommunityForumCreatePostBody? = value
        if (localCommunityForumCreatePostBody == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("category_name")
            this.stringAdapter.toJson(writer, localCommunityForumCreatePostBody.categoryName)
            writer.name("subject")
            this.stringAdapter.toJson(writer, localCommunityForumCreatePostBody.subject)
            writer.name("body")
            this.stringAdapter.toJson(writer, localCommunityForumCreatePostBody.body)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 50 is 21 for the prefix, plus 28 for the class name, plus 1 for the closing parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("CommunityForumCreatePostBody").append(')')
        }
    }
}
