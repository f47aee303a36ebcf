// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_sign_up_create_account (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_sign_up_create_account

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R

val Fragment.cancel: TextView get() = requireView().findViewById(R.id.cancel)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.step_info: TextView get() = requireView().findViewById(R.id.step_info)
val Fragment.first_name: TextView get() = requireView().findViewById(R.id.first_name)
val Fragment.first_name_input: EditText get() = requireView().findViewById(R.id.first_name_input)
val Fragment.last_name: TextView get() = requireView().findViewById(R.id.last_name)
val Fragment.last_name_input: EditText get() = requireView().findViewById(R.id.last_name_input)
val Fragment.next: TextView get() = requireView().findViewById(R.id.next)
