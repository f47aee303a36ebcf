/*
 * Exposes view helpers as plain calls. Visibility and image loading go to the core extensions of
 * the same names. The keyboard calls get the InputMethodManager from the view's context and do
 * nothing if that service is missing.
 */
package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setVisible

object ViewVisibilityUtils {

    fun setVisible(view: View, isVisible: Boolean) = view.setVisible(isVisible)

    fun loadImage(imageView: ImageView, url: String?, cornerRadius: Int = 0) = imageView.loadImage(url, cornerRadius)

    fun showKeyboard(view: View) {
        // Focus comes first so that the input method has a focused view to attach to when it is
        // asked to show.
        view.requestFocus()
        view.context.inputMethodManager()?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        view.context.inputMethodManager()?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun Context.inputMethodManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
