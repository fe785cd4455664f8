/*
 * Shows the last walkthrough page, a static header image above an animated one, and uses smaller
 * variants on short screens. After the window is set to draw under the system bars, a posted task
 * measures the laid-out views. If fewer than 64 px would remain, it swaps in the small header and
 * gives the animated view a flatter ratio.
 */
package com.brasator.poply.feature.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.brasator.poply.R
import com.brasator.poply.databinding.FragmentWalkthroughGifBinding

class WalkthroughGifFragment : Fragment() {
    companion object {
        fun newInstance(): WalkthroughGifFragment = WalkthroughGifFragment()
    }

    lateinit var binding: FragmentWalkthroughGifBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalkthroughGifBinding.inflate(inflater, container, false)
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // set dynamic layout content for exact display height
        binding.containerWalkthrough.post {
            binding.imageHeader.setImageResource(getImageResIdByDisplaySize())
            binding.gifHeader.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // ConstraintLayout ratios read as width:height, so "1:0.85" makes the animated
                // view 85% as tall as it is wide instead of square.
                dimensionRatio = getDimenstionRatioByDisplaySize()
            }
        }
        return binding.root
    }

    private fun getDimenstionRatioByDisplaySize() = if (useSmallRatio()) "1:0.85" else "1:1"

    private fun getImageResIdByDisplaySize() =  if (useSmallRatio()) R.drawable.header_4_small else R.drawable.header_4
    private fun useSmallRatio(): Boolean {
        val height = binding.run {
            containerWalkthrough.height - imageHeader.height - outTitle.height - outDescription.height - containerWalkthrough.paddingBottom
        }
        val marginBottom: Int = (binding.outDescription.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        return (height - marginBottom < 64)
    }
}
