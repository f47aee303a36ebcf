/*
 * Reads and writes Deals as a JSON object with total_discount and offers. fromJson clears one mask
 * bit per key it finds and skips unknown keys. If both keys are present it calls the plain
 * constructor; otherwise it calls the cached defaults constructor so absent keys take their null
 * defaults. toJson always writes both keys.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DealsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Deals>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_discount", "offers")

  private val totalDiscountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalDiscount")

  /**
   * Offer elements are decoded into Moshi's generic values, since the element type is Any.
   */
  private val offersAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "offers")

  @Volatile
  private var constructorRef: Constructor<Deals>? = null

  override fun fromJson(reader: JsonReader): Deals {
    var totalDiscount: Int? = null
    var offers: List<Any?>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalDiscount = totalDiscountAdapter.fromJson(reader)
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          offers = offersAdapter.fromJson(reader)
          mask0 = mask0 and (0x2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared. With only total_discount present, mask0 is
    // 0xfffffffd and offers takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      Deals(
          totalDiscount = totalDiscount,
          offers = offers
      )
    } else {
      // The types match Deals' two parameters, then the Int mask and the marker. The constructor
      // is stored on first use so later reads skip the lookup.
      val localConstructor: Constructor<Deals> = this.constructorRef ?:
          Deals::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              List::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
          totalDiscount,
          offers,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Deals?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_discount")
    totalDiscountAdapter.toJson(writer, value_.totalDiscount)
    writer.name("offers")
    offersAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }

  /**
   * 27 is the exact length: 21 plus 5 for the type name plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Deals").append(')') }
}
