package com.brilatix.livesafe.modules

import base.BaseActivity

/**
 * Adds nothing to BaseActivity, and the companion object declares no members.
 */
class LivesafeActivity : BaseActivity(){
    companion object {

    }
}
