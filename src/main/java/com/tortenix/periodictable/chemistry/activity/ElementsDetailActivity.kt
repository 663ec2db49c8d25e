/*
 * Shows the details of one element that arrives as JSON and sets up a banner and an interstitial
 * ad. onCreate switches to fullscreen, inflates the layout, then decodes the "element" intent
 * extra with Gson into an Elements and copies its fields into TextViews. After that, for each ad
 * unit id string resource that is non-empty, it registers the test device list and starts an ad
 * load. loadBanner and getAdSize share adContainerView and adView. Both need onCreate to have
 * assigned adContainerView first, and they run only after the container has been posted.
 */
package com.tortenix.periodictable.chemistry.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.gson.Gson
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.model.Elements
import java.util.Arrays

class ElementsDetailActivity : AppCompatActivity() {

    /**
     * Stays null when interstitial_ad_unit_id is empty; otherwise it is created and given a load
     * request in onCreate.
     */
    private var mInterstitialAd: InterstitialAd? = null
    var adView: AdView? = null
    var adContainerView: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_elements_detail)

        // Runs before any ad setup, so the element's details are filled in whether or not the ad
        // ids are configured.
        getIncomingIntent()

        // When the banner id resource is empty, this whole branch is skipped, and adContainerView
        // and adView stay null.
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
            // Applied before initialize and before any AdRequest is built, so requests from this
            // activity carry the listed test device ids.
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(this, OnInitializationCompleteListener { })
            adContainerView = findViewById(R.id.ad_view_container)
            // post queues loadBanner behind the current layout pass, so the container usually has
            // its measured width by the time getAdSize reads it.
            adContainerView!!.post(Runnable { loadBanner() })
        }
        if (!TextUtils.isEmpty(getString(R.string.interstitial_ad_unit_id))) {

            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)
            val testDeviceIds =
                Arrays.asList(
                    "26058209C152545DCB9931FB10B928B3",
                    "519442BB143C76FA101686FDA1753CDF",
                    "2385E908983AE521C8F06F4EA4A0E8C1",
                    "FEC6FC4B81964DAF594347ECA8DC4B8C",
                    "02F76784B6C98CA573C5DB1E2CBFA8B3"
                )
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()
            // Repeats the banner branch's configuration, so the interstitial gets the test device
            // list even when the banner id is empty.
            MobileAds.setRequestConfiguration(configuration)
            val adRequest = AdRequest.Builder().build()
            mInterstitialAd!!.loadAd(adRequest)
        }

    }

    private fun loadBanner() {
        adView = AdView(this)
        adView!!.adUnitId =getString(R.string.banner_ad_unit_id)
        // Clearing first means that each call leaves exactly one AdView in the container.
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView)
        // The size is set before loadAd, because an AdView needs its size before it can load.
        val adSize: AdSize = getAdSize()
        adView!!.setAdSize(adSize)
        // Start loading the ad in the background.
        val adRequest = AdRequest.Builder().build()
        adView!!.loadAd(adRequest)
    }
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
            // Converts pixels to dp, the unit the adaptive banner API takes. For example, 1080 px
            // at density 2.75 gives 392.7, which toInt truncates to 392.
            val adWidth = (adWidthPixels / density).toInt()

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth
            )
        }

    /**
     * Gson fills the Elements by matching JSON keys to its field names, so the extra's keys must
     * use the model's property names, such as atomic_mass.
     */
    private fun getIncomingIntent() {
        val elementJson = intent.getStringExtra("element")
        val gson = Gson()
        val element: Elements = gson.fromJson(elementJson, Elements::class.java)
        setValue(element)
    }

    /**
     * Looks up sixteen TextViews by id and copies one Elements field into each. Model fields
     * without a view here, such as melt and color, are not displayed.
     */
    private fun setValue(incomingElements: Elements) {
        val elementName:TextView=findViewById(R.id.element_name)
        val elementSymbol:TextView=findViewById(R.id.element_symbol)
        val elementCategory:TextView=findViewById(R.id.element_category)
        val atomicNumber:TextView=findViewById(R.id.atomic_numer)
        val elementSummary:TextView=findViewById(R.id.element_summary)
        val period:TextView=findViewById(R.id.period)
        val block:TextView=findViewById(R.id.block)
        val discoveredBy:TextView=findViewById(R.id.discovered)
        val atomicMass:TextView=findViewById(R.id.atomicMass)
        val electronConfig:TextView=findViewById(R.id.electron_conf)
        val electronAffnity:TextView=findViewById(R.id.electron_affinity)
        val electronNegativity:TextView=findViewById(R.id.electron_negativity)
        val density:TextView=findViewById(R.id.density)
        val boil:TextView=findViewById(R.id.boil)
        val appearance:TextView=findViewById(R.id.appearance)
        val phase:TextView=findViewById(R.id.phase)
        elementName.text=incomingElements.name
        elementSymbol.text=incomingElements.symbol
        elementCategory.text=incomingElements.category
        // number and period are Ints, so they pass through toString before being assigned as text;
        // for example, 26 becomes "26".
        atomicNumber.text=incomingElements.number.toString()
        elementSummary.text=incomingElements.summary
        period.text=incomingElements.period.toString()
        block.text=incomingElements.block
        discoveredBy.text=incomingElements.discovered_by
        atomicMass.text=incomingElements.atomic_mass
        electronConfig.text=incomingElements.electron_configuration
        electronAffnity.text=incomingElements.electron_affinity
        electronNegativity.text=incomingElements.electronegativity_pauling
        density.text=incomingElements.density
        boil.text=incomingElements.boil
        appearance.text=incomingElements.appearance
        phase.text=incomingElements.phase
    }
}
