/*
 * Reads and writes CompaniesResponse as a JSON object keyed data, total, count and paging, using
 * delegate adapters from the moshi parameter, with one Int? adapter shared by total and count.
 * Reading fills locals plus a bit mask of the keys that appeared. It then builds the result
 * directly when all four appeared, or otherwise through a cached reflective constructor.
 */
package com.brilatix.orderahead.data.entities.company

import f40.i0_2
import java.lang.reflect.Constructor
import p20.c0_2
import p20.f0_2
import p20.j0_2
import p20.u_2
import p20.x_2
import q20.b_2

class CompaniesResponseJsonAdapter(moshi: f0_2) : u_2<CompaniesResponse>() {
  /**
   * Key order here matches the branch numbers 0 to 3 in b.
   */
  private val options: x_2.a_2 = x_2.a_2.a("data", "total", "count", "paging")

  private val nullableListOfCompanyAdapter: u_2<List<Company>?> = moshi.c(j0_2.d(List::class.java,
      Company::class.java), i0_2.b, "companies")

  private val nullableIntAdapter: u_2<Int?> = moshi.c(Int::class.javaObjectType, i0_2.b, "total")

  private val nullablePagingAdapter: u_2<Paging?> = moshi.c(Paging::class.java, i0_2.b, "paging")

  /**
   * Filled on the first read that lacks a key. It is volatile so other threads see the cached
   * constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CompaniesResponse>? = null

  /**
   * 39 is the exact length of GeneratedJsonAdapter(CompaniesResponse).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CompaniesResponse").append(')')
  }

  override fun b(reader: x_2): CompaniesResponse {
      var companies: List<Company>? = null
      var total: Int? = null
      var count: Int? = null
      var paging: Paging? = null
      // Starts with all bits set; bits 0 to 3 are cleared as data, total, count and paging are
      // read.
      var mask0 = -1
      reader.b()
      while (reader.j()) {
          when (reader.C(options)) {
              0 -> {
                  companies = nullableListOfCompanyAdapter.b(reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  total = nullableIntAdapter.b(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  count = nullableIntAdapter.b(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  paging = nullablePagingAdapter.b(reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              -1 -> {
                  reader.J()
                  reader.K()
              }
          }
      }
      reader.h()
      // -0x10 means that exactly bits 0 to 3 were cleared, so all four keys appeared.
      if (mask0 == -0x10) {
          return CompaniesResponse(
              companies,
              total,
              count,
              paging)
      } else {
          val localConstructor: Constructor<CompaniesResponse>? = constructorRef
          // Looks up Kotlin's synthetic defaults constructor, where a set mask bit makes that
          // parameter take its default. Reading only data and total gives mask -4, so count and
          // paging default to null.
          val constructor: Constructor<CompaniesResponse> =
                  localConstructor ?:CompaniesResponse::class.java.getDeclaredConstructor(List::class.java,
                  Int::class.javaObjectType, Int::class.javaObjectType, Paging::class.java,
                  Int::class.javaPrimitiveType, b_2.c).also {
              constructorRef = it
          }
          return constructor.newInstance(
              companies,
              total,
              count,
              paging,
              mask0,
              null
          )
      }
  }

  override fun f(writer: c0_2, value: CompaniesResponse?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.b()
      writer.k("data")
      nullableListOfCompanyAdapter.f(writer, value.companies)
      writer.k("total")
      nullableIntAdapter.f(writer, value.total)
      writer.k("count")
      nullableIntAdapter.f(writer, value.count)
      writer.k("paging")
      nullablePagingAdapter.f(writer, value.paging)
      writer.j()
  }
}
