// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_web_view (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_web_view

import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R

val Fragment.web_view_host: WebView get() = requireView().findViewById(R.id.web_view_host)
val Fragment.web_view_toolbar_title: TextView get() = requireView().findViewById(R.id.web_view_toolbar_title)
