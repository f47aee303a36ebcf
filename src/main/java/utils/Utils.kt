package utils

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import security.SecureWindowUtil

private const val KEY_ORGANIZATION_UUID = "organization_uuid"
private const val BUILDING_UUID_PLACEHOLDER = "{buildingUuid}"

fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** A copy of this intent whose data uri has a normalized (lower-case) scheme. */
fun Intent.normalized(): Intent = Intent(this).also { copy -> data?.let { copy.setDataAndType(it.normalizeScheme(), type) } }

fun Activity.shouldSetSecureWindowFlag(): Boolean = SecureWindowUtil.isSecureWindowRequired(this)

/** [url] with its building placeholder filled in. */
fun buildUrl(url: String, buildingUuid: String): String = url.replace(BUILDING_UUID_PLACEHOLDER, buildingUuid)

/** A flow of the one value [block] makes when collected. */
fun <T> createFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }

fun SharedPreferences.getOrganizationUuid(): String? = getString(KEY_ORGANIZATION_UUID, null)

suspend fun <T> suspendIf(condition: Boolean, ifTrue: suspend () -> T, ifFalse: suspend () -> T): T =
    if (condition) ifTrue() else ifFalse()
