/*
 * Small View helpers for visibility, click handling and the role that accessibility services
 * announce.
 */
package extensions

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.reflect.KClass

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE hides the view but keeps its layout space.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setClickListener(onClick: (View) -> Unit) {
    setOnClickListener(onClick)
}

/** Lets accessibility services (TalkBack) announce this view as a [role], e.g. a Button. */
infix fun View.applyAccessibility(role: KClass<*>) {
    // Replaces any delegate already set on this view.
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The role's JVM name, e.g. android.widget.Button, is what sets the announced role.
            info.className = role.java.name
        }
    }
}
