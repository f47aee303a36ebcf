package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reads and writes HomeContentData as a JSON object with content, offset, count and total. The
 * item list goes through a Moshi list adapter for HomeContent, and the three integer fields share
 * one nullable Int adapter. fromJson tracks the keys present in a bit mask and uses the direct
 * constructor only when all four appeared; otherwise it uses the cached defaults constructor.
 * toJson writes all four keys, including nulls.
 */
class HomeContentDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomeContentData>() {
    /**
     * Positions 0 to 3 are the selectName results matched in fromJson, so reordering them shifts
     * which field each value lands in.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "content",
            "offset",
            "count",
            "total",
        )

    private val contentEntitiesAdapter: JsonAdapter<MutableList<HomeContent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                HomeContent::class.java
            ),
            emptySet(),
            "contentEntities"
        )

    /**
     * Shared by offset, count and total, since all three have the same Int? type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "offset"
        )

    @Volatile
    private var constructorRef: Constructor<HomeContentData>? = null

    override fun fromJson(reader: JsonReader): HomeContentData {
        var result0: MutableList<HomeContent>? = null
        var result1: Int? = null
        var result2: Int? = null
        var result3: Int? = null

        // Bits 0 to 3 stand for content, offset, count and total, and each key found clears its
        // bit.
        var maskBuilder = -0x1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = contentEntitiesAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0x1.inv()
                }

                1 -> {
                    result1 = nullableIntAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0x2.inv()
                }

                2 -> {
                    result2 = nullableIntAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0x4.inv()
                }

                3 -> {
                    result3 = nullableIntAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0x8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF0 means all four low bits are cleared. Example: an object with only content and
        // total clears bits 0 and 3, leaving 0xFFFFFFF6, so the defaults constructor supplies null
        // for offset and count.
        return if (maskBuilder == 0xFFFFFFF0.toInt()) {
            HomeContentData(
                contentEntities = result0,
                offset = result1,
                count = result2,
                total = result3
            )
        } else {
            val localConstructorRef = constructorRef

            (localConstructorRef ?: HomeContentData::class.java.getDeclaredConstructor(
                MutableList::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it })
                .newInstance(result0, result1, result2, result3, maskBuilder, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeContentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        contentEntitiesAdapter.toJson(writer, value.contentEntities)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value.offset)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeContentData)"
}
