// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_password (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_password

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R
import com.google.android.material.textfield.TextInputLayout

val Fragment.password_headline: TextView get() = requireView().findViewById(R.id.password_headline)
val Fragment.cancel: TextView get() = requireView().findViewById(R.id.cancel)
val Fragment.password_title: TextView get() = requireView().findViewById(R.id.password_title)
val Fragment.input_field: EditText get() = requireView().findViewById(R.id.input_field)
val Fragment.error: TextView get() = requireView().findViewById(R.id.error)
val Fragment.next: TextView get() = requireView().findViewById(R.id.next)
val Fragment.next_layout: View get() = requireView().findViewById(R.id.next_layout)
val Fragment.forgot_password_btn: TextView get() = requireView().findViewById(R.id.forgot_password_btn)
val Fragment.password_toggle_button: TextView get() = requireView().findViewById(R.id.password_toggle_button)
val Fragment.password_input_layout: TextInputLayout get() = requireView().findViewById(R.id.password_input_layout)
