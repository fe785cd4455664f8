/*
 * Hosts the what's-new web page: onCreate inflates the layout, registers itself with the app
 * navigator, sets up a toolbar with an up arrow and places a fresh WhatsNewFragment in the
 * container. Both the up arrow and the back action go first to the fragment's web history, so the
 * activity closes only once the page has nothing left to go back to.
 */
package com.brasator.poply.feature.whatsnew

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.brasator.poply.R
import com.brasator.poply.application.Poply
import com.brasator.poply.databinding.ActivityWhatsnewBinding
import java.util.Locale

class WhatsNewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWhatsnewBinding
    private lateinit var whatsNewFragment: WhatsNewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWhatsnewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Poply.get().navigator().setActivity(this)

        setupToolbar()

        whatsNewFragment = WhatsNewFragment.newInstance()

        val navigator = Poply.get().navigator()
        navigator.showFragment(whatsNewFragment, R.id.container_whatsnew, false)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.whats_new_title).uppercase(Locale.getDefault())
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Routed through onBackPressed so the up arrow steps back through web history the same
            // way the back key does.
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (whatsNewFragment.canGoBack()) {
            whatsNewFragment.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
