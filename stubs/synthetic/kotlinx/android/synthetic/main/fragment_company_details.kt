// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_company_details (the retired
// compiler plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_company_details

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.brilatix.R
import com.google.android.material.appbar.AppBarLayout

val Fragment.backdrop: ImageView get() = requireView().findViewById(R.id.backdrop)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.description: TextView get() = requireView().findViewById(R.id.description)
val Fragment.map_button: Button get() = requireView().findViewById(R.id.map_button)
val Fragment.company_logo: ImageView get() = requireView().findViewById(R.id.company_logo)
val Fragment.mini_map_button: View get() = requireView().findViewById(R.id.mini_map_button)
val Fragment.action_button: Button get() = requireView().findViewById(R.id.action_button)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.appbar: AppBarLayout get() = requireView().findViewById(R.id.appbar)
val Fragment.top_logo: ImageView get() = requireView().findViewById(R.id.top_logo)
