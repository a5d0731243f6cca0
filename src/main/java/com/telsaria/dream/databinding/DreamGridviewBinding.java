/*
 * Binds the dream_gridview layout: the ConstraintLayout root, an included toolbar wrapped in its
 * own LayoutToolbarBinding, and an AutoGridView. bind checks the toolbar first and builds its
 * nested binding before it looks for the grid view. A failure inside LayoutToolbarBinding.bind
 * therefore propagates before the grid view is ever checked.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsaria.dream.R;
import com.telsaria.dream.fragment.ui.AutoGridView;

public final class DreamGridviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDreamGridview;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final AutoGridView titleGridView;

  private DreamGridviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDreamGridview, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull AutoGridView titleGridView) {
    this.rootView = rootView;
    this.clDreamGridview = clDreamGridview;
    this.layoutToolbar = layoutToolbar;
    this.titleGridView = titleGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dream_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamGridviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      // clDreamGridview is the root itself, not a lookup. It needs no missing-ID check and is the
      // same object that getRoot returns.
      ConstraintLayout clDreamGridview = (ConstraintLayout) rootView;

      id = R.id.layout_toolbar;
      // Looked up as a plain View and handed to LayoutToolbarBinding.bind. The resulting binding,
      // not this view, is what the layoutToolbar field stores.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.titleGridView;
      AutoGridView titleGridView = ViewBindings.findChildViewById(rootView, id);
      if (titleGridView == null) {
        break missingId;
      }

      return new DreamGridviewBinding((ConstraintLayout) rootView, clDreamGridview,
          binding_layoutToolbar, titleGridView);
    }
    // id still holds the ID of the failed lookup, either layout_toolbar or titleGridView, and that
    // ID names the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
