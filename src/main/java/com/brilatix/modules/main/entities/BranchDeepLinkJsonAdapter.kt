/*
 * Converts between BranchDeepLink and its JSON form, reading and writing 26 keys whose names are
 * listed once in options. Reading walks the object's entries in one loop, sends each matched key
 * to a per-type adapter and clears that key's bit in mask0, so afterwards the mask records which
 * keys never arrived. When every key arrived, the primary constructor is called; otherwise
 * BranchDeepLink's default-argument constructor is looked up by reflection, cached in
 * constructorRef and given the mask, so absent parameters take their defaults. Writing emits the
 * same 26 keys in options order through the same adapters, so options, the when branches, the bit
 * values, the reflected parameter list and the writer calls must all change together.
 */
package com.brilatix.modules.main.entities

import com.brilatix.modules.main.DeepLinkScreen
import com.brilatix.app.data.navigation.entities.NavigationCommand
import f40.i0_2
import p20.c0_2
import p20.f0_2
import p20.j0_2
import p20.u_2
import p20.x_2
import q20.b_2
import java.lang.reflect.Constructor

class BranchDeepLinkJsonAdapter(
    moshi: f0_2
): u_2<BranchDeepLink>() {
    @Volatile
    private var constructorRef: Constructor<BranchDeepLink>? = null

    /**
     * A key's position in this list is the index the when in b matches on, so index 12 is
     * "referee_uuid" and bit 0x1000 belongs to it; the \$ escape keeps Kotlin from reading
     * $marketing_title and $one_time_use as string templates.
     */
    private val options: x_2.a_2 = x_2.a_2.a("\$marketing_title", "~creation_source", "+click_timestamp", "~feature", "~marketing", "~id", "\$one_time_use", "~referring_link", "building_uuid", "building_uuids", "content_uuid", "content_type", "referee_uuid", "referral", "app_install", "+is_first_session", "+clicked_branch_link", "screen", "amenity_uuid", "+match_guaranteed", "sdk_module", "vertical_module", "action", "navigation_command", "is_notification_navigation_command", "open?_branch_referrer")

    /**
     * One adapter is shared per type: this one serves every nullable String key (title, feature,
     * referring link, building, content uuid and type, amenity and referrer), even though it was
     * requested under the name marketingTitle.
     */
    private val stringAdapter: u_2<String?> = moshi.c(String::class.java, i0_2.b, "marketingTitle")

    /**
     * Shared by creationSource, clickTimestamp and id.
     */
    private val longAdapter: u_2<Long?> = moshi.c(Long::class.javaObjectType, i0_2.b, "creationSource")

    /**
     * Shared by the nullable flags marketing, oneTimeUse, referral and appInstall.
     */
    private val booleanAdapter: u_2<Boolean?> = moshi.c(Boolean::class.javaObjectType, i0_2.b, "marketing")

    private val listOfStringAdapter: u_2<List<String>?> = moshi.c(j0_2.d(MutableList::class.java, String::class.java), i0_2.b, "buildingUuids")

    /**
     * Typed as a non-null String and kept apart from stringAdapter; a null result for referee_uuid
     * makes b throw instead of storing null.
     */
    private val refereeUuidAdapter: u_2<String> = moshi.c(String::class.java, i0_2.b, "refereeUuid")

    /**
     * Requested with the primitive boolean type and typed as non-null; besides isFirstSession it
     * also reads and writes clickedBranchLink, matchGuaranteed and
     * isNotificationNavigationCommand, and a null result makes b throw for any of them.
     */
    private val isFirstSessionAdapter: u_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType, i0_2.b, "isFirstSession")

    private val deepLinkScreenAdapter: u_2<DeepLinkScreen?> = moshi.c(DeepLinkScreen::class.java, i0_2.b, "screen")

    private val sdkModuleAdapter: u_2<BranchSdkModule?> = moshi.c(BranchSdkModule::class.java, i0_2.b, "sdkModule")

    private val verticalModuleAdapter: u_2<BranchVerticalModule?> = moshi.c(BranchVerticalModule::class.java, i0_2.b, "verticalModule")

    private val actionsAdapter: u_2<BranchActions?> = moshi.c(BranchActions::class.java, i0_2.b, "action")

    private val navigationCommandAdapter: u_2<NavigationCommand?> = moshi.c(NavigationCommand::class.java, i0_2.b, "navigationCommand")

    override fun toString(): String = "GeneratedJsonAdapter(BranchDeepLink)"

    /**
     * Keys may come in any order; a key seen twice keeps its last value, and its bit, already
     * cleared, stays cleared.
     */
    override fun b(reader: x_2): BranchDeepLink {
        reader.b()
        var marketingTitle: String? = null
        var creationSource: Long? = null
        var clickTimestamp: Long? = null
        var feature: String? = null
        var marketing: Boolean? = null
        var id: Long? = null
        var oneTimeUse: Boolean? = null
        var referringLink: String? = null
        var buildingUuid: String? = null
        var buildingUuids: List<String>? = null
        var contentUuid: String? = null
        var contentType: String? = null
        var refereeUuid: String? = null
        var referral: Boolean? = null
        var appInstall: Boolean? = null
        // These four start at false only so the locals hold a value; when their key is absent,
        // their bit stays set and the mask tells the constructor to use the parameter's default
        // instead of this value.
        var isFirstSession: Boolean? = false
        var clickedBranchLink: Boolean? = false
        var screen: DeepLinkScreen? = null
        var amenityUuid: String? = null
        var matchGuaranteed: Boolean? = false
        var sdkModule: BranchSdkModule? = null
        var verticalModule: BranchVerticalModule? = null
        var action: BranchActions? = null
        var navigationCommand: NavigationCommand? = null
        var isNotificationNavigationCommand: Boolean? = false
        var openBranchReferrer: String? = null
        // All 32 bits start set, and bit n is cleared when the key at options index n is read.
        // Example: if only "~feature" (0x08) and "referee_uuid" (0x1000) arrive, mask0 ends as -1
        // - 8 - 4096 = -4105, so the other 24 parameters get defaults.
        var mask0 = -1
        while (reader.j()) {
            when (reader.C(options)) {
                -1 -> {
                    // A name outside options comes back as -1 and is passed to J and K without
                    // being stored or changing the mask.
                    reader.J()
                    reader.K()
                }

                0 -> {
                    marketingTitle = stringAdapter.b(reader)
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    creationSource = longAdapter.b(reader)
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    clickTimestamp = longAdapter.b(reader)
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    feature = stringAdapter.b(reader)
                    mask0 = mask0 and 0x08.inv()
                }

                4 -> {
                    marketing = booleanAdapter.b(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    id = longAdapter.b(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    oneTimeUse = booleanAdapter.b(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    referringLink = stringAdapter.b(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    buildingUuid = stringAdapter.b(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    buildingUuids = listOfStringAdapter.b(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    contentUuid = stringAdapter.b(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    contentType = stringAdapter.b(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    // A null result throws through b_2.n, naming both the property and the JSON
                    // key, before anything is assigned, so once this bit is cleared refereeUuid is
                    // non-null.
                    refereeUuid = refereeUuidAdapter.b(reader) ?: throw b_2.n("refereeUuid", "referee_uuid", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    referral = booleanAdapter.b(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    appInstall = booleanAdapter.b(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    isFirstSession = isFirstSessionAdapter.b(reader) ?: throw b_2.n("isFirstSession", "+is_first_session", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    // Same rule as isFirstSession: a null result throws, and the error names
                    // clickedBranchLink and its own key.
                    clickedBranchLink = isFirstSessionAdapter.b(reader) ?: throw b_2.n("clickedBranchLink", "+clicked_branch_link", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    screen = deepLinkScreenAdapter.b(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    amenityUuid = stringAdapter.b(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    matchGuaranteed = isFirstSessionAdapter.b(reader) ?: throw b_2.n("matchGuaranteed", "+match_guaranteed", reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    sdkModule = sdkModuleAdapter.b(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    verticalModule = verticalModuleAdapter.b(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    action = actionsAdapter.b(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    navigationCommand = navigationCommandAdapter.b(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    isNotificationNavigationCommand = isFirstSessionAdapter.b(reader) ?: throw b_2.n(
                        "isNotificationNavigationCommand", "is_notification_navigation_command", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    openBranchReferrer = stringAdapter.b(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
            }
        }
        reader.h()
        // -67108864 is -1 with bits 0 through 25 cleared, that is -2^26, so the test holds only
        // when each of the 26 keys was read at least once; that also means refereeUuid was given a
        // non-null value, which the cast below relies on.
        if (mask0 == -67108864) {
            // Every field was present, so the primary constructor can be used directly
            return BranchDeepLink(
                marketingTitle = marketingTitle,
                creationSource = creationSource,
                clickTimestamp = clickTimestamp,
                feature = feature,
                marketing = marketing,
                id = id,
                oneTimeUse = oneTimeUse,
                referringLink = referringLink,
                buildingUuid = buildingUuid,
                buildingUuids = buildingUuids,
                contentUuid = contentUuid,
                contentType = contentType,
                refereeUuid = refereeUuid as String,
                referral = referral,
                appInstall = appInstall,
                isFirstSession = isFirstSession,
                clickedBranchLink = clickedBranchLink,
                screen = screen,
                amenityUuid = amenityUuid,
                matchGuaranteed = matchGuaranteed,
                sdkModule = sdkModule,
                verticalModule = verticalModule,
                action = action,
                navigationCommand = navigationCommand,
                isNotificationNavigationCommand = isNotificationNavigationCommand,
                openBranchReferrer = openBranchReferrer
            )
        } else {
            // Missing fields are filled with their defaults by the synthetic constructor, driven by the mask
            val localConstructor: Constructor<BranchDeepLink> = this.constructorRef ?: BranchDeepLink::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                DeepLinkScreen::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                BranchSdkModule::class.java,
                BranchVerticalModule::class.java,
                BranchActions::class.java,
                NavigationCommand::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                b_2.c
            ).also { this.constructorRef = it }
            // The types passed to getDeclaredConstructor must match BranchDeepLink's
            // default-argument constructor exactly and in order, with nullable Boolean and Long
            // boxed and the four non-null flags primitive; otherwise it throws
            // NoSuchMethodException. The arguments here follow that same order, then mask0 and a
            // null marker.
            return localConstructor.newInstance(
                marketingTitle,
                creationSource,
                clickTimestamp,
                feature,
                marketing,
                id,
                oneTimeUse,
                referringLink,
                buildingUuid,
                buildingUuids,
                contentUuid,
                contentType,
                refereeUuid,
                referral,
                appInstall,
                isFirstSession,
                clickedBranchLink,
                screen,
                amenityUuid,
                matchGuaranteed,
                sdkModule,
                verticalModule,
                action,
                navigationCommand,
                isNotificationNavigationCommand,
                openBranchReferrer,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Refuses a null instance before writing anything, then writes all 26 keys in options order,
     * each through the adapter that reads it in b.
     */
    override fun f(writer: c0_2, value_: BranchDeepLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.k("\$marketing_title")
        stringAdapter.f(writer, value_.marketingTitle)
        writer.k("~creation_source")
        longAdapter.f(writer, value_.creationSource)
        writer.k("+click_timestamp")
        longAdapter.f(writer, value_.clickTimestamp)
        writer.k("~feature")
        stringAdapter.f(writer, value_.feature)
        writer.k("~marketing")
        booleanAdapter.f(writer, value_.marketing)
        writer.k("~id")
        longAdapter.f(writer, value_.id)
        writer.k("\$one_time_use")
        booleanAdapter.f(writer, value_.oneTimeUse)
        writer.k("~referring_link")
        stringAdapter.f(writer, value_.referringLink)
        writer.k("building_uuid")
        stringAdapter.f(writer, value_.buildingUuid)
        writer.k("building_uuids")
        listOfStringAdapter.f(writer, value_.buildingUuids)
        writer.k("content_uuid")
        stringAdapter.f(writer, value_.contentUuid)
        writer.k("content_type")
        stringAdapter.f(writer, value_.contentType)
        writer.k("referee_uuid")
        refereeUuidAdapter.f(writer, value_.refereeUuid)
        writer.k("referral")
        booleanAdapter.f(writer, value_.referral)
        writer.k("app_install")
        booleanAdapter.f(writer, value_.appInstall)
        writer.k("+is_first_session")
        isFirstSessionAdapter.f(writer, value_.isFirstSession)
        writer.k("+clicked_branch_link")
        isFirstSessionAdapter.f(writer, value_.clickedBranchLink)
        writer.k("screen")
        deepLinkScreenAdapter.f(writer, value_.screen)
        writer.k("amenity_uuid")
        stringAdapter.f(writer, value_.amenityUuid)
        writer.k("+match_guaranteed")
        isFirstSessionAdapter.f(writer, value_.matchGuaranteed)
        writer.k("sdk_module")
        sdkModuleAdapter.f(writer, value_.sdkModule)
        writer.k("vertical_module")
        verticalModuleAdapter.f(writer, value_.verticalModule)
        writer.k("action")
        actionsAdapter.f(writer, value_.action)
        writer.k("navigation_command")
        navigationCommandAdapter.f(writer, value_.navigationCommand)
        writer.k("is_notification_navigation_command")
        isFirstSessionAdapter.f(writer, value_.isNotificationNavigationCommand)
        writer.k("open?_branch_referrer")
        stringAdapter.f(writer, value_.openBranchReferrer)
        writer.j()
    }
}
