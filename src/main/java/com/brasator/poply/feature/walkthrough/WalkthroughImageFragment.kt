/*
 * Renders one of three walkthrough image pages, chosen by an int argument, each with its own
 * gradient, header, title and description. newInstance stores the page number, onCreateView
 * inflates the view, and setupPage posts a task that runs after layout, reads the page, measures
 * the free space and applies that page's resources. An unrecognised number falls back to the first
 * page's gradient and texts but keeps the layout's own header image.
 */
package com.brasator.poply.feature.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brasator.poply.R
import com.brasator.poply.databinding.FragmentWalkthroughImageBinding

class WalkthroughImageFragment : Fragment() {
    companion object {
        const val KEY_PAGE = "keyPage"
        const val PAGE_1 = 1
        const val PAGE_2 = 2
        const val PAGE_3 = 3
        /**
         * The page travels in the arguments Bundle so that a fragment rebuilt by the framework
         * shows the same page.
         */
        fun newInstance(page: Int): WalkthroughImageFragment {
            val data = Bundle()
            data.putInt(KEY_PAGE, page)
            return WalkthroughImageFragment().apply { arguments = data }
        }
    }

    lateinit var binding: FragmentWalkthroughImageBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalkthroughImageBinding.inflate(inflater, container, false)
        setupPage()
        return binding.root
    }

    private fun getImage1ResIdByDisplaySize(): Int =
        if (useSmallRatio()) R.drawable.header_1_small else R.drawable.header_1

    private fun getImage2ResIdByDisplaySize(): Int =
        if (useSmallRatio()) R.drawable.header_2_small else R.drawable.header_2

    private fun getImage3ResIdByDisplaySize(): Int =
        if (useSmallRatio()) R.drawable.header_3_small else R.drawable.header_3

    private fun setupPage(): Boolean {
        // This writes to the host activity's window, which every walkthrough fragment sets to the
        // same value.
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // set dynamic layout content for exact display height
        return binding.containerWalkthroughImage.post {
            // A missing argument yields -1 and lands in the else branch, as does any number other
            // than 1 to 3.
            when (arguments?.getInt(KEY_PAGE, -1)) {
                PAGE_1 -> {
                    binding.containerWalkthroughImage.setBackgroundResource(R.drawable.walkthrough_gradient_1)
                    // The size check runs before the title and description below are assigned, so
                    // it measures them with the layout's initial text and measures the header with
                    // its initial image.
                    binding.imageHeader.setImageResource(getImage1ResIdByDisplaySize())
                    binding.outTitle.text = getString(R.string.walkthrough_1_title)
                    binding.outDescription.text = getString(R.string.walkthrough_description_1)
                }
                PAGE_2 -> {
                    binding.containerWalkthroughImage.setBackgroundResource(R.drawable.walkthrough_gradient_2)
                    binding.imageHeader.setImageResource(getImage2ResIdByDisplaySize())
                    binding.outTitle.text = getString(R.string.walkthrough_2_title)
                    binding.outDescription.text = getString(R.string.walkthrough_description_2)
                }
                PAGE_3 -> {
                    binding.containerWalkthroughImage.setBackgroundResource(R.drawable.walkthrough_gradient_3)
                    binding.imageHeader.setImageResource(getImage3ResIdByDisplaySize())
                    binding.outTitle.text = getString(R.string.walkthrough_3_title)
                    binding.outDescription.text = getString(R.string.walkthrough_description_3)
                }
                else -> {
                    binding.containerWalkthroughImage.setBackgroundResource(R.drawable.walkthrough_gradient_1)
                    binding.outTitle.text = getString(R.string.walkthrough_1_title)
                    binding.outDescription.text = getString(R.string.walkthrough_description_1)
                }
            }
        }
    }

    /**
     * Free height is the container minus the header, title, description, bottom padding and the
     * description's bottom margin, all in pixels. Example: 1800 - 1200 - 150 - 300 - 48 = 102, and
     * subtracting a 40 margin gives 62, which is under 64, so the small images are used.
     */
    private fun useSmallRatio(): Boolean {
        val height = binding.run {
            containerWalkthroughImage.height - imageHeader.height - outTitle.height - outDescription.height - containerWalkthroughImage.paddingBottom
        }
        val marginBottom: Int = (binding.outDescription.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        return (height - marginBottom < 64)
    }
}
