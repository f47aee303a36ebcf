/*
 * Shows the biometric toggle as Compose content rather than a fragment, passing it the current SSO
 * access token. Because it extends AppCompatActivity instead of BaseActivity, it builds its own
 * injector from the application component and injects itself before the content reads the token.
 */
package com.brilatix.modules.privacysecurity.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.brilatix.app.HqoApplication
import javax.inject.Inject
import locale.LocaleContextWrapper
import locale.LocaleHelper
import biometric.BiometricToggleScreen
import token.SsoTokenStorage
import injection.InjectorModule

class BiometricToggleActivity : AppCompatActivity() {

    @Inject lateinit var tokenProvider: SsoTokenStorage

    /**
     * Built lazily on first use in onCreate, once application is available; the cast fails if the
     * application is not HqoApplication.
     */
    private val injector by lazy { InjectorModule().provide((application as HqoApplication).component, this) }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContent, since reading tokenProvider before injection throws
        // UninitializedPropertyAccessException.
        injector.inject(this)

        setContent { BiometricToggleScreen(this, tokenProvider.getAccessToken()) }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }
}
