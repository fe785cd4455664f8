/*
 * Shows the free-versus-premium comparison screen: it inflates its layout, fills one feature row's
 * description with the recipient limit read from UserSettings, and wires two buttons. Close ends
 * the hosting activity through the app navigator with result code 1. Back hands off to the
 * activity's own back handling.
 */
package com.brasator.poply.feature.premium.freevspremium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brasator.poply.R
import com.brasator.poply.application.Poply
import com.brasator.poply.data.source.settings.UserSettings
import com.brasator.poply.databinding.FragmentFreeVsPremiumBinding

class FreeVsPremiumFragment : Fragment() {

    lateinit var binding: FragmentFreeVsPremiumBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFreeVsPremiumBinding.inflate(inflater, container, false)

        // The limit is read once, at view creation, so the text is not refreshed while the view
        // lives.
        binding.enumerationGuests.setDescription(getString(
            R.string.free_vs_premium_feature_7,
            UserSettings.getMaxRecipientLimit(context)
        ))

        setupClicks()

        return binding.root
    }

    private fun setupClicks() {
        binding.run {
            actionClose.setOnClickListener {
                Poply.get().navigator().closeCurrentActivityWithResult(1, null)
            }

            actionBack.setOnClickListener { this@FreeVsPremiumFragment.activity?.onBackPressed() }
        }
    }

    companion object {
        fun newInstance() = FreeVsPremiumFragment()
    }
}
