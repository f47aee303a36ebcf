// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_sso_sign_in (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_sso_sign_in

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R

val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.description: TextView get() = requireView().findViewById(R.id.description)
val Fragment.description_create_account: TextView get() = requireView().findViewById(R.id.description_create_account)
val Fragment.content: LinearLayout get() = requireView().findViewById(R.id.content)
