package com.brilatix.modules.notificationssettings.v1.view

import com.brilatix.modules.notificationssettings.view.NotificationsSettingsFragment

/** The notification settings as NotificationsSettingsV1Activity shows them. */
class NotificationsSettingsV1Fragment : NotificationsSettingsFragment()
