// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_forgot_password_enter_code (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_forgot_password_enter_code

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R
import com.brilatix.views.code.CodeView

val Fragment.cancel: TextView get() = requireView().findViewById(R.id.cancel)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.step_info: TextView get() = requireView().findViewById(R.id.step_info)
val Fragment.description: TextView get() = requireView().findViewById(R.id.description)
val Fragment.next: TextView get() = requireView().findViewById(R.id.next)
val Fragment.do_not_get_code: TextView get() = requireView().findViewById(R.id.do_not_get_code)
val Fragment.code_view: CodeView get() = requireView().findViewById(R.id.code_view)
