/*
 * Gathers the mobile access oops dialog's title, message and go-back keys into one list.
 */
package localization

import com.brilatix.liftoff.utils.MOBILE_ACCESS_OOPS_DIALOG_GO_BACK
import com.brilatix.liftoff.utils.MOBILE_ACCESS_OOPS_DIALOG_MESSAGE
import com.brilatix.liftoff.utils.MOBILE_ACCESS_OOPS_DIALOG_TITLE

/** The localization keys that the liftoff screens request. */
object LocalizationKeys {
    /**
     * A fixed list, built once when the object loads.
     */
    val keys: List<String> = listOf(
        MOBILE_ACCESS_OOPS_DIALOG_TITLE,
        MOBILE_ACCESS_OOPS_DIALOG_MESSAGE,
        MOBILE_ACCESS_OOPS_DIALOG_GO_BACK
    )
}
