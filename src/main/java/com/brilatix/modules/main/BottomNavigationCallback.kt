/*
 * Lets a tab show or hide the notification icon's badge.
 */
package com.brilatix.modules.main

interface BottomNavigationCallback {
    fun manageNotificationIconBadge(isVisible: Boolean)
}
