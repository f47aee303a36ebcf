/*
 * Maps one promoted home item between JSON and HomePromotedContent across fifteen snake_case keys,
 * passing each value to a Moshi adapter chosen by its type. One string adapter is shared by ten
 * text fields and one boxed Boolean adapter by three flags, with separate adapters for the content
 * type and the navigation command. fromJson reads keys in any order into locals and records in
 * mask0 which defaulted parameters were seen. The final mask picks between the plain constructor
 * and a reflective call to the defaults constructor, cached in constructorRef. toJson always
 * writes all fifteen keys in the order of options.
 */
package com.brilatix.app.data.homecontent.entities

import com.brilatix.app.data.navigation.entities.NavigationCommand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import homecontent.HomeContentType
import java.lang.reflect.Constructor

internal class HomePromotedContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePromotedContent>() {
  /**
   * Position in this list is the index selectName returns, so the when branches below depend on
   * this exact order; the property subTitle is read from "subtitle".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "type", "active",
      "title", "subtitle", "description", "image_url", "image_alt_text", "price", "rsvp_enabled",
      "start_at", "end_at", "display_calendar_icon", "display_start_at", "navigation_command")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val homeContentTypeAdapter: JsonAdapter<HomeContentType> =
      moshi.adapter(HomeContentType::class.java, emptySet(), "type")

  /**
   * Requested with the boxed Boolean type so it pairs with the nullable Boolean locals and
   * constructor parameters; reused for "active", "rsvp_enabled" and "display_calendar_icon".
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "active")

  private val navigationCommandAdapter: JsonAdapter<NavigationCommand?> =
      moshi.adapter(NavigationCommand::class.java, emptySet(), "navigationCommand")

  /**
   * Cached on first use of the defaults constructor; volatile so a lookup done on one thread is
   * visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<HomePromotedContent>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("HomePromotedContent").append(')') }

  override fun fromJson(reader: JsonReader): HomePromotedContent {
    var uuid: String? = null
    var type: HomeContentType? = null
    var active: Boolean? = null
    var title: String? = null
    var subTitle: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var imageAltText: String? = null
    var price: String? = null
    var rsvpEnabled: Boolean? = null
    var startAt: String? = null
    var endAt: String? = null
    var displayCalendarIcon: Boolean? = null
    var displayStartAt: String? = null
    var navigationCommand: NavigationCommand? = null
    // Bits 1 to 14 stand for the key at the same options index, and a set bit asks the defaults
    // constructor to use that parameter's default; uuid at index 0 never clears a bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Reading uuid changes no mask bit, so its presence or absence never affects which
        // constructor path is chosen.
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> {
          type = homeContentTypeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          active = booleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subTitle = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          description = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          imageUrl = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          imageAltText = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          price = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          rsvpEnabled = booleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          startAt = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          endAt = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          displayCalendarIcon = booleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          displayStartAt = stringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          navigationCommand = navigationCommandAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue drop the unrecognised key together with its whole value,
          // nested objects included, so extra server fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8001 is -1 with bits 1 to 14 cleared, reached only when all fourteen defaulted keys
    // were read. Example: a payload without "price" keeps bit 8 set, giving 0xffff8101, so the
    // reflective path runs and price takes its declared default.
    return if (mask0 == 0xffff8001.toInt()) {
      // All parameters with default values are present
      @Suppress("UNCHECKED_CAST")
      HomePromotedContent(
        uuid = uuid,
        type = type,
        active = active,
        title = title,
        subTitle = subTitle,
        description = description,
        imageUrl = imageUrl,
        imageAltText = imageAltText,
        price = price,
        rsvpEnabled = rsvpEnabled,
        startAt = startAt,
        endAt = endAt,
        displayCalendarIcon = displayCalendarIcon,
        displayStartAt = displayStartAt,
        navigationCommand = navigationCommand
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HomePromotedContent> =
          this.constructorRef ?: HomePromotedContent::class.java.getDeclaredConstructor(
          String::class.java,
          HomeContentType::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          NavigationCommand::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the parameter types listed above one for one, then the mask, then
      // null for the marker parameter; adding or reordering a property means changing options, the
      // mask constants and both lists together.
      localConstructor.newInstance(
          uuid,
          type,
          active,
          title,
          subTitle,
          description,
          imageUrl,
          imageAltText,
          price,
          rsvpEnabled,
          startAt,
          endAt,
          displayCalendarIcon,
          displayStartAt,
          navigationCommand,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePromotedContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including ones whose value is null; whether a null is kept in the
    // output is left to the writer and the delegated adapters.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("type")
    homeContentTypeAdapter.toJson(writer, value_.type)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    // Written as "subtitle" to match the name read in fromJson, so a write followed by a read
    // gives back the same field.
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("image_alt_text")
    stringAdapter.toJson(writer, value_.imageAltText)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("rsvp_enabled")
    booleanAdapter.toJson(writer, value_.rsvpEnabled)
    writer.name("start_at")
    stringAdapter.toJson(writer, value_.startAt)
    writer.name("end_at")
    stringAdapter.toJson(writer, value_.endAt)
    writer.name("display_calendar_icon")
    booleanAdapter.toJson(writer, value_.displayCalendarIcon)
    writer.name("display_start_at")
    stringAdapter.toJson(writer, value_.displayStartAt)
    writer.name("navigation_command")
    navigationCommandAdapter.toJson(writer, value_.navigationCommand)
    writer.endObject()
  }
}
