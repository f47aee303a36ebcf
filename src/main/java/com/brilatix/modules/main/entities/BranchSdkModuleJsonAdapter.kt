/*
 * Reads and writes BranchSdkModule as an object with a single "url" key, using the same mask
 * pattern as the larger deep-link adapter. Reading clears bit 0 of mask0 when "url" is seen and
 * skips any other name. The result then comes either from the primary constructor or from the
 * default-argument constructor, which is looked up once by reflection and cached in
 * constructorRef. Writing always emits "url" through the same stringAdapter.
 */
package com.brilatix.modules.main.entities

import f40.i0_2
import p20.c0_2
import p20.f0_2
import p20.u_2
import p20.x_2
import q20.b_2
import java.lang.reflect.Constructor

class BranchSdkModuleJsonAdapter(
    moshi: f0_2
): u_2<BranchSdkModule>() {
    @Volatile
    private var constructorRef: Constructor<BranchSdkModule>? = null

    private val options: x_2.a_2 = x_2.a_2.a("url")

    private val stringAdapter: u_2<String> = moshi.c(String::class.java, i0_2.b, "url")

    override fun toString(): String = "GeneratedJsonAdapter(BranchSdkModule)"

    override fun b(reader: x_2): BranchSdkModule {
        reader.b()
        var url: String? = null
        var mask0 = -1
        while (reader.j()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.J()
                    reader.K()
                }

                0 -> {
                    url = stringAdapter.b(reader)
                    mask0 = mask0 and 0x01.inv()
                }
            }
        }
        reader.h()
        // -2 is -1 with only bit 0 cleared, so this holds exactly when "url" was read; otherwise
        // mask0 is still -1 and the constructor supplies url's default.
        if (mask0 == -2) {
            // The field was present, so the primary constructor can be used directly
            return BranchSdkModule(
                url = url
            )
        } else {
            // The missing field is filled with its default by the synthetic constructor
            val localConstructor: Constructor<BranchSdkModule> = this.constructorRef ?: BranchSdkModule::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                b_2.c
            ).also { this.constructorRef = it }
            // Argument order matches the reflected types: url, then the mask, then a null marker.
            return localConstructor.newInstance(
                url,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null instance is refused with NullPointerException; otherwise the single key is written
     * between writer.b() and writer.j().
     */
    override fun f(writer: c0_2, value_: BranchSdkModule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.k("url")
        stringAdapter.f(writer, value_.url)
        writer.j()
    }
}
