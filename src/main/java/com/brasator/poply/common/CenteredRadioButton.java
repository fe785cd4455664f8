/*
 * A radio button that shows an optional drawable inline with its label. The drawable comes from
 * index 0 of the CenteredRadioButton styleable and is placed as an ImageSpan over a leading space
 * that setText adds to every label. State changes and jumps are forwarded to that drawable, and
 * verifyDrawable accepts it, so state-list or animated drawables redraw along with the button.
 */
package com.brasator.poply.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.brasator.poply.R;

public class CenteredRadioButton extends AppCompatRadioButton {
    private ImageSpan imageSpan;
    private Drawable drawable;

    public CenteredRadioButton(Context context) {
        super(context);
        init(context, null, -1);
    }

    public CenteredRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public CenteredRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenteredRadioButton, defStyleAttr, 0);
            this.drawable = a.getDrawable(0);
            a.recycle();
        }

        if (this.drawable != null) {
            this.imageSpan = new ImageSpan(this.drawable, ImageSpan.ALIGN_BASELINE);
            // ImageSpan sizes itself from the drawable's bounds, so the intrinsic size has to be
            // set before the span is measured.
            this.drawable.setBounds(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
            // The superclass constructor already called the overridden setText, so the text
            // already has a leading space. For example, "Yes" was stored as " Yes". Here it is
            // trimmed back to "Yes", and setText turns it into " Yes" again, now with the span in
            // place, instead of "  Yes".
            CharSequence text = getText();
            setText(text.length() > 0 && text.charAt(0) == ' ' ? text.subSequence(1, text.length()) : text);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every label gains exactly one leading space, and the span covers only index 0 to 1,
        // which is that space. As a result, getText always returns the text with the space.
        SpannableString ss = new SpannableString(" " + text);
        ss.setSpan(this.imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        super.setText(ss, type);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        if (this.drawable != null) {
            this.drawable.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (this.drawable != null) {
            this.drawable.setState(getDrawableState());
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Returning true for the own drawable lets its invalidations redraw this view, which is
        // needed because the drawable lives in a span rather than in a compound drawable slot.
        if (this.drawable != null) {
            return super.verifyDrawable(who) || (who == this.drawable);
        }

        return super.verifyDrawable(who);
    }
}
