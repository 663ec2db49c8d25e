package com.tortenix.periodictable.chemistry.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.tortenix.periodictable.chemistry.R

/**
 * The launcher: one button for each screen of the app.
 */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        mapOf(
            R.id.btn_elements to ElementsDisplayActivity::class.java,
            R.id.btn_compound_formulas to CompoundFormulasActivity::class.java,
            R.id.btn_scientists to ScientistsActivity::class.java,
            R.id.btn_study_corner to StudyCornerActivity::class.java,
            R.id.btn_quiz_atomic_number to QuizAtomicNumberActivity::class.java,
            R.id.btn_quiz_elements to QuizElementsActivity::class.java,
            R.id.btn_quiz_symbol to QuizSymbolActivity::class.java
        ).forEach { (buttonId, screen) ->
            findViewById<Button>(buttonId).setOnClickListener { startActivity(Intent(this, screen)) }
        }
    }
}
