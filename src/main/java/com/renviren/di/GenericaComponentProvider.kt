package com.renviren.di

import com.renviren.view.GenericaFragment

/** Implemented by the application: builds the Generica screen's component. */
interface GenericaComponentProvider {
    fun provideGenericaComponent(context: GenericaFragment): GenericaComponent
}
