/*
 * Connects the rating layout's three clickable views to the fragment's click methods and detaches
 * them again. The constructor looks up each view by id, keeps it in a field and installs a
 * debouncing click listener. unbind may run only once; after that the fields are cleared.
 */
package com.brasator.poply.feature.rating;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RatingFragment_ViewBinding implements Unbinder
{
    private RatingFragment target;

    private View view2131296506;
    private View view2131296497;
    private View view2131296323;

    public RatingFragment_ViewBinding(final RatingFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the inflated layout, and the string names
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onClickedPositiveButton'");
        view2131296506 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedPositiveButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onClickedNegativeButton'");
        view2131296497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedNegativeButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_close, "method 'onClickedClose'");
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickedClose();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A second unbind call fails here, because the first call cleared target.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners stops the anonymous listeners, which capture the fragment, from
        // keeping it reachable through the views.
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131296497.setOnClickListener(null);
        view2131296497 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
    }
}
