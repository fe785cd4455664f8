/*
 * Shows the first walkthrough page and swaps its header for a smaller image when the screen leaves
 * little room. After the window is set to draw under the system bars, the check is posted so that
 * the views are measured after layout.
 */
package com.brasator.poply.feature.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brasator.poply.R
import com.brasator.poply.databinding.FragmentWalkthroughIntroBinding

class WalkthroughIntroFragment : Fragment() {
    companion object {
        fun newInstance(): WalkthroughIntroFragment = WalkthroughIntroFragment()
    }

    lateinit var binding: FragmentWalkthroughIntroBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalkthroughIntroBinding.inflate(inflater, container, false)
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // set dynamic layout content for exact display height
        binding.containerWalkthrough.post {
            binding.imageHeader.setImageResource(getImageResIdByDisplayRatio())
        }
        return binding.root
    }

    private fun getImageResIdByDisplayRatio(): Int {
        return if (useSmallRatio()) R.drawable.header_intro_small
        else R.drawable.header_intro;
    }

    /**
     * There is no description on this page. The free height is the container minus the header,
     * title and bottom padding, less the title's bottom margin, and a value under 64 px selects
     * the small header.
     */
    private fun useSmallRatio(): Boolean {
        val height = binding.run {
            containerWalkthrough.height - imageHeader.height - outTitle.height - containerWalkthrough.paddingBottom
        }
        val marginBottom: Int = (binding.outTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        return (height - marginBottom < 64)
    }
}
