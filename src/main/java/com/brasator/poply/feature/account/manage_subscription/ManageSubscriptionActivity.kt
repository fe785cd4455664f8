/*
 * Shows the user's subscription state and offers two actions: subscribing, which opens
 * GoPremiumActivity with fixed extras, and managing an existing subscription, whose target depends
 * on the billing provider. onCreate registers the activity with the navigator, binds the current
 * state from the billing helper, and wires up the toolbar, the FAQ link and both buttons. Android
 * subscriptions open an external link after a confirmation dialog, while Stripe subscriptions open
 * a web view fragment inside the container. Tappable text depends on LinkMovementMethod being set
 * on each label.
 */
package com.brasator.poply.feature.account.manage_subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.brasator.poply.R
import com.brasator.poply.application.Poply
import com.brasator.poply.databinding.ActivityManageSubscriptionBinding
import com.brasator.poply.domain.SubscriptionStateItem
import com.brasator.poply.feature.premium.GoPremiumActivity

class ManageSubscriptionActivity : AppCompatActivity() {

    lateinit var binding: ActivityManageSubscriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Poply.get().navigator().setActivity(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_subscription)
        binding.subscriptionState = Poply.get().billingHelper().subscriptionState()
        binding.lifecycleOwner = this
        // Without a LinkMovementMethod, link spans in this label would not respond to taps.
        binding.labelPurchaseFromIos.movementMethod = LinkMovementMethod.getInstance()

        setupToolbar()
        setupFaqLink()

        binding.actionSubscribeNow.setOnClickListener {
            Poply.get().navigator().startActivity(GoPremiumActivity::class.java,
                Bundle().apply {
                    putSerializable("key_openType", GoPremiumActivity.StayFreeState.DEFAULT)
                    putSerializable("key_featurePriority", GoPremiumActivity.FeaturePriority.PHOTOS)
                    putString("key_eventType", "create")
                    putBoolean("key_subscriptionOnly", true)
                }
            )
        }

        binding.btnManageSubscription.setOnClickListener { handleManageSubscriptionClick() }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is handled like back; any other item
     * falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun handleManageSubscriptionClick() {
        // The provider is compared against each enum's value. If the state is null or the provider
        // matches neither ANDROID nor STRIPE, the click does nothing.
        val subscriptionState = Poply.get().billingHelper().subscriptionState()?.subscriptionProvider()

        when {
            subscriptionState == SubscriptionStateItem.SubscriptionProvider.ANDROID.value -> {
                // The user must confirm leaving the app before the link, formatted with this app's
                // packageName, is opened; the negative button only dismisses the dialog.
                AlertDialog.Builder(this)
                    .setMessage(R.string.manage_subscription_leave_dialog_message)
                    .setPositiveButton(R.string.manage_subscription_leave_dialog_positive) { _, _ ->
                        Poply.get().navigator().startIntent(
                            Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.manage_subscription_android_link, packageName)))
                        )
                    }
                    .setNegativeButton(R.string.manage_subscription_leave_dialog_negative, null)
                    .show()
            }

            subscriptionState == SubscriptionStateItem.SubscriptionProvider.STRIPE.value -> {
                // If there is no Stripe URL the click is silently ignored; otherwise the fragment
                // is shown in R.id.container.
                val stripeUrl = Poply.get().billingHelper().subscriptionState()?.stripeUrl() ?: return
                Poply.get().navigator().showFragment(StripeWebviewFragment.newInstance(stripeUrl),
                    R.id.container, true)
            }
        }
    }

    private fun setupFaqLink() {
        val faqText = getString(R.string.manage_subscription_faq)
        val clickableText = getString(R.string.manage_subscription_faq_clickable_text)
        val spannable = SpannableString(faqText)
        val faqSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = Poply.get().navigator().openCustomChromeTab(
                getString(R.string.manage_subscription_faq_link), clickableText)
            // The base call applies the link colour and underline; the underline and fake bold are
            // then turned off, so only the colour marks the link.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.isFakeBoldText = false
            }
        }
        // Both span ends come from the first index of clickableText, so that text must appear
        // inside faqText. For example, with "See our FAQ" and "FAQ" the span runs from 8 to 11.
        spannable.setSpan(faqSpan,
            faqText.indexOf(clickableText),
            faqText.indexOf(clickableText) + clickableText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.labelSubscriptionFaq.text = spannable
        binding.labelSubscriptionFaq.movementMethod = LinkMovementMethod.getInstance()
    }
}
