package com.brilatix.livesafe.modules

import android.os.Bundle
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.livesafe.modules.parent.view.LivesafeParentFragment

/**
 * Hosts the LiveSafe module's screen; the companion object declares no members.
 */
class LivesafeActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) addFragment(LivesafeParentFragment())
    }

    companion object {

    }
}
