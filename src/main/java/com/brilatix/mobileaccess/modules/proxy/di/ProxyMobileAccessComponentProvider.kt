/*
 * Supplies a ProxyMobileAccessComponent for one ProxyMobileAccessFragment; the fragment passes
 * itself in.
 */
package com.brilatix.mobileaccess.modules.proxy.di

import com.brilatix.mobileaccess.modules.proxy.view.ProxyMobileAccessFragment

interface ProxyMobileAccessComponentProvider {
    fun provideProxyMobileAccessComponent(fragment: ProxyMobileAccessFragment): ProxyMobileAccessComponent
}
