package com.tortenix.periodictable.chemistry.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.model.Scientists

/**
 * Shows the scientist that the list passes in as JSON under the "scientist" extra.
 */
class ScientistsDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scientists_detail)

        val scientist = Gson().fromJson(intent.getStringExtra("scientist"), Scientists::class.java)
        findViewById<TextView>(R.id.scientist_name).text = scientist.name
        findViewById<TextView>(R.id.scientist_year).text = scientist.year
        findViewById<ImageView>(R.id.scientist_image)
            .setImageResource(resources.getIdentifier(scientist.image, "drawable", packageName))
    }
}
