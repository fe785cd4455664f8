/*
 * Shows a payment confirmation bottom sheet that the user cannot swipe away or cancel. The layout
 * is built in onCreateDialog, not onCreateView. There it is inflated with data binding, the
 * fragment is set as its binding variable, and clicks and sheet behaviour are configured before
 * the dialog is returned. onStart then expands the sheet and sizes its container to the screen
 * height. Both buttons only dismiss, and every dismissal runs the onDismissed callback.
 */
package com.brasator.poply.feature.premium.payment_confirmation

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brasator.poply.R
import com.brasator.poply.databinding.BottomSheetPaymentConfirmationBinding
import com.brasator.poply.old_structure.util.StatusBarUtils

class PaymentConfirmationBottomSheetDialogFragment(
    val isSubscription: Boolean,
    private val onDismissed: () -> Unit
) : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetPaymentConfirmationBinding
    /**
     * Set in setupBehaviour during onCreateDialog. onStart can use it because the dialog is always
     * created before the fragment starts.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    companion object {
        fun newInstance(
            isSubscription: Boolean,
            onDismissed: () -> Unit
        ) = PaymentConfirmationBottomSheetDialogFragment(isSubscription, onDismissed)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_payment_confirmation, null, false)
        binding.binding = this
        dialog.setContentView(binding.root)
        setupClicks()
        setupBehaviour(dialog.behavior)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here because the view lifecycle owner is not yet available when onCreateDialog runs.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun setupBehaviour(behavior: BottomSheetBehavior<FrameLayout>) {
        behavior.apply {
            // With fit-to-contents, hiding and dragging all off, the sheet moves only through
            // code, as in onStart.
            isFitToContents = false
            peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            isHideable = false
            isDraggable = false
        }
        // Stops back presses and outside touches from dismissing, so only the two buttons close
        // the sheet.
        isCancelable = false
        bottomSheetBehavior = behavior
    }

    private fun setupClicks() {
        binding.run {
            actionClose.setOnClickListener {
                dismiss()
            }

            actionPaymentConfirmationContinue.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        bottomSheetBehavior.apply {
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.sheetContainer.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // With a display cutout the container gets the full screen height. Otherwise the
                // status bar is subtracted: a 2400 px screen with an 80 px status bar gives 2320
                // px. Below API 28 the cutout cannot be queried, so the status bar is always
                // subtracted.
                it.layoutParams.height = if (activity?.window?.decorView?.rootWindowInsets?.displayCutout != null) {
                    Resources.getSystem().displayMetrics.heightPixels
                } else {
                    Resources.getSystem().displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight(it.context)
                }
            } else {
                it.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight(it.context)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Invoked before super, so the callback runs whichever button caused the dismissal.
        onDismissed.invoke()
        super.onDismiss(dialog)
    }
}
