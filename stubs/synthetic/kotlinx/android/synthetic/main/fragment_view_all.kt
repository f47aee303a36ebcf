// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_view_all (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_view_all

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R

val Fragment.recycler_view: RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
