package com.brilatix.modules.buildings.v2.view

import com.brilatix.modules.buildings.view.BuildingsFragment

/** The building picker as BuildingsV2Activity shows it. */
class BuildingsV2Fragment : BuildingsFragment()
