// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout item_category (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the item view.
package kotlinx.android.synthetic.main.item_category.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R

val View.title: TextView get() = findViewById(R.id.title)
val View.articles_list: RecyclerView get() = findViewById(R.id.articles_list)
val View.view_all: TextView get() = findViewById(R.id.view_all)
