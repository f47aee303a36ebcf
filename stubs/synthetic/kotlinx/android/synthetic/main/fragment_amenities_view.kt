// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_amenities in their
// `.view` form (the retired compiler plugin can't run here): the ids the code uses, looked up in a view.
package kotlinx.android.synthetic.main.fragment_amenities.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.google.android.material.appbar.CollapsingToolbarLayout

val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val View.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val View.no_content_title: TextView get() = findViewById(R.id.no_content_title)
val View.loading: TextView get() = findViewById(R.id.loading)
val View.collapsing: CollapsingToolbarLayout get() = findViewById(R.id.collapsing)
