/*
 * Runs a multiple-choice quiz that asks for the symbol of a chemical element, scores each tap and
 * shows a result dialog after the last question. set_Your_Ques parses the bundled periodic table
 * JSON, shuffles the elements and builds one map per question in myArrList, which set_Ques_One and
 * next read by the shared index. A tap goes through onClick, which locks the four options, grades
 * and colours them, then schedules animateNext; that slides the question out, calls next to load
 * the following entry and slides it back in. Banner and interstitial ads are set up in onCreate
 * only when their unit id strings are not empty, and the interstitial is shown before leaving for
 * the home screen or going back.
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
import java.util.Collections

class QuizSymbolActivity : AppCompatActivity() {

    lateinit var opt1: Button
    lateinit var opt2: Button
    lateinit var opt3: Button
    lateinit var opt4: Button
    lateinit var view: LinearLayout
    lateinit var next: Button
    lateinit var qtnCount: TextView
    lateinit var score: TextView
    lateinit var wrong: TextView
    lateinit var setque: TextView
    lateinit var finish: Button
    /**
     * Correct symbol of the question on screen, trimmed; onClick compares each option's text to it
     * ignoring case.
     */
    lateinit var myCAns: String
    /**
     * One map per question, each holding "Ques" (element name), "CA1" (its symbol) and, when the
     * option list has four entries, "A1" to "A4".
     */
    var myArrList = ArrayList<HashMap<String, String>>()
    /**
     * Position in myArrList of the question on screen; next shows the result dialog once this
     * reaches the last position.
     */
    var index: Int = 0
    lateinit var map: HashMap<String, String>
    /**
     * Sets both how many questions are built from the shuffled elements and the "n / 20" counter
     * text.
     */
    var totalQuizQuestions = 20
    var totalScore = 0
    var totalWrong = 0
    lateinit var sndpool: SoundPool
    var sndComplete = 0
    var sndMove = 0
    /**
     * Sound ID returned by SoundPool.load; it stays 0 if loading failed, and onClick plays it
     * after every answer.
     */
    var correctAnswerGlitter: Int = 0

    private lateinit var adView: AdView
    private lateinit var adContainerView: FrameLayout

    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_game)
        // The question block; animateNext slides this whole layout out and back in between
        // questions.
        view = findViewById(R.id.layoutQuestion)
        opt1 = findViewById(R.id.btn_opt_1)
        opt2 = findViewById(R.id.btn_opt_2)
        opt3 = findViewById(R.id.btn_opt_3)
        opt4 = findViewById(R.id.btn_opt_4)

        val cooperblack: Typeface = Typeface.createFromAsset(
            this@QuizSymbolActivity.assets,
            "fonts/cooperblack.otf"
        )

        qtnCount = findViewById(R.id.txtCount)
        qtnCount.setTextColor(Color.BLUE)
        qtnCount.gravity = Gravity.CENTER
        qtnCount.setTextSize(20f)

        score = findViewById(R.id.txtScore)
        score.setTextColor(Color.BLACK)
        score.gravity = Gravity.LEFT
        score.setTextSize(22f)
        score.text = totalScore.toString()

        wrong = findViewById(R.id.txtWrong)
        wrong.setTextColor(Color.BLACK)
        wrong.gravity = Gravity.LEFT
        wrong.setTextSize(22f)
        // totalScore is still 0 here, so the wrong counter also starts at 0.
        wrong.text = totalScore.toString()

        setque = findViewById(R.id.textView1)
        setque.setTextColor(Color.WHITE)
        setque.setGravity(Gravity.LEFT)
        setque.setTextSize(20f)
        setque.setTypeface(cooperblack)
        // Must run before set_Ques_One, which reads myArrList at index 0 and would fail on an
        // empty list.
        set_Your_Ques()
        set_Ques_One()
        index = 0
        // Plays at most three sounds at once on the music stream.
        sndpool = SoundPool(3, AudioManager.STREAM_MUSIC, 0)
        try {
            // Each use block closes its file descriptor once SoundPool has taken the sound; if one
            // file is missing, the later loads are skipped and their IDs keep 0.
            sndComplete = assets.openFd("success.ogg").use { sndpool.load(it, 1) }
            sndMove = assets.openFd("sndMove.mp3").use { sndpool.load(it, 1) }
            correctAnswerGlitter = assets.openFd("meditation.mp3").use { sndpool.load(it, 1) }
        } catch (ex: IOException) {
        }

        //Banner Ads
        if (!TextUtils.isEmpty(getString(R.string.banner_ad_unit_id))) {
            val testDeviceIds = listOf("265EF38FD52A6165D84D205F91097D4B", "02B4B129851E467AD2EA5FD2A24C5661")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(this) {}
            adContainerView = findViewById(R.id.ad_view_container)
            // Posting defers loadBanner until the container has been laid out, so adSize can read
            // a real container width.
            adContainerView.post { loadBanner() }
        }

        //Interstitial Ad
        if (!TextUtils.isEmpty(getString(R.string.interstitial_ad_unit_id))) {
            // Created and loaded only here; the back and home handlers check isInitialized before
            // touching it.
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_unit_id)
            val testDeviceIds = listOf("265EF38FD52A6165D84D205F91097D4B", "5153149D5B6089A77FDA81CFAE64BC59", "23620A01C947DE3D27ED34AEE95E3485", "FED5D449E04B182D9054A25D2AF51780", "02B4B129851E467AD2EA5FD2A24C5661")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
            val adRequest = AdRequest.Builder().build()
            mInterstitialAd.loadAd(adRequest)
        }
    }

    private fun loadBanner() {
        adView = AdView(this)
        adView.adUnitId = getString(R.string.banner_ad_unit_id)
        // Clears the container so a second call never stacks two banners.
        adContainerView.removeAllViews()
        adContainerView.addView(adView)
        adView.adSize = adSize
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * Computes an adaptive anchored banner size whose width is given in density-independent
     * pixels.
     */
    private val adSize: AdSize
        get() {

            // Use the container width for the ad, or the screen width if it is not laid out yet.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = adContainerView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Converts pixels to dp; for example a 1080 px wide container on a 2.75 density screen
            // gives 392 dp.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Shows the non-cancelable result dialog with the counts passed in as text, offering a return
     * home or a new game.
     */
    private fun showAlert(goodanswers: String, wronganswers: String, questions: String) {
        val mContext = this
        val mView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_game, null)
        val mBuilder = AlertDialog.Builder(mContext)
            .setView(mView)
        val dialogCardView: CardView = mView.findViewById(R.id.dialogcardview)
        dialogCardView.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                android.R.color.transparent
            )
        )
        // show builds and displays the dialog; the findViewById calls after it only work because
        // the dialog's views now exist.
        val mAlertDialog = mBuilder.show()
        // The player must pick one of the dialog's buttons, since back and outside taps are
        // ignored.
        mAlertDialog.setCancelable(false)
        val window = mAlertDialog.window
        window?.setBackgroundDrawableResource(R.drawable.layout_bg)
        val goodTv = mAlertDialog.findViewById<TextView>(R.id.good_tv)
        goodTv!!.text = goodanswers
        val questionTv = mAlertDialog.findViewById<TextView>(R.id.question_tv)
        questionTv!!.text = questions
        val wrongTv = mAlertDialog.findViewById<TextView>(R.id.wrong_tv)
        wrongTv!!.text = wronganswers
        val btn_home: ImageView = mAlertDialog.findViewById(R.id.btn_home)!!
        btn_home.setOnClickListener {
            // mInterstitialAd is set in onCreate only when the interstitial unit id is not empty.
            if (::mInterstitialAd.isInitialized && mInterstitialAd.isLoaded) {
                mInterstitialAd.show()
                // The listener is set after show; leaving for HomeActivity happens only when the
                // ad is closed.
                mInterstitialAd.adListener = object: AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        val intent = Intent(this@QuizSymbolActivity, HomeActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
            else {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
            }
        }
        mAlertDialog.findViewById<Button>(R.id.btn_play_again)!!.setOnClickListener {
            // Finishing and starting a new instance resets the score, counters and shuffled
            // question list.
            finish()
            val intent = Intent(this, QuizSymbolActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Fills the views from the first entry; button backgrounds are not reset here because nothing
     * has been coloured yet.
     */
    private fun set_Ques_One() {
        map = myArrList.get(index)
        setque.text = "What is the symbol of " + map.get("Ques").toString().trim({ it <= ' ' }) + "?"
        opt1.text = map.get("A1").toString().trim({ it <= ' ' })
        opt2.text = map.get("A2").toString().trim({ it <= ' ' })
        opt3.text = map.get("A3").toString().trim({ it <= ' ' })
        opt4.text = map.get("A4").toString().trim({ it <= ' ' })
        myCAns = map.get("CA1").toString().trim({ it <= ' ' })
        // The counter is fixed at "1" since only the first question is shown this way.
        qtnCount.text = "1 / $totalQuizQuestions"
    }

    /**
     * Moves to the following question, or, when the current one is the last, shows the result
     * dialog instead.
     */
    operator fun next() {
        // With 20 questions, index 19 equals size - 1, so the dialog appears after the twentieth
        // answer and index stays at 19.
        if (index == myArrList.size - 1) {
            showAlert(
                score.text.toString(),
                wrong.text.toString(),
                qtnCount.text.toString()
            )
        } else {
            index++

            qtnCount.text = (index + 1).toString() + " / " + totalQuizQuestions
            map = myArrList.get(index)
            setque.text =
                "What is the symbol of " + map["Ques"].toString().trim { it <= ' ' } + "?"
            opt1.text = map["A1"].toString().trim { it <= ' ' }
            // Each option's background is reset because onClick left red or green highlights from
            // the previous answer.
            opt1.setBackgroundResource(R.drawable.btn_shadow)
            opt2.text = map["A2"].toString().trim { it <= ' ' }
            opt2.setBackgroundResource(R.drawable.btn_shadow)
            opt3.text = map["A3"].toString().trim { it <= ' ' }
            opt3.setBackgroundResource(R.drawable.btn_shadow)
            opt4.text = map["A4"].toString().trim { it <= ' ' }
            opt4.setBackgroundResource(R.drawable.btn_shadow)
            myCAns = map["CA1"].toString().trim { it <= ' ' }
        }

        // Options are re-enabled in both branches, undoing the lock that onClick applies.
        opt1.isEnabled = true
        opt2.isEnabled = true
        opt3.isEnabled = true
        opt4.isEnabled = true
    }

    /**
     * Fills myArrList with totalQuizQuestions questions drawn from a random order of the elements
     * in the asset.
     */
    fun set_Your_Ques() {
        val gsonBuilder = GsonBuilder()
        // Keeps null fields in the output when serializing; parsing with fromJson is not changed
        // by it.
        gsonBuilder.serializeNulls()
        val response = gsonBuilder.create()
            .fromJson(loadJSONFromAsset(), PeriodictableResponse::class.java)
        if (response.elements != null) {
            // Shuffling the element list in place gives a different set and order of questions on
            // each start.
            Collections.shuffle(response.elements)
            // Reads the first 20 shuffled elements, so the JSON needs at least that many or the
            // indexing throws.
            for (i in 0 until totalQuizQuestions) {
                map = HashMap<String, String>()
                // The same map variable is rebound to a new HashMap each pass, so every list entry
                // is its own map.
                map.put("Ques", response.elements[i].name)
                map.put("CA1", response.elements[i].symbol)
                val optionssymbol = response.elements[i].optionssymbol
                // Only the first string of optionssymbol is used, split on commas into the four
                // choices; shuffling them moves the correct symbol to a random button.
                val answers = optionssymbol[0].split(",").toMutableList()
                answers.shuffle()
                if (answers.size == 4) {
                    map.put("A1", answers.get(0))
                    map.put("A2", answers.get(1))
                    map.put("A3", answers.get(2))
                    map.put("A4", answers.get(3))
                }
                myArrList.add(map)
            }
        } else Log.d("print_data", " no record find ")
    }

    /**
     * Reads the whole periodictable.json asset into a String, or returns null if opening or
     * reading throws IOException.
     */
    private fun loadJSONFromAsset(): String? {
        val json: String?
        json = try {
            val inputStream: InputStream = assets.open("periodictable.json")
            // available() is taken as the file length and sizes the buffer that one read call
            // fills.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            // Builds the text with the platform default charset.
            String(buffer)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * Grades the tapped option, shows the correct one in green and schedules the move to the next
     * question.
     */
    fun onClick(v: View) {

        try {
            // Locking all four options first stops a second tap from scoring again during the 1.5
            // second delay.
            opt1.isEnabled = false
            opt2.isEnabled = false
            opt3.isEnabled = false
            opt4.isEnabled = false
            // Only the tapped button can turn red and bump totalWrong; a correct tap bumps
            // totalScore and turns it green.
            when (v.id) {
                R.id.btn_opt_1 -> if (opt1.text.toString().equals(myCAns, ignoreCase = true)) {
                    totalScore++
                    score.text = totalScore.toString()
                    opt1.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt1.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong += 1
                    wrong.text = totalWrong.toString()
                }
                R.id.btn_opt_2 -> if (opt2.text.toString().equals(myCAns, ignoreCase = true)) {
                    totalScore++
                    score.text = totalScore.toString()
                    opt2.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt2.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong += 1
                    wrong.text = totalWrong.toString()
                }
                R.id.btn_opt_3 -> if (opt3.text.toString().equals(myCAns, ignoreCase = true)) {
                    totalScore++
                    score.text = totalScore.toString()
                    opt3.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt3.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong += 1
                    wrong.text = totalWrong.toString()
                }
                R.id.btn_opt_4 -> if (opt4.text.toString().equals(myCAns, ignoreCase = true)) {
                    totalScore++
                    score.text = totalScore.toString()
                    opt4.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt4.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong += 1
                    wrong.text = totalWrong.toString()
                }
            }
            // Marks every option equal to the answer in green, so a wrong tap still reveals the
            // correct symbol.
            if (opt1.text.toString().equals(myCAns, ignoreCase = true)) {
                opt1.background = resources.getDrawable(R.drawable.btn_shadow_green)
            }
            if (opt2.text.toString().equals(myCAns, ignoreCase = true)) {
                opt2.background = resources.getDrawable(R.drawable.btn_shadow_green)
            }
            if (opt3.text.toString().equals(myCAns, ignoreCase = true)) {
                opt3.background = resources.getDrawable(R.drawable.btn_shadow_green)
            }
            if (opt4.text.toString().equals(myCAns, ignoreCase = true)) {
                opt4.background = resources.getDrawable(R.drawable.btn_shadow_green)
            }



            // Plays the same sound whether the answer was right or wrong, at 0.8 volume on both
            // channels, once, at normal speed.
            sndpool.play(correctAnswerGlitter,0.8f, 0.8f, 0, 0, 1.0f)
            // After 1500 ms the slide-out starts; any exception in this method is swallowed,
            // leaving the options locked.
            Handler().postDelayed({ animateNext() }, 1500)
        } catch (e: Exception) {
        }
    }

     /**
      * Slides the question out, and when that ends calls next to swap in the new content before
      * sliding it in over 500 ms.
      */
     fun animateNext(){
        val animation1 = AnimationUtils.loadAnimation(baseContext, R.anim.right_to_left)
         view.startAnimation(animation1)
        animation1.duration = 1500

        animation1.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {

                val animation2 = AnimationUtils.loadAnimation(baseContext, R.anim.left_to_right)
                animation2.duration = 500
                // next runs while the layout is off screen, so the text change is hidden before
                // animation2 brings it back.
                next()
                view.startAnimation(animation2)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * Shows a loaded interstitial first and finishes the activity when it is closed; otherwise
     * goes back at once.
     */
    override fun onBackPressed() {
        if (::mInterstitialAd.isInitialized && mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
            mInterstitialAd.adListener = object: AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    finish()
                }
            }
        }
        else {
            super.onBackPressed()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native resources held by the loaded sounds.
        sndpool.release()
    }
}
