// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_stop (the retired
// compiler plugin can't run here): the ids the code uses, looked up in a view.
package kotlinx.android.synthetic.main.fragment_stop.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R

val View.title: TextView get() = findViewById(R.id.title)
val View.name: TextView get() = findViewById(R.id.name)
val View.address: TextView get() = findViewById(R.id.address)
val View.open_in_maps: TextView get() = findViewById(R.id.open_in_maps)
val View.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val View.content_group: Group get() = findViewById(R.id.content_group)
