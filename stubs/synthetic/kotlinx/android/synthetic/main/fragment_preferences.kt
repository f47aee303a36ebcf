// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_preferences (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_preferences

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R

val Fragment.list: RecyclerView get() = requireView().findViewById(R.id.list)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.previous_screen_name: TextView get() = requireView().findViewById(R.id.previous_screen_name)
val Fragment.com_text: TextView get() = requireView().findViewById(R.id.com_text)
