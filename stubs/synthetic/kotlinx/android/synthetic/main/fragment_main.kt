// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_main (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view; null once the view is gone, as the
// plugin's accessors were.
package kotlinx.android.synthetic.main.fragment_main

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.brilatix.R
import com.brilatix.modules.main.view.MainViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Optional

val Fragment.drawer_layout get() = Optional.ofNullable(view?.findViewById<DrawerLayout>(R.id.drawer_layout)).orElse(null)
val Fragment.bottom_nav_view get() = Optional.ofNullable(view?.findViewById<BottomNavigationView>(R.id.bottom_nav_view)).orElse(null)
val Fragment.view_pager get() = Optional.ofNullable(view?.findViewById<MainViewPager>(R.id.view_pager)).orElse(null)
