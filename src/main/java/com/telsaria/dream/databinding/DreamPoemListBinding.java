/*
 * Binds the dream_poem_list layout, holding a ListView and the binding of an included toolbar
 * under a ConstraintLayout root. Both inflate overloads go through bind. bind looks up itemlist
 * first and the toolbar second, wraps the toolbar view with LayoutToolbarBinding.bind, and reports
 * the first missing ID by name.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsaria.dream.R;

public final class DreamPoemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView itemlist;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  private DreamPoemListBinding(@NonNull ConstraintLayout rootView, @NonNull ListView itemlist,
      @NonNull LayoutToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.itemlist = itemlist;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamPoemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamPoemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. Attaching happens in the explicit addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dream_poem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamPoemListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.itemlist;
      ListView itemlist = ViewBindings.findChildViewById(rootView, id);
      if (itemlist == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Unlike itemlist, the toolbar is kept as a nested binding rather than as a view, so callers
      // use layoutToolbar and not this View.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      // Casting the root requires the layout's top view to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown, and only after every lookup has succeeded.
      return new DreamPoemListBinding((ConstraintLayout) rootView, itemlist,
          binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
