// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_companies (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_companies

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.google.android.material.appbar.CollapsingToolbarLayout

val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.recycler_view: RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.no_content_title: TextView get() = requireView().findViewById(R.id.no_content_title)
val Fragment.collapsing: CollapsingToolbarLayout get() = requireView().findViewById(R.id.collapsing)
