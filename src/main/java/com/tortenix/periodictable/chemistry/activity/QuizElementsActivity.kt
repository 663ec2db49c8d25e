/*
 * Runs a 20-question quiz that asks for the name of an element shown by its symbol. set_Your_Ques
 * reads periodictable.json from assets, shuffles the elements and fills MyArrList with one map per
 * question; set_Ques_One then shows the first entry. Each answer goes through onClick, which
 * grades it, colours the buttons, plays a sound and schedules animateNext; that method slides the
 * question out, calls next and slides it back in. After the last question, next opens a result
 * dialog built from the score and wrong views. Banner and interstitial ads are set up in onCreate,
 * and the interstitial can be shown before leaving through the dialog's home button or the back
 * key.
 */
package com.tortenix.periodictable.chemistry.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.GsonBuilder
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.model.PeriodictableResponse

import java.io.IOException
import java.io.InputStream
import java.util.Arrays

class QuizElementsActivity : AppCompatActivity() {
   lateinit var qtnCount:TextView
   lateinit var score:TextView
   lateinit var wrong:TextView
   lateinit var setque:TextView
   lateinit var view: LinearLayout
   lateinit var next:Button
   lateinit var finish:Button
   lateinit var opt1:Button
   lateinit var opt2:Button
   lateinit var opt3:Button
   lateinit var opt4:Button
   /**
    * The question being shown. set_Your_Ques also uses it while building each new entry, and
    * set_Ques_One and next point it at MyArrList[index].
    */
   lateinit var map:HashMap<String, String>

    /**
     * One map per question, with keys Ques (symbol), CA1 (correct name) and A1 to A4 (options). It
     * is filled once in onCreate and read by index afterwards.
     */
    var MyArrList = ArrayList<HashMap<String, String>>()


    /**
     * Incremented only in onClick. Its text form in the score view is what next later passes to
     * the result dialog.
     */
    var totalScore:Int = 0
    var totalWrong:Int = 0
   private lateinit var mInterstitialAd:InterstitialAd
   /**
    * Zero-based position in MyArrList of the question on screen. next increases it until it
    * reaches MyArrList.size - 1.
    */
   var index:Int = 0
   /**
    * Sets both how many entries set_Your_Ques builds and the denominator shown in the counter
    * text.
    */
   var totalQuizQuestions:Int = 20

    /**
     * The trimmed correct answer for the current question. onClick compares it with each button's
     * text, ignoring case.
     */
    lateinit var MyCAns:String

    /* Sound Pool Code */

    lateinit var sndpool:SoundPool
    /**
     * Sound ids returned by SoundPool.load. They stay 0 for any file that was not loaded because
     * an earlier open threw.
     */
    var sndComplete:Int = 0
    var CorrectAnswerGlitter:Int = 0
    var sndMove:Int = 0
    private lateinit var adView:AdView
    private lateinit var adContainerView:FrameLayout

    /** Called when the activity is first created.  */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_game_elements)
        view = findViewById(R.id.layoutQuestion)
        opt1 = findViewById(R.id.btn_opt_1)
        opt2 = findViewById(R.id.btn_opt_2)
        opt3 = findViewById(R.id.btn_opt_3)
        opt4 = findViewById(R.id.btn_opt_4)
        val typeface = Typeface.createFromAsset(assets, "fonts/cooperblack.otf")
        qtnCount =findViewById(R.id.txtCount)
        qtnCount.setTextColor(Color.BLUE)
        qtnCount.gravity = Gravity.CENTER
        qtnCount.textSize = 20f
        score =  findViewById(R.id.txtScore)
        score.setTextColor(Color.BLACK)
        score.gravity= Gravity.LEFT
        score.textSize = 22f
        score.setText(totalScore.toString())
        wrong =  findViewById(R.id.txtWrong)
        wrong.setTextColor(Color.BLACK)
        wrong.gravity = Gravity.LEFT
        wrong.textSize = 22f
        wrong.setText(totalScore.toString())
        setque =  findViewById(R.id.textView1)
        setque.setTextColor(Color.WHITE)
        setque.gravity = Gravity.LEFT
        setque.textSize = 20f
        setque.setTypeface(typeface)

        // Must run before set_Ques_One, which reads MyArrList[0]; if the list is empty that read
        // throws IndexOutOfBoundsException.
        set_Your_Ques()

        set_Ques_One()

        // Keeps index on the entry set_Ques_One displayed, so the first call to next moves to
        // entry 1.
        index = 0

        /* Sound Pool Code */
        sndpool = SoundPool(3, AudioManager.STREAM_MUSIC, 0)

        try {
            // use closes each file descriptor once load returns. An IOException from any open
            // skips the remaining loads.
            sndComplete = this.assets.openFd("success.ogg").use { sndpool.load(it, 1) }
            sndMove = this.assets.openFd("sndMove.mp3").use { sndpool.load(it, 1) }
            CorrectAnswerGlitter = this.assets.openFd("meditation.mp3").use { sndpool.load(it, 1) }
        } catch (e: IOException ) {
        }
        // The banner is only set up when the banner unit id string is non-empty.
        if (!TextUtils.isEmpty(getString(R.string.banner_ad_unit_id)))
        {
            val deviceIdList = Arrays.asList("26058209C152545DCB9931FB10B928B3",
                    "02B4B129851E467AD2EA5FD2A24C5661")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(deviceIdList).build()
            // Applied before initialize, so the configuration covers every ad request made
            // afterwards.
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(this@QuizElementsActivity) {}

            // Banner Ad
            adContainerView = findViewById(R.id.ad_view_container)

            // Since we're loading the banner based on the adContainerView size, we need to wait until this
            // view is laid out before we can get the width.
            adContainerView.post { loadBanner() }

        }
        // mInterstitialAd is initialised only when the interstitial unit id is non-empty.
        if (!TextUtils.isEmpty(getString(R.string.interstitial_ad_unit_id))) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_unit_id)
            val deviceIdList = Arrays.asList("26058209C152545DCB9931FB10B928B3", "519442BB143C76FA101686FDA1753CDF","2385E908983AE521C8F06F4EA4A0E8C1","FEC6FC4B81964DAF594347ECA8DC4B8C", "02B4B129851E467AD2EA5FD2A24C5661")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(deviceIdList).build()
            MobileAds.setRequestConfiguration(configuration)
            val adRequest = AdRequest.Builder().build()
            // Loading starts right away, so the ad may be ready by the time the result dialog or
            // onBackPressed checks isLoaded.
            mInterstitialAd.loadAd(adRequest)
        }

    }
    /**
     * Runs from adContainerView.post, so the container has usually been measured. It replaces any
     * earlier child with a fresh AdView.
     */
    private fun loadBanner() {
        adView = AdView(this)
        adView.adUnitId = getString(R.string.banner_ad_unit_id)


        // Remove the old ad view
        adContainerView.removeAllViews()
        adContainerView.addView(adView)
        val adSize = getAdSize()
        // The size has to be set before loadAd is called.
        adView.adSize = adSize
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

    }
    /**
     * Converts the container width from pixels to dp for an adaptive anchored banner. For example,
     * 1080 px at density 2.625 gives 411.43, which toInt truncates to 411 dp. If the container is
     * not laid out yet, its width is 0 and the screen width is used instead.
     */
    private fun getAdSize(): AdSize {
        val display =  windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels =
                adContainerView.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
    /**
     * Shows the result dialog with the three texts passed in. Home goes to HomeActivity, after the
     * interstitial closes if one is loaded. Play again starts a fresh quiz.
     */
    private fun showAlert(goodanswers: String, wronganswers: String, questions: String) {



        val inflater: LayoutInflater = LayoutInflater.from(this)
        val subView: View =  inflater.inflate(R.layout.dialog_game, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(this).setView(subView)
        val cardview: CardView =  subView.findViewById(R.id.dialogcardview)

        // Makes the card transparent so the window background drawable set below shows through.
        cardview.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        val dialog = builder.show()
        // Back presses and outside taps do not close the dialog, so the user has to pick home or
        // play again.
        dialog.setCancelable(false)

        dialog.window?.setBackgroundDrawableResource(R.drawable.layout_bg)
        // Views are looked up on the dialog after show(). The !! throws if dialog_game lacks any
        // of these ids.
        val goodTv: TextView? = dialog.findViewById(R.id.good_tv)
        goodTv!!.text = goodanswers
        val questionTv:TextView? =  dialog.findViewById(R.id.question_tv)
        questionTv!!.text = questions;
        val wrongTv: TextView? = dialog.findViewById(R.id.wrong_tv)
        wrongTv!!.text = wronganswers
        val button: ImageView? = dialog.findViewById(R.id.btn_home)
        button!!.setOnClickListener {
            // The isInitialized check is required because mInterstitialAd is only assigned when
            // its unit id is non-empty; reading it otherwise throws
            // UninitializedPropertyAccessException.
            if (::mInterstitialAd.isInitialized && mInterstitialAd.isLoaded)
            {
                mInterstitialAd.show()
                // Navigation waits for onAdClosed, so HomeActivity starts only after the user
                // dismisses the ad.
                mInterstitialAd.adListener = object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        val intent = Intent(this@QuizElementsActivity, HomeActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
            else{
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
            }
        }
        val playAgain: Button? = dialog.findViewById(R.id.btn_play_again)
        playAgain!!.setOnClickListener {
            // Finishing and relaunching resets the counters, index and MyArrList, and reshuffles
            // the questions.
            finish()
            val quiz = Intent(this, QuizElementsActivity::class.java)
            quiz.putExtra("classification", "3")
            startActivity(quiz)
        }
    }

    /**
     * Shows entry 0 with a fixed counter of "1 / 20". Unlike next, it resets no backgrounds and
     * does not enable the buttons, because nothing has been coloured or disabled yet.
     */
    private fun set_Ques_One() {

        map = MyArrList[index]
        // trim { it <= ' ' } strips leading and trailing spaces and control characters. A missing
        // key gives null, which toString() turns into the text "null".
        setque.text = "What is  " + map["Ques"].toString().trim { it <= ' ' } + " on periodic table?"
        opt1.text = map["A1"].toString().trim { it <= ' ' }
        opt2.text = map["A2"].toString().trim { it <= ' ' }
        opt3.text = map["A3"].toString().trim { it <= ' ' }
        opt4.text = map["A4"].toString().trim { it <= ' ' }

        MyCAns = map["CA1"].toString().trim { it <= ' ' }

        qtnCount.text = "1 / $totalQuizQuestions"
    }

    /**
     * Moves to the next entry, or shows the result dialog once the last one has been answered.
     * With 20 entries, answering at index 19 opens the dialog with "20 / 20". Either way the four
     * buttons end up enabled.
     */
    operator fun next(){
        if (index != MyArrList.size - 1) {
            index++
            qtnCount.text = "${index+1} / $totalQuizQuestions"
            map = MyArrList[index]
            setque.text = "What is  " + map["Ques"].toString().trim { it <= ' ' } + " on periodic table?"
            opt1.text = map["A1"].toString().trim { it <= ' ' }
            // Resets the green or red backgrounds that onClick applied to the previous question.
            opt1.setBackgroundResource(R.drawable.btn_shadow)
            opt2.text = map["A2"].toString().trim { it <= ' ' }
            opt2.setBackgroundResource(R.drawable.btn_shadow)
            opt3.text = map["A3"].toString().trim { it <= ' ' }
            opt3.setBackgroundResource(R.drawable.btn_shadow)
            opt4.text = map["A4"].toString().trim { it <= ' ' }
            opt4.setBackgroundResource(R.drawable.btn_shadow)
            MyCAns = map["CA1"].toString().trim { it <= ' ' }
        } else {
            // The dialog receives the on-screen texts, so it reflects whatever the score, wrong
            // and counter views currently show.
            showAlert(score.text as String,wrong.text as String,qtnCount.text as String)
        }
        opt1.setEnabled(true)
        opt2.setEnabled(true)
        opt3.setEnabled(true)
        opt4.setEnabled(true)
    }

    fun set_Your_Ques() {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.serializeNulls()
        val gson = gsonBuilder.create()

        val json = loadJSONFromAsset()
        var periodictableResponse = gson.fromJson(json, PeriodictableResponse::class.java)

        if(periodictableResponse.elements != null){
           val elements = periodictableResponse.elements
            // Shuffles the list in place, so each launch takes a different set of 20 elements in a
            // random order.
            elements.shuffle()

           var i: Int = 0
           // Builds exactly totalQuizQuestions entries from the first elements after shuffling, so
           // elements must hold at least 20 items or elements[i] throws. Each entry keeps the symbol
           // as the question and the element name as the correct answer.
           while(i < (totalQuizQuestions)){
               map = HashMap<String,String>()

               map["Ques"] = elements[i].symbol

               map["CA1"] = elements[i].name

              val optionselement= elements[i].optionselement

               // Only the first string of optionselement is used, split at commas. For example
               // "A,B,C,D" gives four options, and shuffling varies where the correct one appears.
               // Spaces left after splitting are removed later when the text is displayed.
               var answers = optionselement[0].split(",").toMutableList()
                answers.shuffle()

              // If the split does not give exactly four parts, A1 to A4 stay unset and those
              // buttons show "null".
              if(answers.size == 4) {
                  map["A1"] = answers[0]
                  map["A2"] = answers[1]
                  map["A3"] = answers[2]
                  map["A4"] = answers[3]
              }

               MyArrList.add(map)
               i++
           }

        }else{
            // On this path MyArrList stays empty.
            Log.d("print_data"," no record find ")
        }
    }

     /**
      * Reads the whole asset into a buffer sized by available(), then decodes it as UTF-8. Returns
      * null if opening or reading throws IOException.
      */
     private fun loadJSONFromAsset(): String? {
         var json: String? = null
    json = try {
    val inputsStream: InputStream = assets.open("periodictable.json")
    val size: Int = inputsStream.available()
    val buffer = ByteArray(size)
    inputsStream.read(buffer)
    inputsStream.close()
    String(buffer, charset("UTF-8"))
    }catch (ex: IOException) {
        ex.printStackTrace()
        return null
    }
    return json
}

    /**
     * Disables all four buttons first, so each question is graded only once. The pressed button's
     * text is compared with MyCAns, and either the score or the wrong count is incremented. After
     * that the correct option is always marked green, so a wrong pick shows red beside green.
     * About 1.5 s later, animateNext moves on to the next question.
     */
    fun onClick(v: View) {
        try {
            opt1.setEnabled(false)
            opt2.setEnabled(false)
            opt3.setEnabled(false)
            opt4.setEnabled(false)

            when (v.id) {
                R.id.btn_opt_1 -> if (opt1.text.toString().equals(MyCAns, ignoreCase = true)) {
                    totalScore++
                    score.text = Integer.toString(totalScore)
                    opt1.background = resources.getDrawable(R.drawable.btn_shadow_green)

                } else {
                    opt1.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong++
                    wrong.text = Integer.toString(totalWrong)

                }


                R.id.btn_opt_2 -> if (opt2.text.toString().equals(MyCAns, ignoreCase = true)) {
                    totalScore++
                    score.text = Integer.toString(totalScore)
                    opt2.background = resources.getDrawable(R.drawable.btn_shadow_green)

                } else {
                    opt2.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong++
                    wrong.text = Integer.toString(totalWrong)
                }

                R.id.btn_opt_3 -> if (opt3.text.toString().equals(MyCAns, ignoreCase = true)) {
                    totalScore++
                    score.text = Integer.toString(totalScore)
                    opt3.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt3.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong++
                    wrong.text = Integer.toString(totalWrong)
                }

                R.id.btn_opt_4 -> if (opt4.text.toString().equals(MyCAns, ignoreCase = true)) {
                    totalScore++
                    score.text = Integer.toString(totalScore)
                    opt4.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt4.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong++
                    wrong.text = Integer.toString(totalWrong)
                }
            }
            // This second pass marks the correct option green whichever button was pressed. If the
            // pressed button was correct, it is simply set green again.
            if (opt1.text.toString().equals(MyCAns, ignoreCase = true)) {

                opt1.background = resources.getDrawable(R.drawable.btn_shadow_green)
            }
            if (opt2.text.toString().equals(MyCAns, ignoreCase = true)) {
                opt2.background = resources.getDrawable(R.drawable.btn_shadow_green)
            }
            if (opt3.text.toString().equals(MyCAns, ignoreCase = true)) {
                opt3.background = resources.getDrawable(R.drawable.btn_shadow_green)
            }
            if (opt4.text.toString().equals(MyCAns, ignoreCase = true)) {
                opt4.background = resources.getDrawable(R.drawable.btn_shadow_green)
            }

            // The same sound plays for right and wrong answers: volume 0.8 on both channels,
            // priority 0, no loop, normal rate.
            sndpool.play(
                    CorrectAnswerGlitter, 0.8f, 0.8f, 0, 0, 1f
            )

            // Runs on the main thread's looper, since onClick is called from the UI. The 1500 ms
            // delay leaves the colours visible before the slide starts.
            Handler().postDelayed({
                animateNext()
            }, 1500)


        } catch (e: Exception) {

        }
    }

    /**
     * Slides the question out over 1500 ms. When that ends, next swaps in the new content and it
     * slides back in over 500 ms. From a click to the new question settling takes about 1500 +
     * 1500 + 500 = 3500 ms.
     */
    fun animateNext() {
        val animR2L = AnimationUtils.loadAnimation(baseContext, R.anim.right_to_left)
        view.startAnimation(animR2L)
        animR2L.duration = 1500
        animR2L.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val animL2R = AnimationUtils.loadAnimation(baseContext, R.anim.left_to_right)
                animL2R.duration = 500
                next()
                view.startAnimation(animL2R)
            }
        })
    }

    /**
     * If an interstitial is loaded, it is shown and the activity finishes when the ad closes;
     * otherwise back behaves as usual.
     */
    override fun onBackPressed() {
        if (::mInterstitialAd.isInitialized && mInterstitialAd.isLoaded)
        {
            mInterstitialAd.show()
            mInterstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    finish()
                }
            }
        }
        else
        {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the native sound resources. sndpool is always assigned in onCreate, so it is set
        // by the time this runs.
        sndpool.release()
    }
}
