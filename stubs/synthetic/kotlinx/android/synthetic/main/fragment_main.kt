// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_main (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_main

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.brilatix.R
import com.brilatix.modules.main.view.MainViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView

val Fragment.drawer_layout: DrawerLayout get() = requireView().findViewById(R.id.drawer_layout)
val Fragment.bottom_nav_view: BottomNavigationView get() = requireView().findViewById(R.id.bottom_nav_view)
val Fragment.view_pager: MainViewPager get() = requireView().findViewById(R.id.view_pager)
