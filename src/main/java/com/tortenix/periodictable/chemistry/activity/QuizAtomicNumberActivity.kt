/*
 * Runs a multiple-choice quiz that asks for the atomic number of an element, with a banner ad and
 * an interstitial ad around it. onCreate reads periodictable.json from assets through
 * set_Your_Ques, which shuffles the elements and builds one map per question, and set_Ques_One
 * then shows the first entry. A tap goes to onClick, which scores the choice, colours the buttons
 * and after 1.5 seconds calls animateNext. When that slide-out animation ends, next moves index
 * forward and redraws the question, or opens the result dialog from showAlert once the last
 * question is done. The methods share MyArrList, index, map, the expected answer in MyCAns and the
 * two counters.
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
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections

/**
 * All quiz state lives in fields because set_Ques_One, next and onClick run at different times and
 * must see the same current question.
 */
class QuizAtomicNumberActivity : AppCompatActivity() {
    /**
     * Holds one map per question, with keys Ques for the element name, CA1 for the correct number
     * and A1 to A4 for the four choices. It is filled once, in set_Your_Ques.
     */
    var MyArrList: ArrayList<HashMap<String, String>> =  ArrayList<HashMap<String, String>>()
    /**
     * Points at the entry of MyArrList that is on screen. set_Ques_One and next reassign it before
     * they read its keys.
     */
    var map: HashMap<String, String>? = null
    /**
     * Zero-based position of the shown question. The counter label displays index + 1, so index 4
     * appears as "5 / 20".
     */
    var index = 0
    /**
     * Used both as the number of shuffled elements turned into questions and as the denominator of
     * the counter label.
     */
    var totalQuizQuestions = 20
    var score: TextView? = null
    var wrong: TextView? = null
    var setque: TextView? = null
    var qtnCount: TextView? = null
    var next: Button? = null
    var finish: Button? = null
    var view: LinearLayout? = null
    var opt1: Button? = null
    var opt2: Button? = null
    var opt3: Button? = null
    var opt4: Button? = null
    /**
     * Sound ID returned by SoundPool.load. onClick plays it after every answer, right or wrong,
     * and it stays 0 if the asset load threw.
     */
    var CorrectAnswerGlitter = 0
    var sndComplete = 0
    var sndMove = 0
    var sndpool: SoundPool? = null
    /**
     * Trimmed correct answer for the current question. The onClick handlers compare the button
     * labels against it.
     */
    var MyCAns: String? = null
    /**
     * Running counts of right and wrong answers. They are written into the score and wrong labels,
     * and next reads those labels back for the result dialog.
     */
    var totalScore = 0
    var totalWrong = 0
    /**
     * Stays null when the interstitial unit ID string is empty. onBackPressed and the home button
     * in showAlert check it before showing the ad.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    private var adView: AdView? = null

    private var adContainerView: FrameLayout? = null


    /**
     * The order of steps matters here. Every view is looked up before set_Your_Ques and
     * set_Ques_One run, because set_Ques_One writes into setque, the option buttons and qtnCount.
     * MyArrList must also be filled before its first entry is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the layout is drawn without the status bar from the
        // start.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView( R.layout.activity_game )
        view = findViewById( R.id.layoutQuestion )
        opt1 = findViewById( R.id.btn_opt_1 )
        opt2 = findViewById( R.id.btn_opt_2 )
        opt3 = findViewById( R.id.btn_opt_3 )
        opt4 = findViewById( R.id.btn_opt_4 )
        // A missing font file makes createFromAsset throw here, which would stop onCreate before
        // any question is shown.
        val typeface = Typeface.createFromAsset( assets, "fonts/cooperblack.otf" )
        qtnCount = findViewById( R.id.txtCount )
        qtnCount!!.setTextColor( Color.BLUE )
        qtnCount!!.gravity = Gravity.CENTER
        qtnCount!!.textSize = 20f

        score = findViewById( R.id.txtScore )
        score!!.setTextColor( Color.BLACK )
        score!!.gravity = Gravity.LEFT
        score!!.textSize = 22f
        score!!.text = totalScore.toString()

        wrong = findViewById( R.id.txtWrong )
        wrong!!.setTextColor( Color.BLACK )
        wrong!!.gravity = Gravity.LEFT
        wrong!!.textSize = 22f
        wrong!!.text = totalScore.toString()

        setque = findViewById( R.id.textView1 )
        setque!!.setTextColor( Color.WHITE )
        setque!!.gravity = Gravity.LEFT
        setque!!.textSize = 20f
        setque!!.typeface = typeface
        // Builds the shuffled question list first, then fills the UI from entry 0. Swapping these
        // two calls would read from an empty list.
        set_Your_Ques()
        set_Ques_One()
        index = 0
        // The first argument limits the pool to at most 3 sounds playing at the same time.
        sndpool = SoundPool( 3, AudioManager.STREAM_MUSIC, 0 )

        // Each file descriptor is closed by use once SoundPool.load returns. If an IOException is
        // thrown, the IDs not yet assigned keep their value of 0.
        try {
            sndComplete = assets.openFd( "success.ogg" ).use { sndpool!!.load( it, 1 ) }
            sndMove = assets.openFd( "sndMove.mp3" ).use { sndpool!!.load( it, 1 ) }
            CorrectAnswerGlitter = assets.openFd( "meditation.mp3" ).use { sndpool!!.load( it, 1 ) }

        } catch (e: IOException) {

        }
        // google ads
        if(!TextUtils.isEmpty(getString(R.string.banner_ad_unit_id))){
            // Requests from devices with these IDs are configured as test requests through
            // RequestConfiguration.
            val testDeviceIds = Arrays.asList(
                "26058209C152545DCB9931FB10B928B3"
                ,"02B4B129851E467AD2EA5FD2A24C5661"

            )
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds( testDeviceIds ).build()
            MobileAds.setRequestConfiguration( configuration )
            MobileAds.initialize(this) {}
            // The banner is built only when the banner unit ID resource is not empty.
            adContainerView = findViewById( R.id.ad_view_container )
            // post delays loadBanner until the container has been laid out, so getAdSize can read
            // a real width instead of 0.
            adContainerView!!.post { loadBanner() }
        }
        // The interstitial is created and requested up front, so it may already be loaded when the
        // user presses back or taps home in the result dialog.
        if (!TextUtils.isEmpty(getString(R.string.interstitial_ad_unit_id))) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)

            val testDeviceIds = Arrays.asList(
                "26058209C152545DCB9931FB10B928B3",
                "519442BB143C76FA101686FDA1753CDF",
                "2385E908983AE521C8F06F4EA4A0E8C1",
                "FEC6FC4B81964DAF594347ECA8DC4B8C",
                "02B4B129851E467AD2EA5FD2A24C5661"
            )
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds( testDeviceIds ).build()
            MobileAds.setRequestConfiguration( configuration )

            // This load runs only once, in onCreate. The listeners added later are set only after
            // show is called.
            val adRequest = AdRequest.Builder().build()

            mInterstitialAd!!.loadAd(adRequest)

        }

    }

    /**
     * Creates a fresh AdView each time it is called. Clearing the container first means only one
     * banner is ever attached to it.
     */
    private fun loadBanner() {
        // Create an ad request.
        adView = AdView(this)
        adView!!.adUnitId = getString(R.string.banner_ad_unit_id)
        // Removes any views already in the container before the new AdView is added.
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView)
        val adSize: AdSize = getAdSize()
        adView!!.setAdSize( adSize )

        // Start loading the ad in the background.
        val adRequest = AdRequest.Builder().build()
        adView!!.loadAd(adRequest)
    }

    /**
     * Works out the banner width in dp from the container width, and returns an adaptive anchored
     * size for the current orientation.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics( outMetrics )

        val density = outMetrics.density

        // This is in pixels. If the container has not been measured yet, it reports 0.
        var adWidthPixels = adContainerView!!.width.toFloat()

        // Falls back to the full screen width when the container width is unknown.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, which is
        // truncated to 392.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            adWidth
        )
    }
    /**
     * Shows the end-of-quiz dialog with the three label texts that next passes in.
     */
    private fun showAlert(goodanswers : String, wronganswers: String, questions: String) {
        val mView =
            LayoutInflater.from( this@QuizAtomicNumberActivity ).inflate( R.layout.dialog_game, null )
        val mBuilder = AlertDialog.Builder( this@QuizAtomicNumberActivity )
            .setView( mView )
        mView.findViewById<CardView>( R.id.dialogcardview )
            .setBackgroundColor( ContextCompat.getColor( this@QuizAtomicNumberActivity, android.R.color.transparent ) )
        val mAlertDialog = mBuilder.show()
        // With cancelable set to false, neither the back key nor a tap outside closes the dialog.
        // The user has to pick home or play again.
        mAlertDialog.setCancelable( false )
        mAlertDialog.window?.setBackgroundDrawableResource(R.drawable.layout_bg);
        val good = mAlertDialog.findViewById<TextView>( R.id.good_tv )!!
        good.text = goodanswers
        val question = mAlertDialog.findViewById<TextView>( R.id.question_tv )!!
        question.text = questions
        val wrong = mAlertDialog.findViewById<TextView>( R.id.wrong_tv )!!
        wrong.text = wronganswers
        // If an interstitial is loaded, HomeActivity starts only after the ad is closed. Otherwise
        // it starts at once.
        mAlertDialog.findViewById<ImageView>(R.id.btn_home)!!.setOnClickListener {
            if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                mInterstitialAd!!.show()
                // The listener is attached after show, and it handles only the close event by
                // opening HomeActivity.
                mInterstitialAd!!.setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                        super.onAdClosed()
                        val intent = Intent( this@QuizAtomicNumberActivity, HomeActivity::class.java )
                        startActivity( intent )
                    }
                })
            }
            else {
                val intent = Intent( this@QuizAtomicNumberActivity, HomeActivity::class.java )
                startActivity( intent )
            }

        }

        // Finishes this activity and starts a new instance. The new instance runs onCreate again,
        // so it reshuffles the elements and resets both counters.
        mAlertDialog.findViewById<Button>(R.id.btn_play_again)!!.setOnClickListener {
            finish();
            val intent = Intent( this@QuizAtomicNumberActivity, QuizAtomicNumberActivity::class.java)
            startActivity( intent )

        }
    }

    /**
     * Shows the first question without touching the button backgrounds, so the layout's own
     * backgrounds stay in place. It then sets the counter to "1 / 20".
     */
    private fun set_Ques_One() {
        map = MyArrList[index]

        // trim characters <= ' ' from both ends
        var question: String = map!!["Ques"].toString()
        // This loop and the ones below trim characters less than or equal to a space from both
        // ends. Start moves right until it hits a visible character, then end moves left. For "
        // Helium ", start stops at 2 and end at 7, and subSequence(2, 8) gives "Helium".
        var questionEnd: Int = question.length - 1
        var questionStart = 0
        var questionStartFound = false

        // A string made entirely of blanks never sets questionStartFound. Start then passes end,
        // and subSequence returns an empty string.
        while (questionStart <= questionEnd) {
            val isBlank: Boolean = if (!questionStartFound) {
                question[questionStart] <= ' '
            } else {
                question[questionEnd] <= ' '
            }
            if (!questionStartFound) {
                if (!isBlank) {
                    questionStartFound = true
                } else {
                    questionStart++
                }
            } else if (!isBlank) {
                break
            } else {
                questionEnd--
            }
        }
        // End is inclusive in the loop, so 1 is added to it for the exclusive bound of
        // subSequence.
        val trimmedQuestion = question.subSequence(questionStart, questionEnd + 1).toString()
        // The element name is placed into a fixed English question.
        setque!!.text = "what is the atomic number of $trimmedQuestion?"

        var option1 : String = map!!["A1"].toString()
        var option1End: Int = option1.length - 1
        var option1Start = 0
        var option1StartFound = false
        while (option1Start <= option1End) {
            val isBlank1: Boolean = if (!option1StartFound) {
                option1[option1Start] <= ' '
            } else {
                option1[option1End] <= ' '
            }
            if (!option1StartFound) {
                if (!isBlank1) {
                    option1StartFound = true
                } else {
                    option1Start++
                }
            } else if (!isBlank1) {
                break
            } else {
                option1End--
            }
        }
        // Each option is trimmed the same way as the question before it becomes a button label, so
        // its text matches the trimmed correct answer.
        val trimmedOption1 = option1.subSequence(option1Start, option1End + 1).toString()
        opt1!!.text = trimmedOption1

        var option2: String = map!!["A2"].toString()
        var option2End: Int = option2.length - 1
        var option2Start = 0
        var option2StartFound = false
        while (option2Start <= option2End) {
            val isBlank2: Boolean = if (!option2StartFound) {
                option2[option2Start] <= ' '
            } else {
                option2[option2End] <= ' '
            }
            if (!option2StartFound) {
                if (!isBlank2) {
                    option2StartFound = true
                } else {
                    option2Start++
                }
            } else if (!isBlank2) {
                break
            } else {
                option2End--
            }
        }
        val trimmedOption2 = option2.subSequence(option2Start, option2End + 1).toString()
        opt2!!.text = trimmedOption2

        var option3: String = map!!["A3"].toString()
        var option3End: Int = option3.length - 1
        var option3Start = 0
        var option3StartFound = false
        while (option3Start <= option3End) {
            val isBlank3: Boolean = if (!option3StartFound) {
                option3[option3Start] <= ' '
            } else {
                option3[option3End] <= ' '
            }
            if (!option3StartFound) {
                if (!isBlank3) {
                    option3StartFound = true
                } else {
                    option3Start++
                }
            } else if (!isBlank3) {
                break
            } else {
                option3End--
            }
        }
        val trimmedOption3 = option3.subSequence(option3Start, option3End + 1).toString()

        opt3!!.text = trimmedOption3

        var option4: String = map!!["A4"].toString()
        var option4End: Int = option4.length - 1
        var option4Start = 0
        var option4StartFound = false
        while (option4Start <= option4End) {
            val isBlank4: Boolean = if (!option4StartFound) {
                option4[option4Start] <= ' '
            } else {
                option4[option4End] <= ' '
            }
            if (!option4StartFound) {
                if (!isBlank4) {
                    option4StartFound = true
                } else {
                    option4Start++
                }
            } else if (!isBlank4) {
                break
            } else {
                option4End--
            }
        }
        val trimmedOption4 = option4.subSequence(option4Start, option4End + 1).toString()

        opt4!!.text = trimmedOption4

        // The correct answer is trimmed just like the options. Otherwise onClick could fail to
        // match a button label because of surrounding blanks.
        var ca1: String = map!!["CA1"].toString()
        var ca1End: Int = ca1.length - 1
        var ca1Start = 0
        var ca1StartFound = false
        while (ca1Start <= ca1End) {
            val isBlank5: Boolean = if (!ca1StartFound) {
                ca1[ca1Start] <= ' '
            } else {
                ca1[ca1End] <= ' '
            }
            if (!ca1StartFound) {
                if (!isBlank5) {
                    ca1StartFound = true
                } else {
                    ca1Start++
                }
            } else if (!isBlank5) {
                break
            } else {
                ca1End--
            }
        }
        val trimmedCa1 = ca1.subSequence(ca1Start, ca1End + 1).toString()
        MyCAns = trimmedCa1
        // Written directly rather than from index, because this method always shows entry 0.
        qtnCount!!.text = "1 / $totalQuizQuestions"
    }

    /**
     * Moves to the next question, or shows the result dialog when the current one is the last
     * entry in MyArrList. animateNext calls it while the question area is off screen.
     */
    fun next() {
        // With 20 entries, indices 0 to 18 advance. At index 19 the else branch opens the dialog
        // instead.
        if (index != MyArrList.size - 1) {
            index++
            qtnCount!!.text = "${index + 1} / $totalQuizQuestions"
            // Reads the new entry only after index is incremented, so the counter text and the
            // content refer to the same question.
            map = MyArrList[index]

            // trim characters <= ' ' from both ends
            var question: String = map!!["Ques"].toString()
            var questionEnd: Int = question.length - 1
            var questionStart = 0
            var questionStartFound = false

            while (questionStart <= questionEnd) {
                val isBlank: Boolean = if (!questionStartFound) {
                    question[questionStart] <= ' '
                } else {
                    question[questionEnd] <= ' '
                }
                if (!questionStartFound) {
                    if (!isBlank) {
                        questionStartFound = true
                    } else {
                        questionStart++
                    }
                } else if (!isBlank) {
                    break
                } else {
                    questionEnd--
                }
            }
            val trimmedQuestion = question.subSequence(questionStart, questionEnd + 1).toString()
            setque!!.text = "what is the atomic number of $trimmedQuestion?"

            var option1: String = map!!["A1"].toString()
            var option1End: Int = option1.length - 1
            var option1Start = 0
            var option1StartFound = false

            while (option1Start <= option1End) {
                val isBlank1: Boolean = if (!option1StartFound) {
                    option1[option1Start] <= ' '
                } else {
                    option1[option1End] <= ' '
                }
                if (!option1StartFound) {
                    if (!isBlank1) {
                        option1StartFound = true
                    } else {
                        option1Start++
                    }
                } else if (!isBlank1) {
                    break
                } else {
                    option1End--
                }
            }
            val trimmedOption1 = option1.subSequence(option1Start, option1End + 1).toString()
            opt1!!.text = trimmedOption1
            // Each button is reset to the plain background here, which clears the green and red
            // that onClick set for the previous question.
            opt1!!.setBackgroundResource(R.drawable.btn_shadow)

            var option2: String = map!!["A2"].toString()
            var option2End: Int = option2.length - 1
            var option2Start = 0
            var option2StartFound = false
            while (option2Start <= option2End) {
                val isBlank2: Boolean = if (!option2StartFound) {
                    option2[option2Start] <= ' '
                } else {
                    option2[option2End] <= ' '
                }
                if (!option2StartFound) {
                    if (!isBlank2) {
                        option2StartFound = true
                    } else {
                        option2Start++
                    }
                } else if (!isBlank2) {
                    break
                } else {
                    option2End--
                }
            }
            val trimmedOption2 = option2.subSequence(option2Start, option2End + 1).toString()
            opt2!!.text = trimmedOption2
            opt2!!.setBackgroundResource(R.drawable.btn_shadow)

            var option3: String = map!!["A3"].toString()
            var option3End: Int = option3.length - 1
            var option3Start = 0
            var option3StartFound = false
            while (option3Start <= option3End) {
                val isBlank3: Boolean = if (!option3StartFound) {
                    option3[option3Start] <= ' '
                } else {
                    option3[option3End] <= ' '
                }
                if (!option3StartFound) {
                    if (!isBlank3) {
                        option3StartFound = true
                    } else {
                        option3Start++
                    }
                } else if (!isBlank3) {
                    break
                } else {
                    option3End--
                }
            }
            val trimmedOption3 = option3.subSequence(option3Start, option3End + 1).toString()

            opt3!!.text = trimmedOption3
            opt3!!.setBackgroundResource(R.drawable.btn_shadow)

            var option4: String = map!!["A4"].toString()
            var option4End: Int = option4.length - 1
            var option4Start = 0
            var option4StartFound = false
            while (option4Start <= option4End) {
                val isBlank4: Boolean = if (!option4StartFound) {
                    option4[option4Start] <= ' '
                } else {
                    option4[option4End] <= ' '
                }
                if (!option4StartFound) {
                    if (!isBlank4) {
                        option4StartFound = true
                    } else {
                        option4Start++
                    }
                } else if (!isBlank4) {
                    break
                } else {
                    option4End--
                }
            }
            val trimmedOption4 = option4.subSequence(option4Start, option4End + 1).toString()

            opt4!!.text = trimmedOption4
            opt4!!.setBackgroundResource(R.drawable.btn_shadow)

            // Same trimming as in set_Ques_One. MyCAns must be updated before buttons are enabled
            // again at the end of this method.
            var ca1: String = map!!["CA1"].toString()
            var ca1End: Int = ca1.length - 1
            var ca1Start = 0
            var ca1StartFound = false
            while (ca1Start <= ca1End) {
                val isBlank5: Boolean = if (!ca1StartFound) {
                    ca1[ca1Start] <= ' '
                } else {
                    ca1[ca1End] <= ' '
                }
                if (!ca1StartFound) {
                    if (!isBlank5) {
                        ca1StartFound = true
                    } else {
                        ca1Start++
                    }
                } else if (!isBlank5) {
                    break
                } else {
                    ca1End--
                }
            }
            val trimmedCa1 = ca1.subSequence(ca1Start, ca1End + 1).toString()
            // From here on, onClick compares against this question's answer.
            MyCAns = trimmedCa1

        } else {
            // The labels are cast back to String. For example, after 20 questions it passes the
            // score text, the wrong text and "20 / 20".
            var goodanswers = score!!.text as String
            var wronganswers = wrong!!.text as String
            var questions = qtnCount!!.text as String
            showAlert(goodanswers, wronganswers, questions)
        }
        // Runs on both branches, so the buttons are also enabled again behind the result dialog.
        opt1!!.isEnabled = true
        opt2!!.isEnabled = true
        opt3!!.isEnabled = true
        opt4!!.isEnabled = true
    }

    /**
     * Turns the parsed element list into MyArrList. It takes the first totalQuizQuestions elements
     * after a shuffle, so each launch gets a different set and order.
     */
    fun set_Your_Ques() {
        // serializeNulls affects only the output of serialization. Here Gson is used only to parse
        // the asset text into PeriodictableResponse.
        val gson = GsonBuilder().serializeNulls().create()
        val response = gson.fromJson(
            loadJSONFromAsset(),
            PeriodictableResponse::class.java
        )

        if (response.elements != null) {
            // Shuffles the parsed list in place, so indices 0 to 19 below are a random choice of
            // elements.
            Collections.shuffle( response.elements )
            // Reads elements by index up to totalQuizQuestions. This assumes the asset lists at
            // least that many elements.
            for (i in 0 until totalQuizQuestions) {
                map = HashMap()
                map!!["Ques"] = response.elements[i].name
                map!!["CA1"] = response.elements[i].number.toString()
                // Only the first string of optionsatomic is used, split on commas into the
                // choices. They are then shuffled, so the position of the correct one changes.
                val tempOptList: MutableList<String> =
                    response.elements[i].optionsatomic[0].split(",").toMutableList()
                Collections.shuffle(tempOptList)
                // The A1 to A4 keys are set only when the split gives exactly four parts. When
                // they are absent, the later map lookup followed by toString produces the text
                // "null".
                if (tempOptList.size == 4) {
                    map!!["A1"] = tempOptList[0]
                    map!!["A2"] = tempOptList[1]
                    map!!["A3"] = tempOptList[2]
                    map!!["A4"] = tempOptList[3]
                }
                // map is reassigned to a new HashMap on every pass, so each list entry is its own
                // map.
                MyArrList.add(map!!)
            }
        } else {
            Log.d("print_data", " no record find ")
        }
    }

    /**
     * Reads the whole asset as UTF-8 text, or returns null if opening or reading throws.
     */
    private fun  loadJSONFromAsset(): String? {
        var json : String = ""
        try {
            val fileName = "periodictable.json";
            val inputStream = assets.open(fileName)
            // The buffer is sized from available(), and a single read call fills it.
            inputStream.apply { val size = available()
                val buffer = ByteArray(size)
                read(buffer)

                close()
                // Decodes the filled buffer as UTF-8, which replaces the empty string set above.
                json = String(buffer, Charset.forName("UTF-8"));
            }

        } catch (ex: IOException) {
            ex.printStackTrace()
            // The null goes straight to Gson in set_Your_Ques.
            return null
        }
        return json
    }


    /**
     * Handles a tap on any of the four option buttons, using the ID of the view passed in.
     */
    fun onClick(v: View) {
        try {
            // Disables all four buttons before scoring, so a second tap during the 1.5 second
            // pause cannot be counted again. next turns them back on.
            opt1!!.isEnabled = false
            opt2!!.isEnabled = false
            opt3!!.isEnabled = false
            opt4!!.isEnabled = false
            // Only the tapped button turns red for a wrong answer, and each tap adds exactly one
            // to either totalScore or totalWrong.
            when (v.id) {
                R.id.btn_opt_1 -> if (opt1!!.text.toString() == MyCAns) {
                    totalScore++
                    score!!.text = totalScore.toString()
                    opt1!!.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt1!!.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong++
                    wrong!!.text = totalWrong.toString()
                }

                R.id.btn_opt_2 -> if (opt2!!.text.toString().equals(MyCAns, ignoreCase = true)) {
                    totalScore++
                    score!!.text = totalScore.toString()
                    opt2!!.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt2!!.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong++
                    wrong!!.text = totalWrong.toString()
                }

                R.id.btn_opt_3 -> if (opt3!!.text.toString().equals(MyCAns, ignoreCase = true)) {
                    totalScore++
                    score!!.text = totalScore.toString()
                    opt3!!.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt3!!.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong++
                    wrong!!.text = totalWrong.toString()
                }

                R.id.btn_opt_4 -> if (opt4!!.text.toString().equals(MyCAns, ignoreCase = true)) {
                    totalScore++
                    score!!.text = totalScore.toString()
                    opt4!!.background = resources.getDrawable(R.drawable.btn_shadow_green)
                } else {
                    opt4!!.background = resources.getDrawable(R.drawable.btn_shadow_red)
                    totalWrong++
                    wrong!!.text = totalWrong.toString()
                }
            }
            // After scoring, every button whose label matches MyCAns turns green. This shows the
            // right answer even when the user picked a wrong one.
            if (opt1!!.text.toString().equals(MyCAns, ignoreCase = true))
                opt1!!.background = resources.getDrawable(R.drawable.btn_shadow_green)
            if (opt2!!.text.toString().equals(MyCAns, ignoreCase = true))
                opt2!!.background = resources.getDrawable(R.drawable.btn_shadow_green)
            if (opt3!!.text.toString().equals(MyCAns, ignoreCase = true))
                opt3!!.background = resources.getDrawable(R.drawable.btn_shadow_green)
            if (opt4!!.text.toString().equals(MyCAns, ignoreCase = true))
                opt4!!.background = resources.getDrawable(R.drawable.btn_shadow_green)
            // Plays at volume 0.8 on both channels, with no loop and at normal rate.
            sndpool!!.play(CorrectAnswerGlitter, 0.8f, 0.8f, 0, 0, 1f)
            // A Handler made with no arguments posts to this thread's looper. The tap's UI thread
            // runs animateNext after 1500 ms.
            Handler().postDelayed({ animateNext() }, 1500)
        } catch (e: Exception) {
        }

    }

     /**
      * Slides the question area out over 1500 ms. When that ends, it loads the next question and
      * slides it back in over 500 ms.
      */
     fun animateNext() {
        val anim = AnimationUtils.loadAnimation(baseContext, R.anim.right_to_left)
        view!!.startAnimation(anim)
        anim.duration = 1500
        // The listener is set right after the animation starts, so the end callback still fires
        // for this run.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val anim = AnimationUtils.loadAnimation(baseContext, R.anim.left_to_right)
                anim.duration = 500
                // next runs before the slide-in starts, so the area comes back already showing the
                // new question or the dialog's background.
                next()
                view!!.startAnimation(anim)
            }
        })
    }

    /**
     * If an interstitial is loaded, it is shown first and the activity finishes when the ad
     * closes. Otherwise back works as usual.
     */
    override fun onBackPressed() {
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
            // This listener replaces any listener that was set earlier on the same interstitial.
            mInterstitialAd!!.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    super.onAdClosed()

                    finish()

                }
            })

        } else {

            super.onBackPressed()
        }
    }

    /**
     * Frees the SoundPool and its loaded samples. The safe call skips this when sndpool is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        sndpool?.release()
    }

}
