package com.brasator.poply.old_structure.widget.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.R;

/**
 * Draws grid lines between the cells of a GridLayoutManager list: a line under every cell and one
 * to the right of every cell that does not end its row. Full-width items such as a header get only
 * the line under them. The lines are drawn over the cells' edges and take no space.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GridDividerDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.grid_divider_line);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int size = Math.max(1, divider.getIntrinsicHeight());

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) child.getLayoutParams();

            divider.setBounds(child.getLeft(), child.getBottom() - size, child.getRight(), child.getBottom());
            divider.draw(canvas);

            if (params.getSpanIndex() + params.getSpanSize() < spanCount) {
                divider.setBounds(child.getRight() - size, child.getTop(), child.getRight(), child.getBottom());
                divider.draw(canvas);
            }
        }
    }
}
