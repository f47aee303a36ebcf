// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout item_article (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the item view.
package kotlinx.android.synthetic.main.item_article.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R

val View.title: TextView get() = findViewById(R.id.title)
val View.description: TextView get() = findViewById(R.id.description)
val View.image: ImageView get() = findViewById(R.id.image)
val View.calendar: View? get() = findViewById(R.id.calendar)
val View.calendar_month: TextView get() = findViewById(R.id.calendar_month)
val View.calendar_date: TextView get() = findViewById(R.id.calendar_date)
