package com.brilatix.livesafe.modules

import com.brilatix.core.modules.view.BaseActivity

/**
 * Adds nothing to BaseActivity, and the companion object declares no members.
 */
class LivesafeActivity : BaseActivity(){
    companion object {

    }
}
