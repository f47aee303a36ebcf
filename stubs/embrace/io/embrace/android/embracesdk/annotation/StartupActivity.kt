// Stand-in for the Embrace SDK (app-performance monitoring service, not served by Maven Central): the marker of the
// activity whose start is measured.
package io.embrace.android.embracesdk.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class StartupActivity
