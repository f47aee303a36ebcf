package com.dallanex.kastlecontroller

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class DallanexActivity : AppCompatActivity() {
    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AppCompat expects the content view to be set only after super.onCreate has run.
        setContentView(R.layout.activity_dallanex)
    }
}
