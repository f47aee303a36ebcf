package com.brilatix.modules.languagepicker.v2.view

import com.brilatix.modules.languagepicker.view.LanguagesFragment

/** The language picker as LanguagesV2Activity shows it. */
class LanguagesV2Screen : LanguagesFragment()
