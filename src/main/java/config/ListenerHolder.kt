package config

/** A listener an activity holds for its screen. */
interface ListenerHolder
