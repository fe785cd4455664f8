/*
 * Reserves a gap below each row of a vertical RecyclerView and paints the divider drawable in it,
 * leaving the adapter's last item without one. getItemOffsets and onDraw both ask hasDivider, so
 * the space that layout reserves and the painted lines cover the same rows.
 */
package com.brasator.poply.old_structure.widget.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under each contact row. The last item (the footer of the contacts
 * list, or the last contact) gets none.
 */
public class ContactsDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public ContactsDividerItemDecoration(Context context, int dividerResId) {
        divider = ContextCompat.getDrawable(context, dividerResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, view)) {
            // Only the bottom gets space, as tall as the drawable's intrinsic height, so the line
            // sits below the row and not over its content.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // RecyclerView places the offset gap below the child's bottom margin. Adding
            // translationY keeps the line under a row that an item animation is moving.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // NO_POSITION means the view has no adapter position at the moment. Example: with 5 items,
        // positions 0 to 3 get a divider and position 4 does not.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }
}
