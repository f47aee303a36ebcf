/*
 * Hosts an SsoAuthFragment, adding it on every onCreate with the intent extras as arguments.
 */
package com.brilatix.orderahead.modules.ssoauth.view

import android.os.Bundle
import com.brilatix.core.modules.view.BaseSimpleActivity

class SsoAuthActivity: BaseSimpleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(SsoAuthFragment().apply { arguments = intent.extras })
    }

    companion object
}
