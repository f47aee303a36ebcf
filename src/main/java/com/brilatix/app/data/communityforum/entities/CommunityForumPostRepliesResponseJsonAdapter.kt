/*
 * Converts CommunityForumPostRepliesResponse to and from JSON. The data array is read through a
 * List adapter for CommunityForumPostReply, and the other keys go through String and Int adapters.
 * fromJson marks each key it sees in a four-bit mask. When all four keys appear, it calls the
 * primary constructor; otherwise it uses a reflective defaults constructor cached in
 * constructorRef. toJson writes the four keys in a fixed order.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityForumPostRepliesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityForumPostRepliesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "previous", "next",
      "count")

  /**
   * A parameterized List type lets Moshi resolve an element adapter for CommunityForumPostReply,
   * so each array entry is decoded into a reply object.
   */
  private val repliesAdapter: JsonAdapter<List<CommunityForumPostReply>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommunityForumPostReply::class.java),
          emptySet(), "data")

  /**
   * This adapter is shared by previous and next.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "previous")

  /**
   * A boxed Int matches the nullable count property.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Caches the defaults constructor after its first lookup. Concurrent first calls may each
   * perform the lookup, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<CommunityForumPostRepliesResponse>? = null

  override fun fromJson(reader: JsonReader): CommunityForumPostRepliesResponse {
    var data: List<CommunityForumPostReply>? = null
    var previous: String? = null
    var next: String? = null
    var count: Int? = null
    // Each property read clears its bit; properties whose bit stays set take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = repliesAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          previous = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          next = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          count = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -16 is -1 with bits 0x1 through 0x8 cleared, meaning every key was present. A
    // response without count ends with mask -8, and count becomes 0 through the defaults
    // constructor.
    if (mask0 == -16) {
      return CommunityForumPostRepliesResponse(
          data = data,
          previous = previous,
          next = next,
          count = count
      )
    }
    // The lookup signature follows property order (List, String, String, Integer), followed by the
    // int mask and the marker type.
    val localConstructor: Constructor<CommunityForumPostRepliesResponse> = this.constructorRef
        ?: CommunityForumPostRepliesResponse::class.java.getDeclaredConstructor(List::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Keys that were present pass their values as read, even null, while missing keys take their
    // declared defaults.
    return localConstructor.newInstance(data, previous, next, count, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CommunityForumPostRepliesResponse?) {
    // A null response cannot be written directly; the message points callers to nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    repliesAdapter.toJson(writer, value.data)
    writer.name("previous")
    stringAdapter.toJson(writer, value.previous)
    writer.name("next")
    stringAdapter.toJson(writer, value.next)
    writer.name("count")
    integerAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  /**
   * A capacity of 55 is 21 + 33 + 1, the exact number of characters appended.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CommunityForumPostRepliesResponse").append(')')
    }
}
