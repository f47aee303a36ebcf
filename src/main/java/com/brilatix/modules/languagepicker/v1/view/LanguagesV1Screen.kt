package com.brilatix.modules.languagepicker.v1.view

import com.brilatix.modules.languagepicker.view.LanguagesFragment

/** The language picker as LanguagesV1Activity shows it. */
class LanguagesV1Screen : LanguagesFragment()
