// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_update_blocker (the retired
// compiler plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_update_blocker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R

val Fragment.update_description: TextView? get() = view?.findViewById(R.id.update_description)
val Fragment.text_button: View? get() = view?.findViewById(R.id.text_button)
val Fragment.logo: ImageView? get() = view?.findViewById(R.id.logo)
val Fragment.market_button: View? get() = view?.findViewById(R.id.market_button)
