/*
 * Shows one template's preview image as a tappable card and, on a tap, records the choice and
 * opens a full-view fragment. putArguments writes the edit flag, event type item, template and
 * event type string, and onCreate reads them back. Subclasses decide through storeSelection where
 * the choice is saved and through getEventFullViewTemplateFragment what opens next. The host
 * activity decides how the next fragment is shown: CreateInviteActivity also receives the image
 * view, while EditInviteActivity receives only the fragment.
 */
package com.brasator.poply.feature.event.management.design.template.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.MemoryPolicy;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.EventType;
import com.brasator.poply.data.source.remote.Template;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.domain.TemplateItem;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.old_structure.util.DimensionUtils;

public abstract class BaseEventTemplateFragment extends BaseEventTypeFragment {
    /**
     * Distinct from the inherited EVENT_TYPE key: this one holds the serialized event type item,
     * while the inherited key holds the event type string.
     */
    protected static final String KEY_EVENT_TYPE = "event type";
    private static final String TAG = BaseEventTemplateFragment.class.getSimpleName();
    private static final String KEY_TEMPLATE = "template";
    private static final String KEY_IS_IN_EDIT_MODE = "is in edit mode";
    private static final String KEY_EVENET_TYPE_NAME = "event_type_name";

    @BindView(R.id.template_image)
    protected ImageView templateImage;

    protected Template template;
    protected EventTypeItem type;
    protected boolean isInEditMode;
    private Unbinder unbinder;

    /**
     * Starts from a fresh Bundle, dropping any earlier arguments, and then setEventTypeToArguments
     * adds the string into that same Bundle. If the two steps were swapped, the string would be
     * missing from the arguments.
     */
    void putArguments(boolean isInEditMode,EventTypeItem type, TemplateItem template, String eventType) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_IN_EDIT_MODE, isInEditMode);
        args.putSerializable(KEY_EVENT_TYPE, type);
        args.putSerializable(KEY_TEMPLATE, template);
        setArguments(args);
        setEventTypeToArguments(eventType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isInEditMode = getArguments().getBoolean(KEY_IS_IN_EDIT_MODE);
            template = (Template) getArguments().getSerializable(KEY_TEMPLATE);
            // The stored item is read back as EventType and assigned only when present; otherwise
            // type keeps its current value.
            EventType type = (EventType) getArguments().getSerializable(KEY_EVENT_TYPE);
            if (type != null) {
                this.type = type;
            }
        }

        // Without a template, an event type item or an event type string the card cannot work, so
        // it backs out through the activity. getEventType() throws, rather than returning null,
        // when there are no arguments.
        if (template == null || type == null || getEventType() == null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_template, container, false);
        // Keeps the Unbinder so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where onCreate found no template and has already requested a back press.
        if (template == null) {
            return;
        }

        // Picks the preview that matches the screen's aspect ratio, scales it to fill the view
        // with a center crop, and skips the memory cache lookup.
        Poply.picasso().load(template.previewImageByRatio(DimensionUtils.getScreenRatio(getContext())))
                .fit()
                .noFade()
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(templateImage);
    }


    /**
     * The selection is stored before the activity type is checked, so a host of any other type
     * still gets it stored, but nothing opens.
     */
    @OnClick(R.id.card_template)
    void onClickedRoot() {
        //save current event type & template id to state.
        storeSelection(isInEditMode, template);

        if (getActivity() instanceof CreateInviteActivity) {
            ((CreateInviteActivity) getActivity()).navigateToFragment(getEventFullViewTemplateFragment(isInEditMode, template), true, templateImage);

        } else if (getActivity() instanceof EditInviteActivity) {
            ((EditInviteActivity) getActivity()).navigateToFragment(getEventFullViewTemplateFragment(isInEditMode, template));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset makes a second onDestroyView a no-op instead of hitting the
        // unbind exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        template = null;
        super.onDestroy();
    }

    /**
     * Called from onClickedRoot with this fragment's own edit flag and template.
     */
    protected abstract void storeSelection(boolean isInEditMode, Template template);

    /**
     * Returns the fragment shown after a tap. It receives the same values as storeSelection.
     */
    protected abstract Fragment getEventFullViewTemplateFragment(boolean isInEditMode, Template template);
}
