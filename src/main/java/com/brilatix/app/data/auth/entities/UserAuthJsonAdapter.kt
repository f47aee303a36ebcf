/*
 * Converts UserAuth to and from JSON by matching each key against a fixed list instead of using
 * reflection. The constructor asks the given Moshi for one adapter per value type, and each of
 * those adapters serves every property of that type. fromJson walks the object once and holds each
 * value in a local variable until the closing brace, then builds UserAuth in a single call. toJson
 * writes all 39 keys in a fixed order. The options list, the when branches and the names in toJson
 * must all agree, because both directions rely on the same snake_case keys.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Keeps no state besides the adapters resolved once here, so a single instance serves any number
 * of reads and writes.
 */
class UserAuthJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserAuth>() {
  /**
   * A name's position in this list is the index selectName returns, so it must equal that name's
   * branch in fromJson: "first_name" sits at 3 and lands in _firstName. Inserting a key anywhere
   * but the end shifts every later index and misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "slug",
      "first_name", "last_name", "description", "email", "avatar_url", "hero_image_url",
      "job_title", "phone", "address_1", "address_2", "city", "state", "zipcode", "latitude",
      "longitude", "twitter_handle", "linkedin_handle", "angellist_handle", "facebook_handle",
      "hid_user_id", "website", "signup_app_brand", "confirmed", "test", "remember_token",
      "last_seen_ip", "last_seen_at", "born_at", "stripe_customer_id", "stripe_account_id",
      "layered_at", "created_at", "updated_at", "deleted_at", "hqo", "roles")

  /**
   * Long::class.javaObjectType requests the boxed java.lang.Long adapter, which reads a JSON null
   * as Kotlin null. nextLong also parses a quoted number, so "id": "42" reads as 42.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * One adapter serves all 33 String properties, not only uuid. A JSON number is read as its text,
   * so a latitude of 40.5 becomes "40.5", and it is later written back as a quoted string.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

  /**
   * Shared by hid_user_id, confirmed and test. A value with a fraction or outside Int range makes
   * the read throw instead of being truncated.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "hidUserId")

  /**
   * Boxed Boolean, used only for hqo, so a JSON null yields null instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hqo")

  /**
   * Types.newParameterizedType builds the List<Role> type, so Moshi resolves a Role adapter for
   * the elements and reads the array in order.
   */
  private val rolesAdapter: JsonAdapter<List<Role>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Role::class.java), emptySet(), "roles")

  /**
   * A fixed label naming the target type, shown whenever the adapter itself is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(${"UserAuth"})"

  /**
   * A missing key leaves its property null, and a repeated key keeps its last value, because each
   * branch simply reassigns its local. An exception from a nested adapter propagates to the caller
   * with the reader stopped partway through the object.
   */
  override fun fromJson(reader: JsonReader): UserAuth {
    // The locals start at null, so absent keys need no presence flags; every UserAuth parameter
    // accepts null.
    var _id: Long? = null
    var _uuid: String? = null
    var _slug: String? = null
    var _firstName: String? = null
    var _lastName: String? = null
    var _description: String? = null
    var _email: String? = null
    var _avatarUrl: String? = null
    var _heroImageUrl: String? = null
    var _jobTitle: String? = null
    var _phone: String? = null
    var _address1: String? = null
    var _address2: String? = null
    var _city: String? = null
    var _state: String? = null
    var _zipcode: String? = null
    var _latitude: String? = null
    var _longitude: String? = null
    var _twitterHandle: String? = null
    var _linkedinHandle: String? = null
    var _angellistHandle: String? = null
    var _facebookHandle: String? = null
    var _hidUserId: Int? = null
    var _website: String? = null
    var _signupAppBrand: String? = null
    var _confirmed: Int? = null
    var _test: Int? = null
    var _rememberToken: String? = null
    var _lastSeenIp: String? = null
    var _lastSeenAt: String? = null
    var _bornAt: String? = null
    var _stripeCustomerId: String? = null
    var _stripeAccountId: String? = null
    var _layeredAt: String? = null
    var _createdAt: String? = null
    var _updatedAt: String? = null
    var _deletedAt: String? = null
    var _hqo: Boolean? = null
    var _roles: List<Role>? = null
    // beginObject needs the next token to open an object, so a top-level JSON null or array throws
    // here. Reading a null requires wrapping this adapter with nullSafe().
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next key against options and returns its index, or -1 for any key
      // not in the list, for example "nickname".
      when (reader.selectName(options)) {
        0 -> _id = longAdapter.fromJson(reader)
        1 -> _uuid = stringAdapter.fromJson(reader)
        2 -> _slug = stringAdapter.fromJson(reader)
        3 -> _firstName = stringAdapter.fromJson(reader)
        4 -> _lastName = stringAdapter.fromJson(reader)
        5 -> _description = stringAdapter.fromJson(reader)
        6 -> _email = stringAdapter.fromJson(reader)
        7 -> _avatarUrl = stringAdapter.fromJson(reader)
        8 -> _heroImageUrl = stringAdapter.fromJson(reader)
        9 -> _jobTitle = stringAdapter.fromJson(reader)
        10 -> _phone = stringAdapter.fromJson(reader)
        11 -> _address1 = stringAdapter.fromJson(reader)
        12 -> _address2 = stringAdapter.fromJson(reader)
        13 -> _city = stringAdapter.fromJson(reader)
        14 -> _state = stringAdapter.fromJson(reader)
        15 -> _zipcode = stringAdapter.fromJson(reader)
        16 -> _latitude = stringAdapter.fromJson(reader)
        17 -> _longitude = stringAdapter.fromJson(reader)
        18 -> _twitterHandle = stringAdapter.fromJson(reader)
        19 -> _linkedinHandle = stringAdapter.fromJson(reader)
        20 -> _angellistHandle = stringAdapter.fromJson(reader)
        21 -> _facebookHandle = stringAdapter.fromJson(reader)
        22 -> _hidUserId = integerAdapter.fromJson(reader)
        23 -> _website = stringAdapter.fromJson(reader)
        24 -> _signupAppBrand = stringAdapter.fromJson(reader)
        25 -> _confirmed = integerAdapter.fromJson(reader)
        26 -> _test = integerAdapter.fromJson(reader)
        27 -> _rememberToken = stringAdapter.fromJson(reader)
        28 -> _lastSeenIp = stringAdapter.fromJson(reader)
        29 -> _lastSeenAt = stringAdapter.fromJson(reader)
        30 -> _bornAt = stringAdapter.fromJson(reader)
        31 -> _stripeCustomerId = stringAdapter.fromJson(reader)
        32 -> _stripeAccountId = stringAdapter.fromJson(reader)
        33 -> _layeredAt = stringAdapter.fromJson(reader)
        34 -> _createdAt = stringAdapter.fromJson(reader)
        35 -> _updatedAt = stringAdapter.fromJson(reader)
        36 -> _deletedAt = stringAdapter.fromJson(reader)
        37 -> _hqo = booleanAdapter.fromJson(reader)
        38 -> _roles = rolesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After a -1, selectName has left the name unconsumed, so skipName must run before
          // skipValue. skipValue discards a whole nested object or array, which leaves the reader
          // positioned at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so an enclosing reader carries on from the correct token.
    reader.endObject()
    // Built only after the whole object has been read, so the key order in the incoming JSON makes
    // no difference.
    return UserAuth(
      id = _id,
      uuid = _uuid,
      slug = _slug,
      firstName = _firstName,
      lastName = _lastName,
      description = _description,
      email = _email,
      avatarUrl = _avatarUrl,
      heroImageUrl = _heroImageUrl,
      jobTitle = _jobTitle,
      phone = _phone,
      address1 = _address1,
      address2 = _address2,
      city = _city,
      state = _state,
      zipcode = _zipcode,
      latitude = _latitude,
      longitude = _longitude,
      twitterHandle = _twitterHandle,
      linkedinHandle = _linkedinHandle,
      angellistHandle = _angellistHandle,
      facebookHandle = _facebookHandle,
      hidUserId = _hidUserId,
      website = _website,
      signupAppBrand = _signupAppBrand,
      confirmed = _confirmed,
      test = _test,
      rememberToken = _rememberToken,
      lastSeenIp = _lastSeenIp,
      lastSeenAt = _lastSeenAt,
      bornAt = _bornAt,
      stripeCustomerId = _stripeCustomerId,
      stripeAccountId = _stripeAccountId,
      layeredAt = _layeredAt,
      createdAt = _createdAt,
      updatedAt = _updatedAt,
      deletedAt = _deletedAt,
      hqo = _hqo,
      roles = _roles
    )
  }

  /**
   * Writes keys in the fixed order below whatever order they arrived in. Unknown keys skipped by
   * fromJson are not reproduced.
   */
  override fun toJson(writer: JsonWriter, value_: UserAuth?) {
    // Callers that need to write a null UserAuth go through nullSafe(), which handles the null
    // before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still handed to the nested adapters, and whether their keys appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("avatar_url")
    stringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("hero_image_url")
    stringAdapter.toJson(writer, value_.heroImageUrl)
    writer.name("job_title")
    stringAdapter.toJson(writer, value_.jobTitle)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("address_1")
    stringAdapter.toJson(writer, value_.address1)
    writer.name("address_2")
    stringAdapter.toJson(writer, value_.address2)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("zipcode")
    stringAdapter.toJson(writer, value_.zipcode)
    writer.name("latitude")
    stringAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    stringAdapter.toJson(writer, value_.longitude)
    writer.name("twitter_handle")
    stringAdapter.toJson(writer, value_.twitterHandle)
    writer.name("linkedin_handle")
    stringAdapter.toJson(writer, value_.linkedinHandle)
    writer.name("angellist_handle")
    stringAdapter.toJson(writer, value_.angellistHandle)
    writer.name("facebook_handle")
    stringAdapter.toJson(writer, value_.facebookHandle)
    writer.name("hid_user_id")
    integerAdapter.toJson(writer, value_.hidUserId)
    writer.name("website")
    stringAdapter.toJson(writer, value_.website)
    writer.name("signup_app_brand")
    stringAdapter.toJson(writer, value_.signupAppBrand)
    writer.name("confirmed")
    integerAdapter.toJson(writer, value_.confirmed)
    writer.name("test")
    integerAdapter.toJson(writer, value_.test)
    writer.name("remember_token")
    stringAdapter.toJson(writer, value_.rememberToken)
    writer.name("last_seen_ip")
    stringAdapter.toJson(writer, value_.lastSeenIp)
    writer.name("last_seen_at")
    stringAdapter.toJson(writer, value_.lastSeenAt)
    writer.name("born_at")
    stringAdapter.toJson(writer, value_.bornAt)
    writer.name("stripe_customer_id")
    stringAdapter.toJson(writer, value_.stripeCustomerId)
    writer.name("stripe_account_id")
    stringAdapter.toJson(writer, value_.stripeAccountId)
    writer.name("layered_at")
    stringAdapter.toJson(writer, value_.layeredAt)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("deleted_at")
    stringAdapter.toJson(writer, value_.deletedAt)
    writer.name("hqo")
    booleanAdapter.toJson(writer, value_.hqo)
    writer.name("roles")
    rolesAdapter.toJson(writer, value_.roles)
    writer.endObject()
  }
}
