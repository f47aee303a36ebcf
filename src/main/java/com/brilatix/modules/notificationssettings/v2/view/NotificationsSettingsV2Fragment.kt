package com.brilatix.modules.notificationssettings.v2.view

import com.brilatix.modules.notificationssettings.view.NotificationsSettingsFragment

/** The notification settings as NotificationsSettingsV2Activity shows them. */
class NotificationsSettingsV2Fragment : NotificationsSettingsFragment()
