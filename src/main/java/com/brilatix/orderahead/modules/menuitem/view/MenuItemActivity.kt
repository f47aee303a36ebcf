/*
 * Hosts a MenuItemFragment and gives it every extra of the launching intent as its arguments.
 */
package com.brilatix.orderahead.modules.menuitem.view

import android.os.Bundle
import com.brilatix.core.modules.view.BaseActivity

class MenuItemActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Skipped on recreation, when saved state already holds the fragment.
            val fragment = MenuItemFragment().apply { arguments = intent?.extras }
            addFragment(fragment)
        }
    }

    companion object
}
