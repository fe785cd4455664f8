/*
 * Hosts the premium upsell screen. onCreate checks the launch extras, binds the layout to a
 * GoPremiumPresenter, and passes that presenter the stay-free state, feature priority,
 * subscription-only flag and, unless in subscription-only mode, the event looked up by its type.
 * The presenter answers through the View methods: it fills the feature pager and reports purchase
 * errors. The view is attached to the presenter in onCreate and again in each onResume, and is
 * detached in onPause.
 */
package com.brasator.poply.feature.premium

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.brasator.poply.R
import com.brasator.poply.application.Poply
import com.brasator.poply.databinding.ActivityGoPremiumBinding

class GoPremiumActivity : AppCompatActivity(), GoPremiumContract.View {

    val presenter: GoPremiumContract.Presenter = GoPremiumPresenter()

    /**
     * The first access inflates the layout and sets it as the content view, so the first use of
     * binding in onCreate already puts the screen in place.
     */
    val binding: ActivityGoPremiumBinding by lazy {
        DataBindingUtil.setContentView<ActivityGoPremiumBinding>(this, R.layout.activity_go_premium)
    }

    /**
     * Built when the activity is constructed, but only attached to the pager once setPagerItems
     * supplies pages.
     */
    val adapter: PremiumFeaturePagerAdapter = PremiumFeaturePagerAdapter(supportFragmentManager)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val skipPremium = intent.getBooleanExtra(KEY_SUBSCRIPTION_ONLY, false)
        val eventType = intent.getStringExtra(KEY_EVENT_TYPE)
        // Outside subscription-only mode an event type is required. Without one, the screen closes
        // before any binding or presenter work.
        if (!skipPremium && eventType == null) {
            finish()
            return
        }

        // Opening the screen for an event marks its premium overlay info as dismissed, whether or
        // not a purchase follows.
        eventType?.let {
            Poply.get().eventDetailData().setPremiumOverlayInfoDismissed(it)
        }

        binding.lifecycleOwner = this
        binding.bPresenter = presenter
        // Repeated in onResume so the navigator points at this activity again after the user
        // returns from another screen.
        Poply.get().navigator().setActivity(this)


        presenter.takeView(this)

        // Both extras are cast to non-null types, so launching without them throws here instead of
        // passing null on.
        val stayFreeState = intent.getSerializableExtra(KEY_SAY_FREE_TYPE) as StayFreeState
        val featurePriority = intent.getSerializableExtra(KEY_FEATURE_PRIORITY) as FeaturePriority
        // Whenever skipPremium is false, the check above guarantees eventType is non-null here.
        val eventItem = if (skipPremium) null else Poply.get().eventDetailData().getDetail(eventType)

        presenter.takeInitData(stayFreeState, featurePriority, skipPremium, eventItem, eventType)

        setContentView(binding.root)

        setupClicks()
    }

    private fun setupClicks() {
        binding.actionGoPremium.setOnClickListener { presenter.buyPremium(this) }
    }

    override fun onResume() {
        super.onResume()
        Poply.get().navigator().setActivity(this)
        presenter.takeView(this)
    }


    override fun onPause() {
        presenter.dropView()
        super.onPause()
    }

    /**
     * Replaces all pages, then sets the adapter again and rebinds the indicator so it shows the
     * new page count.
     */
    override fun setPagerItems(pagerFragments: List<PremiumFeatureFragment>) {
        adapter.set(pagerFragments)
        binding.pagerPremiumFeatures.adapter = adapter
        binding.pageIndicatorPremiumFeatures.setViewPager(binding.pagerPremiumFeatures)
    }

    override fun displayPurchaseError() {
        Toast.makeText(this, "There was an Error while processing your Purchase!", Toast.LENGTH_LONG).show()
    }


    companion object {

        const val KEY_EVENT_TYPE = "key_eventType"
        const val KEY_FEATURE_PRIORITY = "key_featurePriority"
        const val KEY_SAY_FREE_TYPE = "key_openType"
        const val KEY_SUBSCRIPTION_ONLY = "key_subscriptionOnly"
    }

    enum class FeaturePriority {
        PHOTOS,
        GUESTS,
        THEMES,
        PHOTOS_THEMES
    }

    enum class StayFreeState {
        DEFAULT,
        PHOTOS,
        GUESTS,
        THEMES,
        RESET_INVITE,
        NAN
    }

}
