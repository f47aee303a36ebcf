package session

import config.ListenerHolder

/** What the main activity tells the screen that registered with it. */
interface MainActivityListener : ListenerHolder
