/*
 * Reads and writes BranchVerticalModule through the keys "vertical" and
 * "app_instance_config_uuid", each with its own adapter. Reading clears bit 0 or bit 1 of mask0 as
 * each key arrives and skips unknown names. When both keys arrived, the primary constructor builds
 * the result; otherwise the default-argument constructor, looked up once and cached in
 * constructorRef, receives the mask so that absent fields take their defaults. Writing emits both
 * keys in the same order as options.
 */
package com.brilatix.modules.main.entities

import com.brilatix.modules.main.DeepLinkScreen
import f40.i0_2
import p20.c0_2
import p20.f0_2
import p20.u_2
import p20.x_2
import q20.b_2
import java.lang.reflect.Constructor

class BranchVerticalModuleJsonAdapter(
    moshi: f0_2
): u_2<BranchVerticalModule>() {
    @Volatile
    private var constructorRef: Constructor<BranchVerticalModule>? = null

    private val options: x_2.a_2 = x_2.a_2.a("vertical", "app_instance_config_uuid")

    /**
     * How the vertical string becomes a screen is decided by whatever adapter the moshi instance
     * returns for DeepLinkScreen.
     */
    private val verticalAdapter: u_2<DeepLinkScreen?> = moshi.c(DeepLinkScreen::class.java, i0_2.b, "vertical")

    private val appInstanceConfigUUIDAdapter: u_2<String?> = moshi.c(String::class.java, i0_2.b, "appInstanceConfigUUID")

    override fun toString(): String = "GeneratedJsonAdapter(BranchVerticalModule)"

    override fun b(reader: x_2): BranchVerticalModule {
        reader.b()
        var vertical: DeepLinkScreen? = null
        var appInstanceConfigUUID: String? = null
        var mask0 = -1
        while (reader.j()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.J()
                    reader.K()
                }

                0 -> {
                    vertical = verticalAdapter.b(reader)
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    appInstanceConfigUUID = appInstanceConfigUUIDAdapter.b(reader)
                    mask0 = mask0 and 0x02.inv()
                }
            }
        }
        reader.h()
        // -4 is -1 with bits 0 and 1 cleared. Example: if only "vertical" arrives, mask0 is -2,
        // this test fails, and the constructor fills appInstanceConfigUUID with its default.
        if (mask0 == -4) {
            // Both fields were present, so the primary constructor can be used directly
            return BranchVerticalModule(
                vertical = vertical,
                appInstanceConfigUUID = appInstanceConfigUUID
            )
        } else {
            // Missing fields are filled with their defaults by the synthetic constructor, driven by the mask
            val localConstructor: Constructor<BranchVerticalModule> = this.constructorRef ?: BranchVerticalModule::class.java.getDeclaredConstructor(
                DeepLinkScreen::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                b_2.c
            ).also { this.constructorRef = it }
            // Argument order must match the types passed to getDeclaredConstructor: the two
            // fields, then the mask, then a null marker.
            return localConstructor.newInstance(
                vertical,
                appInstanceConfigUUID,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null instance is refused with NullPointerException; otherwise both keys are named, and
     * each value, null included, goes to its own adapter.
     */
    override fun f(writer: c0_2, value_: BranchVerticalModule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.k("vertical")
        verticalAdapter.f(writer, value_.vertical)
        writer.k("app_instance_config_uuid")
        appInstanceConfigUUIDAdapter.f(writer, value_.appInstanceConfigUUID)
        writer.j()
    }
}
