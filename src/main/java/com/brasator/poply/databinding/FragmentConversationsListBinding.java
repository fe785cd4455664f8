/*
 * Gives typed access to the conversations list screen's widgets, following the same
 * inflate-then-bind path. One child, container_section, is not stored as a view: bind passes it to
 * AdapterSectionBinding.bind and keeps the returned binding. All lookups must succeed before the
 * constructor runs. A missing id ends the process with a NullPointerException that names the
 * resource.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentConversationsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNewMessage;

  /**
   * Holds a binding object rather than a widget. Views inside container_section are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final AdapterSectionBinding containerSection;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextView labelInformation;

  @NonNull
  public final RecyclerView listMessages;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentConversationsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNewMessage, @NonNull AdapterSectionBinding containerSection,
      @NonNull ConstraintLayout emptyView, @NonNull TextView labelInformation,
      @NonNull RecyclerView listMessages, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.btnNewMessage = btnNewMessage;
    this.containerSection = containerSection;
    this.emptyView = emptyView;
    this.labelInformation = labelInformation;
    this.listMessages = listMessages;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the result is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step rather than left to the inflater. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_conversations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves id set to the lookup that failed, and the throw after the block reports
    // it. Because order is fixed, the earliest missing id in this sequence is the one named.
    missingId: {
      id = R.id.btn_new_message;
      TextView btnNewMessage = rootView.findViewById(id);
      if (btnNewMessage == null) {
        break missingId;
      }

      id = R.id.container_section;
      // Fetched as a plain View because only the nested binding is kept, not the view itself.
      View containerSection = rootView.findViewById(id);
      if (containerSection == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // raises leaves this method directly instead of going through the missingId path.
      AdapterSectionBinding binding_containerSection = AdapterSectionBinding.bind(containerSection);

      id = R.id.empty_view;
      ConstraintLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.label_information;
      TextView labelInformation = rootView.findViewById(id);
      if (labelInformation == null) {
        break missingId;
      }

      id = R.id.list_messages;
      RecyclerView listMessages = rootView.findViewById(id);
      if (listMessages == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // No separate root field exists here: the cast LinearLayout is stored only as rootView. A
      // top view of another type throws ClassCastException.
      return new FragmentConversationsListBinding((LinearLayout) rootView, btnNewMessage,
          binding_containerSection, emptyView, labelInformation, listMessages, refresh);
    }
    // Converts the failed id into its resource name for the message, e.g. a name ending in
    // id/refresh when the swipe layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
