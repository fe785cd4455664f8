/*
 * Gives typed access to the conversation detail screen's widgets. An inflate call builds the
 * layout tree and hands its top view to bind. bind looks up each required child by id and returns
 * one object that holds all of them. Callers reach the whole tree through getRoot and each widget
 * through a public final field, set once in the constructor. bind stops at the first absent view
 * and throws, so a returned binding never has a null field.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentConversationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSend;

  @NonNull
  public final ConstraintLayout containerNewMessage;

  @NonNull
  public final FrameLayout containerSend;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView outConversationDescription;

  @NonNull
  public final EditText outMessage;

  @NonNull
  public final ProgressBar progressConversation;

  @NonNull
  public final ProgressBar progressSend;

  /**
   * The same object as rootView: bind fills both from one cast of the passed view, which gives
   * callers a public field for it.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentConversationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionSend, @NonNull ConstraintLayout containerNewMessage,
      @NonNull FrameLayout containerSend, @NonNull View line, @NonNull RecyclerView list,
      @NonNull TextView outConversationDescription, @NonNull EditText outMessage,
      @NonNull ProgressBar progressConversation, @NonNull ProgressBar progressSend,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.actionSend = actionSend;
    this.containerNewMessage = containerNewMessage;
    this.containerSend = containerSend;
    this.line = line;
    this.list = list;
    this.outConversationDescription = outConversationDescription;
    this.outMessage = outMessage;
    this.progressConversation = progressConversation;
    this.progressSend = progressSend;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always false here and happens in the next step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still holding the id
    // that was searched for, while a full pass returns from inside the block. Lookups run in a
    // fixed order, so if both action_send and list are absent, only action_send is reported.
    missingId: {
      id = R.id.action_send;
      // findViewById checks rootView and its descendants, and the generic result is cast on
      // assignment. A view with this id but another type throws ClassCastException instead of
      // taking the missingId path.
      TextView actionSend = rootView.findViewById(id);
      if (actionSend == null) {
        break missingId;
      }

      id = R.id.container_new_message;
      ConstraintLayout containerNewMessage = rootView.findViewById(id);
      if (containerNewMessage == null) {
        break missingId;
      }

      id = R.id.container_send;
      FrameLayout containerSend = rootView.findViewById(id);
      if (containerSend == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.out_conversation_description;
      TextView outConversationDescription = rootView.findViewById(id);
      if (outConversationDescription == null) {
        break missingId;
      }

      id = R.id.out_message;
      EditText outMessage = rootView.findViewById(id);
      if (outMessage == null) {
        break missingId;
      }

      id = R.id.progress_conversation;
      ProgressBar progressConversation = rootView.findViewById(id);
      if (progressConversation == null) {
        break missingId;
      }

      id = R.id.progress_send;
      ProgressBar progressSend = rootView.findViewById(id);
      if (progressSend == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed, so the cast and the constructor call never
      // see a null widget.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentConversationDetailBinding((LinearLayout) rootView, actionSend,
          containerNewMessage, containerSend, line, list, outConversationDescription, outMessage,
          progressConversation, progressSend, root);
    }
    // Turns the integer id into its full resource name so the message names the view. A missing
    // out_message yields a name ending in id/out_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
