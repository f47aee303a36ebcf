package com.brilatix.core.modules.view

/** An activity that only hosts the fragment it adds. */
abstract class BaseSimpleActivity : BaseActivity()
