/*
 * Binding for the create screen. super binds the shared fields and the reset button first. Then
 * the go-premium image is bound, and back, done and go-premium each get a debounced listener
 * calling the fragment's handler. unbind clears these before delegating to super, which clears the
 * shared fields and rejects a second call.
 */
package com.brasator.poply.feature.event.custom_themes;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class CreateCustomThemesFragment_ViewBinding extends BaseCustomThemesFragment_ViewBinding {
    /**
     * Typed to the subclass and checked on its own, so this level's unbind also fails on a second
     * call.
     */
    private CreateCustomThemesFragment target;

    private View view2131296339;
    private View view2131296451;
    private View view2131296472;

    public CreateCustomThemesFragment_ViewBinding(final CreateCustomThemesFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.action_go_premium, "field 'goPremiumItem' and method 'onClickedGoPremium'");
        target.goPremiumItem = Utils.castView(view, R.id.action_go_premium, "field 'goPremiumItem'", ImageView.class);
        view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedGoPremium();
            }
        });
        // Back and done are bound only for clicks, so no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickedCancel'");
        view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClickedDone'");
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedDone();
            }
        });
    }

    @Override
    public void unbind() {
        CreateCustomThemesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goPremiumItem = null;

        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;

        // super runs last; it nulls the base target and the shared fields.
        super.unbind();
    }
}
