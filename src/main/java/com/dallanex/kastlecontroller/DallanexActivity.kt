/*
 * Displays the activity_dallanex layout from the com.brilatix resources as its whole screen,
 * adding no other behavior.
 */
package com.dallanex.kastlecontroller

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import com.brilatix.R

class DallanexActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dallanex)
    }

    companion object
}
