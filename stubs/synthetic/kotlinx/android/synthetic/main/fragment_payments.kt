// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_payments (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_payments

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R

val Fragment.payment_methods_list: RecyclerView get() = requireView().findViewById(R.id.payment_methods_list)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.previous_screen_name: TextView get() = requireView().findViewById(R.id.previous_screen_name)
