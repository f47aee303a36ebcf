/*
 * Converts CommunityForumPost to and from a JSON object with nine keys. Nested sender and category
 * objects, as well as the numeric fields, are handled by adapters obtained from the supplied
 * Moshi. fromJson records the keys it reads in a nine-bit mask. When all nine keys appear, it
 * builds the post through the primary constructor; otherwise it uses a cached reflective defaults
 * constructor. toJson writes the keys in a fixed order.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityForumPostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityForumPost>() {
  /**
   * The position of each name here is the index that selectName returns. It must stay aligned with
   * the when branches and the mask bits below, where index n clears bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "senderInfo",
      "created_at", "category_id", "reply_count", "body", "subject", "category", "emailed_at")

  /**
   * This adapter is shared by uuid, created_at, body, subject and emailed_at.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val senderInfoAdapter: JsonAdapter<CommunityForumPostSenderInfo> =
      moshi.adapter(CommunityForumPostSenderInfo::class.java, emptySet(), "senderInfo")

  /**
   * Boxed types are requested so that these adapters match the nullable Long and Int properties.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "categoryId")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "replyCount")

  private val categoryAdapter: JsonAdapter<CommunityForumCategory?> =
      moshi.adapter(CommunityForumCategory::class.java, emptySet(), "category")

  /**
   * Caches the defaults constructor after its first lookup. Concurrent first calls may each
   * perform the lookup, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<CommunityForumPost>? = null

  override fun fromJson(reader: JsonReader): CommunityForumPost {
    reader.beginObject()

    var uuid: String? = null
    // Each property read clears its bit; properties whose bit stays set take the constructor default.
    var mask0 = -1
    var senderInfo: CommunityForumPostSenderInfo? = null
    var createdAt: String? = null
    var categoryId: Long? = null
    var replyCount: Int? = null
    var body: String? = null
    var subject: String? = null
    var category: CommunityForumCategory? = null
    var emailedAt: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          senderInfo = senderInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          categoryId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          replyCount = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          body = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          subject = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          category = categoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          emailedAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all nine bits, 0x1FF, from -1 gives -512. If any key is missing, for example
    // emailed_at, bit 0x100 stays set, the mask is -256, and control falls through to the
    // reflective constructor.
    if (mask0 == -512) {
      return CommunityForumPost(
          uuid = uuid,
          senderInfo = senderInfo,
          createdAt = createdAt,
          categoryId = categoryId,
          replyCount = replyCount,
          body = body,
          subject = subject,
          category = category,
          emailedAt = emailedAt
      )
    }
    // The parameter types mirror the nine properties in declaration order, followed by the Int
    // mask and the marker. Any change to the property list must update this signature and the
    // newInstance arguments together.
    val localConstructor: Constructor<CommunityForumPost> = this.constructorRef
        ?: CommunityForumPost::class.java.getDeclaredConstructor(String::class.java,
            CommunityForumPostSenderInfo::class.java, String::class.java,
            Long::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            String::class.java, CommunityForumCategory::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Values of keys that were present are passed exactly as read, including null. Set bits make
    // the constructor use declared defaults for the remaining properties; for example, an absent
    // reply_count yields 0.
    return localConstructor.newInstance(uuid, senderInfo, createdAt, categoryId, replyCount, body,
        subject, category, emailedAt, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CommunityForumPost?) {
    // A null post cannot be written directly; the message points callers to nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("senderInfo")
    senderInfoAdapter.toJson(writer, value.senderInfo)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("category_id")
    longAdapter.toJson(writer, value.categoryId)
    writer.name("reply_count")
    integerAdapter.toJson(writer, value.replyCount)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("subject")
    stringAdapter.toJson(writer, value.subject)
    writer.name("category")
    categoryAdapter.toJson(writer, value.category)
    writer.name("emailed_at")
    stringAdapter.toJson(writer, value.emailedAt)
    writer.endObject()
  }

  /**
   * A capacity of 40 matches the 21 + 18 + 1 characters that are appended.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CommunityForumPost").append(')')
  }
}
