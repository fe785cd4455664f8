/*
 * Shows a web page in a WebView inside a fragment and turns the host activity's toolbar into one
 * with an up button. The URL travels in the fragment arguments. onCreateView inflates the binding
 * that every later step uses, then sets up the WebView and toolbar. onResume loads the URL, and
 * onDestroy clears the WebView and destroys it.
 */
package com.brasator.poply.feature.account.manage_subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.brasator.poply.databinding.FragmentStripeManagementBinding

class StripeWebviewFragment : Fragment() {

    lateinit var binding: FragmentStripeManagementBinding
    /** Kept in the arguments, so a fragment that the system recreates still has it. */
    var stripeUrl: String
        get() = requireArguments().getString(KEY_STRIPE_URL)!!
        set(value) { arguments = Bundle().apply { putString(KEY_STRIPE_URL, value) } }

    companion object {

        private const val KEY_STRIPE_URL = "stripeUrl"

        /**
         * Sets the URL that onResume loads.
         */
        fun newInstance(stripeUrl: String) = StripeWebviewFragment().apply {
            this.stripeUrl = stripeUrl
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentStripeManagementBinding.inflate(inflater, container, false)


        setupWebView()
        setupToolbar()

        // Without this the fragment is not offered menu items, and the up button's home item would
        // never reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        return binding.root
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupWebView() {
        binding.webLivePreview.settings.run {
            this.userAgentString = "poply-webview"
            javaScriptEnabled = true
            builtInZoomControls = false
            loadWithOverviewMode = true
        }

        binding.webLivePreview.webViewClient = object : WebViewClient() {
            // A page can finish loading after the fragment has left its activity, so the progress
            // view is only touched while still attached.
            override fun onPageFinished(view: WebView, url: String) = when (activity) {
                null -> Unit
                else -> run {
                    binding.progress.visibility = View.GONE
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the fragment loads the URL again.
        binding.webLivePreview.loadUrl(stripeUrl)

    }

    override fun onDestroy() {
        // The WebView is released before super.onDestroy.
        releaseWebView()
        super.onDestroy()
    }

    /**
     * Clears history, form data and the cache (disk files too, because of true) before destroy().
     * After that the WebView must not be used.
     */
    private fun releaseWebView() {
        binding.webLivePreview.run {
            tag = null
            clearHistory()
            removeAllViews()
            clearFormData()
            clearCache(true)
            destroy()
        }
    }
}
