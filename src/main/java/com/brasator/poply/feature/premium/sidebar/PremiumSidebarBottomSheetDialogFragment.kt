/*
 * Shows a bottom sheet dialog that expands to nearly the full screen height, locks itself so it
 * cannot be dragged or cancelled, and fills in premium offer texts from two price strings and a
 * recipient limit. onCreateDialog inflates the layout, wires the clicks, configures the behavior
 * and flips the premium description once. onStart then forces the expanded state and applies the
 * same sizing and text setup that the expanded-state callback applies. onResume pushes a sheet
 * that is still settling to expanded. The go-premium button dismisses the dialog and then runs the
 * supplied callback.
 */
package com.brasator.poply.feature.premium.sidebar

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brasator.poply.R
import com.brasator.poply.common.TextUtil
import com.brasator.poply.data.source.settings.UserSettings
import com.brasator.poply.databinding.BottomSheetPremiumSidebarBinding
import com.brasator.poply.old_structure.util.StatusBarUtils

/**
 * The two prices are placed into the premium description HTML, and onStartInvitation runs only
 * from the go-premium button, after dismiss.
 */
class PremiumSidebarBottomSheetDialogFragment(
    private val priceOneTime: String,
    private val priceSubscription: String,
    val onStartInvitation: () -> Unit
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog, so every later callback and lifecycle method relies on that
     * having run first.
     */
    private lateinit var binding: BottomSheetPremiumSidebarBinding
    /**
     * Set at the end of setupBehaviour; onStart and onResume read it and would throw if it were
     * not yet initialized.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    companion object {
        fun newInstance(
            priceOneTime: String,
            priceSubscription: String,
            onStartInvitation: () -> Unit
        ): PremiumSidebarBottomSheetDialogFragment {
            // The bundle stays empty; the prices and callback reach the fragment only through its
            // constructor fields.
            val args = Bundle()
            val fragment = PremiumSidebarBottomSheetDialogFragment(
                priceOneTime,
                priceSubscription,
                onStartInvitation
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding =
            BottomSheetPremiumSidebarBinding.bind(
                View.inflate(context, R.layout.bottom_sheet_premium_sidebar, null)
            )
        dialog.setContentView(binding.root)
        setupClicks()
        setupBehaviour(dialog.behavior)
        // Flips the premium description from whatever visibility the layout gives it and rotates
        // its indicator to match, before the sheet is shown.
        toggleExpandableView(
            binding.actionPremiumExpandPremium,
            binding.outPremiumDescriptionPremium
        )
        return dialog
    }

    private fun setupBehaviour(behavior: BottomSheetBehavior<FrameLayout>) {
        // With fit-to-contents off, the sheet can grow to the height set later. -1 is
        // BottomSheetBehavior.PEEK_HEIGHT_AUTO. Non-hideable stops it from being swiped away.
        behavior.isFitToContents = false
        behavior.peekHeight = -1
        behavior.isHideable = false
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Once expanded, the sheet is locked: no back or outside-tap cancel, and no
                    // dragging back down.
                    isCancelable = false
                    behavior.isDraggable = false

                    val sheetContainer = binding.sheetContainer
                    binding.scrollView.layoutParams.height = 0
                    sheetContainer.setPaddingRelative(0, 0, 0, 0)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val displayCutout = activity?.window?.decorView?.rootWindowInsets?.displayCutout
                        // With a cutout the full display height is used; otherwise the status bar
                        // height is subtracted, e.g. 2400 px minus an 80 px status bar gives 2320
                        // px.
                        val heightPixels = if (displayCutout != null) {
                            // App is displaying behind cutout, fullscreen experience
                            Resources.getSystem().displayMetrics.heightPixels
                        } else {
                            // App is not displaying behind cutout, avoid overlap with status bar
                            Resources.getSystem().displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight(
                                sheetContainer.context,
                            )
                        }
                        sheetContainer.layoutParams.height = heightPixels
                    } else {
                        sheetContainer.layoutParams.height =
                            Resources.getSystem().displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight(
                                sheetContainer.context,
                            )
                    }

                    // The new height is written into the existing layout params, so a layout pass
                    // must be requested for it to apply.
                    sheetContainer.requestLayout()
                    showFullScreenOverlay()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        // Kept so onStart and onResume can drive the sheet state outside the callback.
        this.bottomSheetBehavior = behavior
    }

    /**
     * May run more than once, from onStart and from the expanded callback; each run simply
     * reassigns the same visibilities, texts and margin.
     */
    private fun showFullScreenOverlay() {
        binding.toolbar.visibility = View.VISIBLE
        binding.containerFullScreenInfo.visibility = View.VISIBLE

        binding.outPremiumDescription.text =
            getString(R.string.premium_overlay_description_fullscreen)

        // The drawable is passed with "#" as the marker to place it in the sidebar info string.
        binding.outPremiumSidebarInfo.text =
            TextUtil.replaceTextWithImage(
                context,
                R.drawable.ic_squirt_top_of_screen,
                getString(R.string.premium_overlay_sidebar_info),
                "#"
            )

        // From API 24 the flagged Html.fromHtml overload is used; older versions fall back to the
        // deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.outPremiumDescriptionPremium.text =
                Html.fromHtml(
                    getString(
                        R.string.premium_overlay_premium_description,
                        priceOneTime,
                        priceSubscription
                    ), Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            @Suppress("DEPRECATION")
            binding.outPremiumDescriptionPremium.text =
                Html.fromHtml(
                    getString(
                        R.string.premium_overlay_premium_description,
                        priceOneTime,
                        priceSubscription
                    )
                )
        }

        // The free-tier text is formatted with the recipient limit read from UserSettings.
        binding.outPremiumDescriptionFree.text =
            getString(
                R.string.premium_overlay_free_description,
                UserSettings.getMaxRecipientLimit(context)
            )

        binding.actionGoPremium.text =
            getString(R.string.premium_overlay_go_premium_sidebar_info)

        (binding.actionGoPremium.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            resources.getDimension(R.dimen.margin_medium).toInt()
    }

    private fun setupClicks() {
        // The dialog is dismissed before the callback runs, so whatever the callback opens does
        // not appear under this sheet.
        binding.actionGoPremium.setOnClickListener {
            dismiss()
            onStartInvitation.invoke()
        }
        binding.actionClose.setOnClickListener {
            dismiss()
        }
        // Each title forwards to its expand button, so tapping the title or the arrow goes through
        // the same toggle.
        binding.outPremiumTitlePremium.setOnClickListener {
            binding.actionPremiumExpandPremium.performClick()
        }
        binding.actionPremiumExpandPremium.setOnClickListener {
            toggleExpandableView(it, binding.outPremiumDescriptionPremium)
        }
        binding.outPremiumTitleFree.setOnClickListener {
            binding.actionPremiumExpandFree.performClick()
        }
        binding.actionPremiumExpandFree.setOnClickListener {
            toggleExpandableView(it, binding.outPremiumDescriptionFree)
        }
    }

    /**
     * Both visibility checks happen before the flip: a visible description animates the indicator
     * from 180 to 0 degrees and is then hidden, while a hidden one animates from 0 to 180 and is
     * shown, each over 500 ms.
     */
    private fun toggleExpandableView(expandIndicator: View, expandableDescription: TextView) {
        if (expandableDescription.visibility == View.VISIBLE) {
            ObjectAnimator.ofFloat(expandIndicator, "rotationX", 180f, 0f).apply {
                duration = 500L
            }.apply {
                start()
            }
        } else {
            ObjectAnimator.ofFloat(expandIndicator, "rotationX", 0f, 180f).apply {
                duration = 500L
            }.apply {
                start()
            }
        }
        expandableDescription.visibility =
            if (expandableDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Applies the same lock and full-height sizing as the expanded-state callback directly, so the
     * layout is correct even if that callback does not fire, for example when the sheet is already
     * expanded.
     */
    override fun onStart() {
        super.onStart()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isDraggable = false
        isCancelable = false
        val sheetContainer = binding.sheetContainer
        binding.scrollView.layoutParams.height = 0
        sheetContainer.setPaddingRelative(0, 0, 0, 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val displayCutout = activity?.window?.decorView?.rootWindowInsets?.displayCutout
            val heightPixels = if (displayCutout != null) {
                // App is displaying behind cutout, fullscreen experience
                Resources.getSystem().displayMetrics.heightPixels
            } else {
                // App is not displaying behind cutout, avoid overlap with status bar
                Resources.getSystem().displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight(
                    sheetContainer.context,
                )
            }
            sheetContainer.layoutParams.height = heightPixels
        } else {
            sheetContainer.layoutParams.height =
                Resources.getSystem().displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight(
                    sheetContainer.context,
                )
        }

        sheetContainer.requestLayout()
        showFullScreenOverlay()
    }

    override fun onResume() {
        super.onResume()
        // A sheet left mid-settle on resume is asked to expand again, which also brings it back to
        // the locked full-height layout.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
