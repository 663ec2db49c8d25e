/*
 * Lists the elements read from a bundled JSON asset in a RecyclerView, lets the user filter them
 * by typing, and shows ads. onCreate reads periodictable.json through loadJSONFromAsset and turns
 * each object in its "elements" array into an Elements. It hands the resulting list to
 * ElementsRecyclerAdapter, sets up the banner and interstitial when their unit ids are non-empty,
 * and finally wires the search EditText to the adapter's filter. The banner path runs after layout
 * through post. The interstitial loaded here is shown from onBackPressed, which finishes the
 * activity once that ad closes.
 */
package com.tortenix.periodictable.chemistry.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.adapter.ElementsRecyclerAdapter
import com.tortenix.periodictable.chemistry.model.Elements
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays

class ElementsDisplayActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate after parsing and before the search listener is attached, so the
     * TextWatcher only reads it once it is set.
     */
    lateinit var adapter: ElementsRecyclerAdapter
    private var mInterstitialAd: InterstitialAd? = null  // This is for InterstitialAd
    var adView: AdView? = null
    var adContainerView: FrameLayout? = null
    /**
     * Filled once in onCreate. It stays empty, or holds only part of the data, when parsing of the
     * asset stops early.
     */
    private var elementsList = ArrayList<Elements>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_elements)

        val recyclerView = findViewById<RecyclerView>(R.id.elements_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)


        // A JSONException on any element ends the whole loop. Only the elements added before the
        // failure reach the adapter.
        try {

            //Reading Information from the assets json file
            val elementsJson = JSONObject(loadJSONFromAsset()).getJSONArray("elements")
            for (i in 0 until elementsJson.length()) {
                val element: JSONObject = elementsJson.getJSONObject(i)
                val elementsListData = Elements()

                // getString throws JSONException when a key is absent, so every key read below
                // must exist in every element object.
                elementsListData.name = element.getString("name")
                elementsListData.symbol = element.getString("symbol")
                // getString returns numbers as text as well, and toInt parses the result; for
                // example, "26" becomes 26.
                elementsListData.number = element.getString("number").toInt()
                elementsListData.period = element.getString("period").toInt()
                elementsListData.block = element.getString("block")
                elementsListData.atomic_mass = element.getString("atomic_mass")
                elementsListData.category = element.getString("category")
                elementsListData.appearance = element.getString("appearance")
                elementsListData.boil = element.getString("boil")
                elementsListData.color = element.getString("color")
                elementsListData.density = element.getString("density")
                elementsListData.discovered_by = element.getString("discovered_by")
                elementsListData.melt = element.getString("melt")
                elementsListData.molar_heat = element.getString("molar_heat")
                elementsListData.phase = element.getString("phase")
                elementsListData.source = element.getString("source")
                elementsListData.spectral_img = element.getString("spectral_img")
                elementsListData.summary = element.getString("summary")
                elementsListData.electron_configuration =
                    element.getString("electron_configuration")
                elementsListData.electron_configuration_semantic =
                    element.getString("electron_configuration_semantic")
                elementsListData.electron_affinity = element.getString("electron_affinity")
                elementsListData.electronegativity_pauling =
                    element.getString("electronegativity_pauling")
                elementsList.add(elementsListData)

            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Built after the parsing loop, so the adapter receives the complete parsed list. The same
        // list is passed for both parameters.
        adapter = ElementsRecyclerAdapter(this, elementsList, elementsList)
        recyclerView.adapter = adapter


        //Start : BANNERADS
        if (!TextUtils.isEmpty(getString(R.string.banner_ad_unit_id))) {

                val testDeviceIds =
                    Arrays.asList(
                        "26058209C152545DCB9931FB10B928B3",
                        "FEC6FC4B81964DAF594347ECA8DC4B8C",
                        "519442BB143C76FA101686FDA1753CDF",
                        "2385E908983AE521C8F06F4EA4A0E8C1",
                        "02F76784B6C98CA573C5DB1E2CBFA8B3"
                    )
                val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build()
                // Applied before initialize and before any ad request, so both ad loads in this
                // activity use the test device list.
                MobileAds.setRequestConfiguration(configuration)
                MobileAds.initialize(this, OnInitializationCompleteListener { })
                adContainerView = findViewById(R.id.ad_view_container)
                // Deferred with post so that loadBanner runs after layout, when the container has
                // a measured width.
                adContainerView!!.post(Runnable { loadBanner() })
            }
        //End : BANNERADS


        //Start : INTERSTITIALADS
        if (!TextUtils.isEmpty(getString(R.string.interstitial_ad_unit_id))) {

                mInterstitialAd = InterstitialAd(this)
                mInterstitialAd!!.adUnitId =getString(R.string.interstitial_ad_unit_id)
                val testDeviceIds =
                    Arrays.asList(
                        "26058209C152545DCB9931FB10B928B3",
                        "519442BB143C76FA101686FDA1753CDF",
                        "2385E908983AE521C8F06F4EA4A0E8C1",
                        "FEC6FC4B81964DAF594347ECA8DC4B8C",
                        "02F76784B6C98CA573C5DB1E2CBFA8B3"
                    )
                val configuration =
                    RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds)
                        .build()
                // Set again here so the interstitial has the test list even when the banner id is
                // empty and that branch was skipped.
                MobileAds.setRequestConfiguration(configuration)
                val adRequest = AdRequest.Builder().build()
                // Loads asynchronously. onBackPressed checks isLoaded before showing the ad.
                mInterstitialAd!!.loadAd(adRequest)
            }
        //End : INTERSTITIALADS


        //Calling function to filter items
        val searchElements: EditText = findViewById(R.id.edit_search_additems)
        // Attached last, once adapter has been assigned, so text changes always have a filter to
        // call.
        searchAddItems(searchElements)
    } //End : onCreate




    //Start : BANNERADS
    private fun loadBanner() {
        adView = AdView(this)
        adView!!.adUnitId =getString(R.string.banner_ad_unit_id)
        // Clearing first means that each call leaves exactly one AdView in the container.
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView)
        val adSize: AdSize = getAdSize()
        adView!!.setAdSize(adSize)
        // Start loading the ad in the background.
        val adRequest = AdRequest.Builder().build()
        adView!!.loadAd(adRequest)
    }
    /**
     * Uses the container's width, or the full screen width if the container still measures 0. For
     * example, 1440 px at density 3.5 gives 411.4, which becomes 411 dp.
     */
    private fun getAdSize(): AdSize {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = adContainerView!!.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth
            )
        }
    //End : BANNERADS




    //Start : Reading Information from the assets json file
    private fun loadJSONFromAsset(): String? {
        // Returns the whole asset decoded as UTF-8, or null when opening or reading it throws
        // IOException.
        var json: String? = null
        val charset: Charset = Charsets.UTF_8
        try {

            val inputStream: InputStream = assets.open("periodictable.json")
            // available() is taken as the asset's full length, and a single read call fills a
            // buffer of that size.
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, charset)

        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    } //End : Reading Information from the assets json file

    //Start : FUNCTION TO FILTER SEARCHVIEW
    private fun searchAddItems(searchViewadditems: EditText) {
        searchViewadditems.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (adapter != null) {
                    // Each edit passes the entire current text to the filter. Typing "F" then "e"
                    // filters on "F" and then on "Fe".
                    val filter = adapter.filter
                    filter?.filter(editable.toString())
                } else {
                    Toast.makeText(this@ElementsDisplayActivity, "Data is not loaded",Toast.LENGTH_SHORT).show()
                }
            }
        })
    } //End : Function to filter searchview



    //Start : INTERSTITIALADS
    override fun onBackPressed() {
        // mInterstitialAd is null when the interstitial unit id is empty; back then acts at once.
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
            // The listener is attached after show(), and its onAdClosed calls finish(), so this
            // screen closes only once the ad is dismissed.
            mInterstitialAd!!.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    finish()
                }
            })
        } else {
            // When no interstitial is loaded, back performs the default behaviour at once.
            super.onBackPressed()
        }
    } //End : INTERSTITIALADS






}
