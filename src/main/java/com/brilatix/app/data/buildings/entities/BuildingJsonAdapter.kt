/*
 * Turns a JSON object into a Building and back, mapping eighteen snake_case names onto Kotlin
 * properties. fromJson matches each name against options, reads the value with the adapter for
 * that property's type, and clears that property's bit in mask0. After the object closes, the mask
 * decides the next step: either a plain constructor call, or a cached reflective constructor that
 * lets Kotlin fill in defaults for names that never appeared. toJson writes all eighteen names in
 * one fixed order. The three adapters and the cached constructor are the only state shared across
 * calls.
 */
package com.brilatix.app.data.buildings.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class BuildingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Building>() {
  /**
   * Position in this list is what selectName returns, so it must stay in step with the when
   * branches in fromJson and with the bit each branch clears: name i is branch i and bit i, so
   * "locale" is 8 and clears bit 0x100.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "allows_guest_signup",
      "asset_uuid", "currency_type", "description", "display_name", "hero_image_url", "image_url",
      "locale", "name", "portfolio_company_uuid", "portfolio_uuid", "route", "secondary_content",
      "street_number", "timezone", "url", "uuid")

  /**
   * One adapter instance serves all sixteen String properties, both for reading and for writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "allowsGuestSignUp")

  private val secondaryContentAdapter: JsonAdapter<SecondaryContent> =
      moshi.adapter(SecondaryContent::class.java, emptySet(), "secondaryContent")

  /**
   * Caches the reflective constructor found on the first read that lacks some name. Volatile makes
   * a stored value visible to other threads, and a race between two first reads only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Building>? = null

  public override fun fromJson(reader: JsonReader): Building {
    // Every property starts as null and stays null if its name never appears; mask0 decides at the
    // end whether that null or the property's default is used.
    var address: String? = null
    var allowsGuestSignUp: Boolean? = null
    var assetUuid: String? = null
    var currencyType: String? = null
    var description: String? = null
    var displayName: String? = null
    var heroImageUrl: String? = null
    var imageUrl: String? = null
    var locale: String? = null
    var name: String? = null
    var portfolioCompanyUuid: String? = null
    var portfolioUuid: String? = null
    var route: String? = null
    var secondaryContent: SecondaryContent? = null
    var streetNumber: String? = null
    var timezone: String? = null
    var url: String? = null
    var uuid: String? = null
    // -1 has all 32 bits set, and bit i stands for option i not yet seen. Each branch below clears
    // its bit once that name is read, even when the value read is null, so an explicit JSON null
    // is passed on rather than replaced by a default. A repeated name overwrites the earlier value
    // and clears a bit that is already clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          address = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          allowsGuestSignUp = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          assetUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          currencyType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          displayName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          heroImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          locale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          portfolioCompanyUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          portfolioUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          route = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          secondaryContent = secondaryContentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          streetNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          timezone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing all eighteen names clears the low 18 bits: -1 with bits 0 through 17 cleared is
    // 0xfffc0000, and then every argument can be passed directly.
    if (mask0 == 0xfffc0000.toInt()) {
      return Building(
        address = address,
        allowsGuestSignUp = allowsGuestSignUp,
        assetUuid = assetUuid,
        currencyType = currencyType,
        description = description,
        displayName = displayName,
        heroImageUrl = heroImageUrl,
        imageUrl = imageUrl,
        locale = locale,
        name = name,
        portfolioCompanyUuid = portfolioCompanyUuid,
        portfolioUuid = portfolioUuid,
        route = route,
        secondaryContent = secondaryContent,
        streetNumber = streetNumber,
        timezone = timezone,
        url = url,
        uuid = uuid
      )
    } else {
      // Otherwise some bits are still set. For example, with only "address" and "uuid" read, mask0
      // is 0xfffdfffe, so bits 1 through 16 remain set and the Kotlin defaults constructor
      // substitutes the declared default for allowsGuestSignUp through url.
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
          "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
      // The parameter list must match the Kotlin defaults constructor: the eighteen property types
      // in declaration order (with a boxed Boolean for the nullable flag), then the Int mask, then
      // the DefaultConstructorMarker class.
      val localConstructor: Constructor<Building> = this.constructorRef ?:
          Building::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, SecondaryContent::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments go in the same order as the lookup above, the mask is passed unchanged and the
      // trailing marker is always null. An exception thrown inside the constructor reaches the
      // caller wrapped in InvocationTargetException, as with any reflective call.
      return localConstructor.newInstance(
          /* 0 address */address,
          /* 1 allowsGuestSignUp */allowsGuestSignUp,
          /* 2 assetUuid */assetUuid,
          /* 3 currencyType */currencyType,
          /* 4 description */description,
          /* 5 displayName */displayName,
          /* 6 heroImageUrl */heroImageUrl,
          /* 7 imageUrl */imageUrl,
          /* 8 locale */locale,
          /* 9 name */name,
          /* 10 portfolioCompanyUuid */portfolioCompanyUuid,
          /* 11 portfolioUuid */portfolioUuid,
          /* 12 route */route,
          /* 13 secondaryContent */secondaryContent,
          /* 14 streetNumber */streetNumber,
          /* 15 timezone */timezone,
          /* 16 url */url,
          /* 17 uuid */uuid,
          /* 18 mask0 */mask0,
          /* 19 DefaultConstructorMarker */null)
    }
  }

  /**
   * Writes every property under its JSON name, in the same order as options, handing each value,
   * null included, to its adapter. Only the Building itself must be non-null.
   */
  public override fun toJson(writer: JsonWriter, value_: Building?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("allows_guest_signup")
    booleanAdapter.toJson(writer, value_.allowsGuestSignUp)
    writer.name("asset_uuid")
    stringAdapter.toJson(writer, value_.assetUuid)
    writer.name("currency_type")
    stringAdapter.toJson(writer, value_.currencyType)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("hero_image_url")
    stringAdapter.toJson(writer, value_.heroImageUrl)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("portfolio_company_uuid")
    stringAdapter.toJson(writer, value_.portfolioCompanyUuid)
    writer.name("portfolio_uuid")
    stringAdapter.toJson(writer, value_.portfolioUuid)
    writer.name("route")
    stringAdapter.toJson(writer, value_.route)
    writer.name("secondary_content")
    secondaryContentAdapter.toJson(writer, value_.secondaryContent)
    writer.name("street_number")
    stringAdapter.toJson(writer, value_.streetNumber)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length of "GeneratedJsonAdapter(Building)": 20 + 1 + 8 + 1.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Building").append(')') }
}
