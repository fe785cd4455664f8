/*
 * Shows one premium feature page. newInstance stores a Feature in the fragment's arguments, and
 * onCreateView inflates the layout, reads the Feature back and picks the matching image and
 * description.
 */
package com.brasator.poply.feature.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.brasator.poply.R
import com.brasator.poply.databinding.FragmentPremiumFeatureBinding

class PremiumFeatureFragment : Fragment() {

    companion object {

        /**
         * Keeping the feature in arguments instead of a field lets it survive when the framework
         * recreates the fragment.
         */
        fun newInstance(featureState: Feature): PremiumFeatureFragment {
            return PremiumFeatureFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(KEY_FEATURE, featureState)
                }
            }
        }

        const val KEY_FEATURE = "key_feature"
    }

    lateinit var binding: FragmentPremiumFeatureBinding
    /**
     * Set in onCreateView from the arguments; reading it before then throws.
     */
    lateinit var featureState: Feature


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium_feature, container, false)
        // Cast to a non-null Feature, so a fragment created without newInstance fails here.
        featureState = arguments?.getSerializable(KEY_FEATURE) as Feature
        setupPage()

        return binding.root
    }

    private fun setupPage() {
        // Any new Feature value needs its own branch here to get an image and text.
        when (featureState) {
            Feature.PHOTOS -> {
                binding.imagePremiumFeature.setImageResource(R.drawable.premium_photos_videos)
                binding.outPremiumFeature.setText(R.string.go_premium_photos_feature_description)
            }
            Feature.GUESTS -> {
                binding.imagePremiumFeature.setImageResource(R.drawable.premium_invites)
                binding.outPremiumFeature.setText(R.string.go_premium_guests_feature_description)
            }
            Feature.THEMES -> {
                binding.imagePremiumFeature.setImageResource(R.drawable.premium_themes)
                binding.outPremiumFeature.setText(R.string.go_premium_themes_feature_description)
            }
        }
    }

    enum class Feature {
        PHOTOS,
        GUESTS,
        THEMES
    }
}
