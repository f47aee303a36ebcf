/*
 * Converts DefaultHeader to and from a JSON object keyed show_on_load, title, icon, action_url and
 * work_mode. fromJson reads keys in any order, skips unknown ones and records in a bitmask which
 * keys appeared. It then builds the object directly, or, if any key was missing, through the
 * Kotlin defaults constructor found by reflection. toJson writes all five keys in a fixed order.
 */
package com.brilatix.app.data.webidentity.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@StabilityInferred(parameters = 0)
internal class DefaultHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultHeader>() {
    /**
     * selectName returns a key's position in this table, so index n must fill the nth property and
     * clear mask bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show_on_load", "title", "icon", "action_url", "work_mode")

    private val showOnLoadAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showOnLoad")
    /**
     * Shared by title, icon, action_url and work_mode, although its lookup is labelled with title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Caches the reflective constructor lookup; concurrent first calls may each look it up before
     * one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<DefaultHeader>? = null

    override fun fromJson(reader: JsonReader): DefaultHeader {
        reader.beginObject()
        var showOnLoad: Boolean? = null
        var title: String? = null
        var icon: String? = null
        var actionUrl: String? = null
        var workMode: String? = null
        // All bits start set, and each key read clears its bit, so bits still set at the end mark
        // absent keys.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    showOnLoad = showOnLoadAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    actionUrl = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    workMode = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and its
                    // whole value must both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key appeared, even if its value
        // was null. Reading only title and icon gives -7, which leaves bits 0, 3 and 4 set.
        return if (mask == (-32)) {
            DefaultHeader(
                showOnLoad = showOnLoad,
                title = title,
                icon = icon,
                actionUrl = actionUrl,
                workMode = workMode,
            )
        } else {
            val localConstructor = constructorRef ?: DefaultHeader::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
            // Set mask bits make the constructor apply the declared defaults to those properties;
            // the final null fills the marker parameter.
            localConstructor.newInstance(
                showOnLoad,
                title,
                icon,
                actionUrl,
                workMode,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DefaultHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_on_load")
        showOnLoadAdapter.toJson(writer, value.showOnLoad)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("action_url")
        stringAdapter.toJson(writer, value.actionUrl)
        writer.name("work_mode")
        stringAdapter.toJson(writer, value.workMode)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(DefaultHeader).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DefaultHeader").append(')')
    }
}
