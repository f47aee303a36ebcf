/*
 * Supplies the messaging graph. The companion provides two app-wide singletons built in code: the
 * system NotificationManager and one coroutine scope. The abstract bindings map the MessageHandler
 * and EventTracker interfaces to their implementations.
 */
package com.brilatix.notifications.di

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import messaging.MessageHandler
import messaging.MessageHandlerImpl
import tracking.EventTracker
import tracking.EventTrackerImpl

/** What the push service and the push receiver are given. */
@Module
abstract class MessagingModule {

    companion object {

        /**
         * The cast is needed because getSystemService returns a plain Object.
         */
        @Provides
        @Singleton
        fun provideNotificationManager(application: Application): NotificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * With SupervisorJob, a failing child coroutine does not cancel its siblings.
         * Dispatchers.Default keeps the work off the main thread. Nothing here cancels the scope.
         */
        @Provides
        @Singleton
        fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    @Binds
    abstract fun bindMessageHandler(impl: MessageHandlerImpl): MessageHandler

    @Binds
    abstract fun bindEventTracker(impl: EventTrackerImpl): EventTracker
}
