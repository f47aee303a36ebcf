package locale

import android.content.Context
import android.content.ContextWrapper

/** Wraps an activity's base context so its resources use the picked language. */
class LocaleContextWrapper(base: Context?) : ContextWrapper(base?.let { LocaleHelper.wrap(it) })
