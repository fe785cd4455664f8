/*
 * Shows a remote page in a WebView, with a progress indicator that is visible while a page loads.
 * setupWebview runs during onCreateView, so the first load starts as soon as the view is built.
 * canGoBack and goBack expose the WebView's history to the hosting activity and rely on the
 * binding, so they must only be called after onCreateView has set it.
 */
package com.brasator.poply.feature.whatsnew

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.brasator.poply.R
import com.brasator.poply.databinding.FragmentWhatsnewBinding
import com.brasator.poply.feature.home.HomeActivity

class WhatsNewFragment : Fragment() {

    companion object {
        fun newInstance(): WhatsNewFragment {
            return WhatsNewFragment()
        }
    }

    lateinit var binding: FragmentWhatsnewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWhatsnewBinding.inflate(inflater, container, false)
        setupWebview()

        return binding.root
    }

    private fun setupWebview() = with(binding) {
        webView.settings.apply {
            // Replaces the whole default user agent with this fixed value, so page requests carry
            // only this string.
            userAgentString = "poply-webview"
            javaScriptEnabled = true
            builtInZoomControls = false
            loadWithOverviewMode = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progress.isVisible = true
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Hidden after every finished load, including back navigation, pairing with the
                // show in onPageStarted.
                progress.isVisible = false

                (activity as? HomeActivity)?.checkToolbarAction()

                super.onPageFinished(view, url)
            }
        }

        binding.webView.loadUrl(getString(R.string.whats_new_url))
    }

    fun canGoBack(): Boolean {
        return binding.webView.canGoBack()
    }

    fun goBack() {
        binding.webView.goBack()
    }
}
