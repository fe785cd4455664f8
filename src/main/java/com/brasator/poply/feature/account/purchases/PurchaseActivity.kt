/*
 * Lists the user's purchases as the View side of PurchaseContract, with pull-to-refresh and an
 * empty-state view. The presenter is attached in onResume and detached in onPause, so its
 * callbacks reach this activity only while it is resumed. Swipe-to-refresh and item taps go to the
 * presenter. Each delivered list replaces the adapter's whole contents.
 */
package com.brasator.poply.feature.account.purchases

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.brasator.poply.R
import com.brasator.poply.application.Poply
import com.brasator.poply.databinding.ActivityPurchasesListBinding
import com.brasator.poply.domain.PurchaseHistoryItem

import java.util.Locale

class PurchaseActivity :
        AppCompatActivity(),
        PurchaseContract.View {

    lateinit var binding: ActivityPurchasesListBinding
    lateinit var adapter: PurchaseAdapter
    /**
     * Created together with the activity, so each activity instance has its own presenter.
     */
    private val presenter: PurchaseContract.Presenter = PurchasePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPurchasesListBinding.inflate(layoutInflater)

        setContentView(binding.root)

        Poply.get().navigator().setActivity(this)

        setupToolbar()
        setupList()
    }

    private fun setupToolbar() = with(binding) {
        setSupportActionBar(toolbar)

        // The title is upper-cased using the device's default locale.
        supportActionBar?.title = getString(R.string.purchase_list_title).toUpperCase(Locale.getDefault())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupList() = with(binding) {
        listPurchases.layoutManager = LinearLayoutManager(this@PurchaseActivity)
        // Taps are passed on to openPurchase with the tapped item.
        adapter = PurchaseAdapter(onPurchaseClicked = { presenter.openPurchase(it) })
        listPurchases.adapter = adapter

        // The swipe only asks for a reload. The spinner stops only when the presenter calls
        // showProgress(false).
        refreshPurchases.setOnRefreshListener { presenter.loadPurchases() }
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

    override fun onResume() {
        super.onResume()

        presenter.takeView(this)
    }

    override fun onPause() {
        // Detached before super.onPause, so results that arrive while paused are not delivered to
        // this view.
        presenter.dropView()

        super.onPause()
    }

    /**
     * Clears the list and then adds all, so an empty result empties the list. Showing the
     * empty-state view is left to showPurchaseEmpty.
     */
    override fun purchaseLoaded(purchases: List<PurchaseHistoryItem>) {
        adapter.data.clear()
        adapter.data.addAll(purchases)
        adapter.notifyDataSetChanged()
    }

    override fun showProgress(show: Boolean) {
        binding.refreshPurchases.isRefreshing = show
    }

    /**
     * The two views are always in opposite states. true hides the list and shows the placeholder,
     * and false does the reverse.
     */
    override fun showPurchaseEmpty(showEmpty: Boolean) = with(binding) {
        listPurchases.visibility = if (showEmpty) View.GONE else View.VISIBLE
        outPurchasesEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
    }

}
