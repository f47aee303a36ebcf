package extensions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date

/** [ifTrue] when [condition] holds, else [ifFalse]. */
inline fun <T> ifElse(ifTrue: () -> T, ifFalse: () -> T, condition: Boolean): T =
    if (condition) ifTrue() else ifFalse()

fun Date.format(format: SimpleDateFormat): String = format.format(this)

@Suppress("DEPRECATION")
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz)
    else getParcelable<Parcelable>(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }

fun Intent.putParcelableExtra(value: Parcelable?, key: String): Intent = putExtra(key, value)

/** A link into the app rather than a web page: a custom scheme or a Branch app link. */
fun String?.isDeepLink(): Boolean {
    if (this.isNullOrBlank()) return false
    val uri = Uri.parse(this)
    val scheme = uri.scheme?.lowercase() ?: return false
    return (scheme != "http" && scheme != "https") || uri.host?.endsWith(".app.link") == true
}
