/*
 * Activity that inflates activity_main through its constructor layout argument and adds nothing
 * else.
 */
package com.ixtarex.stidcontroller

import androidx.appcompat.app.AppCompatActivity
import com.brilatix.R

class StidActivity : AppCompatActivity(R.layout.activity_main){
    companion object
}
