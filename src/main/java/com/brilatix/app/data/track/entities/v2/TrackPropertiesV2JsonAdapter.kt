/*
 * Converts TrackPropertiesV2 to and from a JSON object with 31 named keys, using per-type adapters
 * taken once from the Moshi instance. Reading matches each key by its index in options and stores
 * the value in a local. It also clears that index's bit in a 32-bit mask, so afterwards the mask
 * records which keys never appeared. When every key appeared, the constructor is called directly.
 * Otherwise a reflective constructor receives the mask and fills each missing parameter with the
 * class's default, and that constructor is cached after its first lookup. Writing emits all 31
 * keys in the same order as options.
 */
package com.brilatix.app.data.track.entities.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The five field adapters are requested from Moshi while this constructor runs, so a type Moshi
 * cannot adapt fails here rather than on the first parse.
 */
public class TrackPropertiesV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackPropertiesV2>() {
  /**
   * A key's position here is both its when branch number in fromJson and the mask bit that branch
   * clears, so reordering or inserting keys means renumbering both. The sessionInitiator key is
   * matched in camelCase while the others are snake_case, and toJson writes these same spellings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("screen", "sessionInitiator",
      "content", "page_view_uuid", "ordered_array_of_company_uuid", "company_uuid",
      "prior_page_view_uuid", "door_opened", "error_type", "scanning_type", "scan_timestamp",
      "connection_start_timestamp", "connection_end_timestamp", "onboarding_type", "provider",
      "credential_id", "utility_button_uuid", "app_instance_config_uuid", "vertical",
      "content_uuid", "cta_url", "cta_type", "cta_button_label", "credential_request_status",
      "invitation_code", "onboarding_session_uuid", "status", "unread", "invitation_code_expiration",
      "onboarding_request_timestamp", "amenity_uuid")

  /**
   * This single nullable String adapter is shared by all 23 String fields in both directions.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "screen")

  private val contentAdapter: JsonAdapter<TrackPropertiesContentV2?> =
      moshi.adapter<TrackPropertiesContentV2?>(TrackPropertiesContentV2::class.java, emptySet(),
      "content")

  /**
   * Asking for the parameterized List<String> type makes Moshi read and write each element with
   * its String adapter instead of treating the list as untyped.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "orderedArrayOfCompanyUuid")

  /**
   * javaObjectType selects boxed java.lang.Long, matching the nullable Long? parameters. The five
   * Long fields share this adapter.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "scanTimestamp")

  /**
   * Boxed Boolean, used only for the nullable unread field.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "unread")

  /**
   * This holds the defaults constructor found by reflection in fromJson. Because it is volatile, a
   * lookup stored by one thread is seen by others, and two threads that both miss the cache simply
   * store equivalent constructors.
   */
  @Volatile
  private var constructorRef: Constructor<TrackPropertiesV2>? = null

  /**
   * The reader must be positioned at the start of an object, or beginObject throws. Absent keys
   * are not errors; they only leave their mask bits set so the defaults apply.
   */
  override fun fromJson(reader: JsonReader): TrackPropertiesV2 {
    var screen: String? = null
    var sessionInitiator: String? = null
    var content: TrackPropertiesContentV2? = null
    var pageViewUuid: String? = null
    var orderedArrayOfCompanyUuid: List<String>? = null
    var companyUuid: String? = null
    var priorPageViewUuid: String? = null
    var doorOpened: String? = null
    var errorType: String? = null
    var scanningType: String? = null
    var scanTimestamp: Long? = null
    var connectionStartTimestamp: Long? = null
    var connectionEndTimestamp: Long? = null
    var onboardingType: String? = null
    var provider: String? = null
    var credentialId: String? = null
    var utilityButtonUuid: String? = null
    var appInstanceConfigUuid: String? = null
    var vertical: String? = null
    var contentUuid: String? = null
    var ctaUrl: String? = null
    var ctaType: String? = null
    var ctaButtonLabel: String? = null
    var credentialRequestStatus: String? = null
    var invitationCode: String? = null
    var onboardingSessionUuid: String? = null
    var status: String? = null
    var unread: Boolean? = null
    var invitationCodeExpiration: Long? = null
    var onboardingRequestTimestamp: Long? = null
    var amenityUuid: String? = null
    // All 32 bits start set, and branch i clears bit i. For example, an object with only screen
    // and content clears bits 0 and 2, leaving 0xfffffffa. That value tells the defaults
    // constructor to use defaults for the other 29 parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value must also be consumed, or the next hasNext and selectName
          // would land on that value instead of on a name.
          reader.skipValue()
        }
        0 -> {
          screen = stringAdapter.fromJson(reader)
          // A key present with JSON null still clears its bit, so an explicit null replaces the
          // parameter's default rather than falling back to it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sessionInitiator = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = contentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageViewUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Elements go through the String adapter chosen for stringListAdapter, so a non-string
          // element makes this read throw.
          orderedArrayOfCompanyUuid = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          companyUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          priorPageViewUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          doorOpened = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          errorType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          scanningType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          scanTimestamp = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          connectionStartTimestamp = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          connectionEndTimestamp = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          onboardingType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          provider = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          credentialId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          utilityButtonUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          appInstanceConfigUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          vertical = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          contentUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          ctaUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          ctaType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          ctaButtonLabel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          credentialRequestStatus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          invitationCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          onboardingSessionUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          unread = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          invitationCodeExpiration = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          onboardingRequestTimestamp = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          amenityUuid = stringAdapter.fromJson(reader)
          // Bit 30 is the highest bit any key clears. Bit 31 has no key and stays set, which is
          // why the all-present test below expects 0x80000000.
          mask0 = mask0 and 0xbfffffff.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when bits 0 to 30 were all cleared, meaning every key
    // appeared at least once. A repeated key clears the same bit again, and its last value read is
    // the one kept.
    if (mask0 == 0x80000000.toInt()) {
      // Every parameter with a default was set, invoke the constructor directly.
      return TrackPropertiesV2(
          screen = screen,
          sessionInitiator = sessionInitiator,
          content = content,
          pageViewUuid = pageViewUuid,
          orderedArrayOfCompanyUuid = orderedArrayOfCompanyUuid,
          companyUuid = companyUuid,
          priorPageViewUuid = priorPageViewUuid,
          doorOpened = doorOpened,
          errorType = errorType,
          scanningType = scanningType,
          scanTimestamp = scanTimestamp,
          connectionStartTimestamp = connectionStartTimestamp,
          connectionEndTimestamp = connectionEndTimestamp,
          onboardingType = onboardingType,
          provider = provider,
          credentialId = credentialId,
          utilityButtonUuid = utilityButtonUuid,
          appInstanceConfigUuid = appInstanceConfigUuid,
          vertical = vertical,
          contentUuid = contentUuid,
          ctaUrl = ctaUrl,
          ctaType = ctaType,
          ctaButtonLabel = ctaButtonLabel,
          credentialRequestStatus = credentialRequestStatus,
          invitationCode = invitationCode,
          onboardingSessionUuid = onboardingSessionUuid,
          status = status,
          unread = unread,
          invitationCodeExpiration = invitationCodeExpiration,
          onboardingRequestTimestamp = onboardingRequestTimestamp,
          amenityUuid = amenityUuid
      )
    } else {
      // Some parameters were absent, so the defaults constructor is looked up and called via reflection.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TrackPropertiesV2> = this.constructorRef ?:
          TrackPropertiesV2::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          TrackPropertiesContentV2::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The arguments follow constructor parameter order. The mask tells the defaults constructor
      // which parameters to replace with defaults, and the trailing null fills the
      // DefaultConstructorMarker slot. An exception thrown inside the constructor surfaces wrapped
      // in InvocationTargetException.
      return localConstructor.newInstance(
          screen,
          sessionInitiator,
          content,
          pageViewUuid,
          orderedArrayOfCompanyUuid,
          companyUuid,
          priorPageViewUuid,
          doorOpened,
          errorType,
          scanningType,
          scanTimestamp,
          connectionStartTimestamp,
          connectionEndTimestamp,
          onboardingType,
          provider,
          credentialId,
          utilityButtonUuid,
          appInstanceConfigUuid,
          vertical,
          contentUuid,
          ctaUrl,
          ctaType,
          ctaButtonLabel,
          credentialRequestStatus,
          invitationCode,
          onboardingSessionUuid,
          status,
          unread,
          invitationCodeExpiration,
          onboardingRequestTimestamp,
          amenityUuid,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, including those whose value is null. Whether a null entry actually
   * appears in the output is left to the field adapters and the writer's own settings.
   */
  override fun toJson(writer: JsonWriter, value: TrackPropertiesV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, so output produced here parses through the
    // same branches in fromJson.
    writer.beginObject()
    writer.name("screen")
    stringAdapter.toJson(writer, value.screen)
    writer.name("sessionInitiator")
    stringAdapter.toJson(writer, value.sessionInitiator)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.name("page_view_uuid")
    stringAdapter.toJson(writer, value.pageViewUuid)
    writer.name("ordered_array_of_company_uuid")
    stringListAdapter.toJson(writer, value.orderedArrayOfCompanyUuid)
    writer.name("company_uuid")
    stringAdapter.toJson(writer, value.companyUuid)
    writer.name("prior_page_view_uuid")
    stringAdapter.toJson(writer, value.priorPageViewUuid)
    writer.name("door_opened")
    stringAdapter.toJson(writer, value.doorOpened)
    writer.name("error_type")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("scanning_type")
    stringAdapter.toJson(writer, value.scanningType)
    writer.name("scan_timestamp")
    longAdapter.toJson(writer, value.scanTimestamp)
    writer.name("connection_start_timestamp")
    longAdapter.toJson(writer, value.connectionStartTimestamp)
    writer.name("connection_end_timestamp")
    longAdapter.toJson(writer, value.connectionEndTimestamp)
    writer.name("onboarding_type")
    stringAdapter.toJson(writer, value.onboardingType)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("credential_id")
    stringAdapter.toJson(writer, value.credentialId)
    writer.name("utility_button_uuid")
    stringAdapter.toJson(writer, value.utilityButtonUuid)
    writer.name("app_instance_config_uuid")
    stringAdapter.toJson(writer, value.appInstanceConfigUuid)
    writer.name("vertical")
    stringAdapter.toJson(writer, value.vertical)
    writer.name("content_uuid")
    stringAdapter.toJson(writer, value.contentUuid)
    writer.name("cta_url")
    stringAdapter.toJson(writer, value.ctaUrl)
    writer.name("cta_type")
    stringAdapter.toJson(writer, value.ctaType)
    writer.name("cta_button_label")
    stringAdapter.toJson(writer, value.ctaButtonLabel)
    writer.name("credential_request_status")
    stringAdapter.toJson(writer, value.credentialRequestStatus)
    writer.name("invitation_code")
    stringAdapter.toJson(writer, value.invitationCode)
    writer.name("onboarding_session_uuid")
    stringAdapter.toJson(writer, value.onboardingSessionUuid)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("unread")
    booleanAdapter.toJson(writer, value.unread)
    writer.name("invitation_code_expiration")
    longAdapter.toJson(writer, value.invitationCodeExpiration)
    writer.name("onboarding_request_timestamp")
    longAdapter.toJson(writer, value.onboardingRequestTimestamp)
    writer.name("amenity_uuid")
    stringAdapter.toJson(writer, value.amenityUuid)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 17 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TrackPropertiesV2").append(')') }
}
