/*
 * Shows one purchase that arrives as a serializable intent extra. If the extra is missing or has
 * another type, the activity closes without showing anything. Otherwise it fills the toolbar
 * title, image, title, date, price and payment provider from the item.
 */
package com.brasator.poply.feature.account.purchases

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso
import com.brasator.poply.R
import com.brasator.poply.application.Poply
import com.brasator.poply.databinding.ActivityPurchaseDetailBinding
import com.brasator.poply.domain.PurchaseHistoryItem
import com.brasator.poply.old_structure.util.DateFormatUtil

import java.util.Locale

class PurchaseDetailActivity : AppCompatActivity() {

    lateinit var purchaseHistoryItem: PurchaseHistoryItem
    lateinit var binding: ActivityPurchaseDetailBinding

    companion object {
        /**
         * Intent extra key under which callers must put a PurchaseHistoryItem.
         */
        const val KEY_PAYMENT = "keyPayment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = intent.getSerializableExtra(KEY_PAYMENT)

        // The type check also rejects a null extra. purchaseHistoryItem and binding are set only
        // in this branch, so the setup calls must stay inside it.
        if (model is PurchaseHistoryItem) {
            purchaseHistoryItem = model

            binding = ActivityPurchaseDetailBinding.inflate(layoutInflater)

            setContentView(binding.root)

            Poply.get().navigator().setActivity(this)
            setupToolbar()
            setupDetail()
        } else {
            finish()
        }
    }

    private fun setupToolbar() = with(binding) {
        setSupportActionBar(toolbar)

        supportActionBar?.title = purchaseHistoryItem.inviteTitleTx.toUpperCase(Locale.getDefault())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupDetail() = with(binding) {
        // With a null or blank URL no load is started, and the image view keeps whatever the
        // layout gives it.
        if (!purchaseHistoryItem.eventTypeTemplateImageUrl.isNullOrBlank()) {
            Picasso.get().load(purchaseHistoryItem.eventTypeTemplateImageUrl).fit().centerCrop().into(imagePurchasedInvite)
        }
        outPurchaseTitle.text = purchaseHistoryItem.inviteTitleTx
        outPurchaseDateText.text = DateFormatUtil.getFormattedPurchaseDetailDate(purchaseHistoryItem.createDttm)

        // With no price text, the raw price is formatted into the placeholder string.
        if (purchaseHistoryItem.priceText.isNullOrBlank()) {
            outPurchasePriceText.text = getString(R.string.purchase_detail_price_placeholder, purchaseHistoryItem.price)
        } else {
            // API 24 and up use the overload that takes flags. Older versions use the
            // single-argument call.
            outPurchasePriceText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Strips a leading [" and a trailing "] only when both are present. For example,
                // ["<b>5</b>"] becomes <b>5</b>, which is then rendered as HTML.
                Html.fromHtml(purchaseHistoryItem.priceText.removeSurrounding("[\"", "\"]"), Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(purchaseHistoryItem.priceText.removeSurrounding("[\"", "\"]"))
            }
        }

        outPurchasePaymentText.text = purchaseHistoryItem.providerTx
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
