/*
 * Binds the dream_poem_list_item layout, holding its title and content TextViews and the imgnext
 * ImageView under a ConstraintLayout root. Both inflate overloads delegate to bind. bind looks the
 * three children up in the order content, imgnext, title, and throws on the first that is absent.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsaria.dream.R;

public final class DreamPoemListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgnext;

  @NonNull
  public final TextView title;

  private DreamPoemListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView imgnext, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.imgnext = imgnext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamPoemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamPoemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload passes a null parent and false. In that case the root gets no
    // parent-derived layout params and is returned unattached.
    View root = inflater.inflate(R.layout.dream_poem_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamPoemListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // Each assignment to id comes before its lookup, so after a break id identifies the child that
    // was missing. For example, if content and imgnext exist but title does not, the message names
    // the title ID.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgnext;
      ImageView imgnext = ViewBindings.findChildViewById(rootView, id);
      if (imgnext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DreamPoemListItemBinding((ConstraintLayout) rootView, content, imgnext, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
