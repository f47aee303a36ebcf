// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_sign_up_verify_account (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_sign_up_verify_account

import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R

val Fragment.cancel: TextView get() = requireView().findViewById(R.id.cancel)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.description: TextView get() = requireView().findViewById(R.id.description)
val Fragment.next: TextView get() = requireView().findViewById(R.id.next)
val Fragment.progress_bar: ProgressBar get() = requireView().findViewById(R.id.progress_bar)
