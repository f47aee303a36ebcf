/*
 * Maps CommunityForumCreatePostReplyBody to and from a JSON object with a single body key.
 * fromJson skips any other key, decodes body with a nullable string adapter and clears mask bit 1
 * when body appears. If body was seen the primary constructor runs. If not, the cached defaults
 * constructor builds an instance whose body is the null default.
 */
package com.brilatix.app.data.communityforum.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityForumCreatePostReplyBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityForumCreatePostReplyBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "body")

    @Volatile
    private var constructorRef: Constructor<CommunityForumCreatePostReplyBody>? = null

    override fun fromJson(reader: JsonReader): CommunityForumCreatePostReplyBody {
        var localString: String? = null
        // The mask stays -1 when body never appears; reading body, even as null, leaves -2.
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
            }
        }
        reader.endObject()
        // -2 means body was read. An empty object leaves -1, so the reflective path runs with bit
        // 1 set and body defaults to null, the same value the direct call would get.
        return if (mask == -2) {
            CommunityForumCreatePostReplyBody(localString)
        } else {
            // Missing fields: go through the synthetic constructor so defaults apply
            val localConstructor: Constructor<CommunityForumCreatePostReplyBody> =
                this.constructorRef ?: CommunityForumCreatePostReplyBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Body comes first, then the mask, then null for the marker, matching the lookup
            // above.
            localConstructor.newInstance(localString, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumCreatePostReplyBody?) {
        var localCommunityForumCreatePostReplyBody : CommunityForumCreatePostReplyBody? = value
        if (localCommunityForumCreatePostReplyBody == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("body")
            this.stringAdapter.toJson(writer, localCommunityForumCreatePostReplyBody.body)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 55 is 21 prefix characters, plus 33 for the class name, plus 1 for the closing
        // parenthesis.
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("CommunityForumCreatePostReplyBody").append(')')
        }
    }
}
