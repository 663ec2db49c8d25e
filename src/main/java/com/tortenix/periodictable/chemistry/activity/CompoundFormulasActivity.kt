/*
 * Shows a filterable list of compounds read from a bundled JSON asset, along with a banner ad and
 * an interstitial ad shown on back press. onCreate parses the asset through loadJSONFromAsset into
 * compoundformulasList and gives that list to the adapter. It then sets up each ad only when its
 * unit-ID string resource is non-empty. The banner is built later in loadBanner, sized by the
 * adSize getter from the container's width. searchAddItems passes every edit of the search box to
 * the adapter's filter, and onBackPressed closes the screen after a loaded interstitial is
 * dismissed.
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
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.adapter.CompoundFormulasAdapter
import com.tortenix.periodictable.chemistry.model.CompoundFormulas

import java.io.IOException
import java.io.InputStream

import org.json.JSONException
import org.json.JSONObject

class CompoundFormulasActivity : AppCompatActivity() {

    lateinit var adapter: CompoundFormulasAdapter
    /**
     * Filled once in onCreate; this one list object is passed as both list arguments of the
     * adapter.
     */
    private val compoundformulasList = ArrayList<CompoundFormulas>()
     var adContainerView: FrameLayout? = null
    private var mInterstitialAd: InterstitialAd? = null

    var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //show the activity in full screen

        setContentView(R.layout.activity_elements)

        val recyclerView = findViewById<RecyclerView>(R.id.elements_recycler_view)

        recyclerView.layoutManager = LinearLayoutManager(applicationContext)

        try {
            val jsonObj = JSONObject(loadJSONFromAsset())
            // A missing "CompoundFormulas" key, or a missing field in any element, throws
            // JSONException, which the catch below handles; entries added before the failing
            // element stay in the list.
            val jArray = jsonObj.getJSONArray("CompoundFormulas")

            for (i in 0 until jArray.length()) {
                val jsonObject = jArray.getJSONObject(i)
                val compoundFormulas = CompoundFormulas()

                compoundFormulas.compoundname = jsonObject.getString("Compoundname")
                compoundFormulas.molecularweight = jsonObject.getString("Molecularweight")
                compoundFormulas.molecularformula = jsonObject.getString("Molecularformula")


                compoundformulasList.add(compoundFormulas)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Runs even after a parse failure, so the adapter is always set here, possibly over an
        // empty or partial list.
        adapter = CompoundFormulasAdapter(this, compoundformulasList, compoundformulasList)
        recyclerView.adapter = adapter

        // The banner path runs only when the banner unit-ID resource is non-empty; its loading is
        // posted to the container so loadBanner runs after layout and adSize can read a real
        // width.
        if (!TextUtils.isEmpty(getString(R.string.banner_ad_unit_id))) {
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(
                    listOf(
                        "26058209C152545DCB9931FB10B928B3", "FEC6FC4B81964DAF594347ECA8DC4B8C",
                        "519442BB143C76FA101686FDA1753CDF",
                        "2385E908983AE521C8F06F4EA4A0E8C1",
                        "02F76784B6C98CA573C5DB1E2CBFA8B3"
                    )
                ).build()

            )
// Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this) {}

            // Gets a reference to the ad container.
            adContainerView = findViewById(R.id.ad_view_container)

            // Create an AdView and set the ad unit ID on it.
            adContainerView!!.post { loadBanner() }
        }
        // Loading starts as soon as the screen opens, so the ad may already be loaded by the time
        // onBackPressed checks isLoaded.
        if (!TextUtils.isEmpty(getString(R.string.interstitial_ad_unit_id))) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)

            // Sets the request configuration again before the interstitial request, with the same
            // five IDs in a different order.
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(
                    listOf(
                        "26058209C152545DCB9931FB10B928B3", "519442BB143C76FA101686FDA1753CDF",
                        "2385E908983AE521C8F06F4EA4A0E8C1",
                        "FEC6FC4B81964DAF594347ECA8DC4B8C",
                        "02F76784B6C98CA573C5DB1E2CBFA8B3"
                    )
                ).build()
            )

            val adRequest = AdRequest.Builder().build()
            mInterstitialAd!!.loadAd(adRequest)
        }
        val searchView = findViewById<EditText>(R.id.edit_search_additems)
        searchAddItems(searchView)
    }

    private fun loadBanner() {
        // Create a new ad view.
        adView = AdView(this)
        // Each call builds a new AdView and clears the container first, so only one banner is ever
        // attached.
        adView!!.adUnitId = getString(R.string.banner_ad_unit_id)

        // Replace ad container with new ad view.
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView)

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        // Set the adaptive ad size on the ad view.
        adView!!.adSize = adSize

        // Create an ad request to load the ad.
        val adRequest = AdRequest.Builder().build()
        adView!!.loadAd(adRequest)


    }

    private val adSize: AdSize
        private get() {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // The ad width is converted from pixels to dp. For example, a 1080 px wide container
            // at density 2.625 gives 1080 / 2.625 = 411.43, which toInt truncates to 411 dp.
            var adWidthPixels = adContainerView!!.width.toFloat()
            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    private fun loadJSONFromAsset(): String? {
        val json: String?
        json = try {
            val sourceObject: InputStream = assets.open("CompoundFormulas.json")
            // The buffer is sized from available() and filled by one read call; the bytes are then
            // decoded as UTF-8.
            val tmpByte = ByteArray(sourceObject.available())
            sourceObject.read(tmpByte)
            sourceObject.close()

            String(tmpByte, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            // Returns null on any IOException, and that null is then passed straight into the
            // JSONObject constructor in onCreate.
            return null
        }
        return json
    }

    private fun searchAddItems(searchViewadditems: EditText) {
        searchViewadditems.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The safe call skips filtering when the adapter returns a null filter; the toast
                // branch is taken only if the adapter was never assigned.
                if (::adapter.isInitialized) adapter.filter?.filter(s.toString())
                else Toast.makeText(this@CompoundFormulasActivity, "Data is not loaded", Toast.LENGTH_SHORT).show()
            }
        })
    }

    public override fun onBackPressed() {
        // With a loaded interstitial, back press shows the ad instead of leaving; otherwise the
        // default back behaviour runs.
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
            // The listener is set after show() and replaced on every back press; finish() runs
            // only once the ad is closed.
            mInterstitialAd!!.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }
}
