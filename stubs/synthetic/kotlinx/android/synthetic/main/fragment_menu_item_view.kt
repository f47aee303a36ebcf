// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_menu_item in their
// `.view` form (the retired compiler plugin can't run here): the ids the code uses, looked up in a view.
package kotlinx.android.synthetic.main.fragment_menu_item.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.orderahead.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Each getter here is typed non-null, so an id missing from the view throws a
 * NullPointerException, while the plugin's accessors gave null.
 */
val View.collapsing_toolbar_layout: CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar_layout)
val View.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val View.backdrop: ImageView get() = findViewById(R.id.backdrop)
val View.title: TextView get() = findViewById(R.id.title)
val View.description: TextView get() = findViewById(R.id.description)
val View.quantity_title: TextView get() = findViewById(R.id.quantity_title)
val View.quantity_value: TextView get() = findViewById(R.id.quantity_value)
val View.minus_button: Button get() = findViewById(R.id.minus_button)
val View.plus_button: Button get() = findViewById(R.id.plus_button)
val View.required_addons_group: LinearLayout get() = findViewById(R.id.required_addons_group)
val View.required_addons_title: TextView get() = findViewById(R.id.required_addons_title)
val View.required_addons_list: RecyclerView get() = findViewById(R.id.required_addons_list)
val View.optional_addons_group: LinearLayout get() = findViewById(R.id.optional_addons_group)
val View.optional_addons_title: TextView get() = findViewById(R.id.optional_addons_title)
val View.optional_addons_list: RecyclerView get() = findViewById(R.id.optional_addons_list)
val View.total: TextView get() = findViewById(R.id.total)
val View.action_button: Button get() = findViewById(R.id.action_button)
