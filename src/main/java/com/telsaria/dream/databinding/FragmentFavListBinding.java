/*
 * Inflates fragment_fav_list and looks up its list, empty-result text and included toolbar once,
 * keeping them in final fields. Both inflate overloads end in bind, which throws when any of the
 * three views is absent, so every field is non-null afterwards.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsaria.dream.R;

/**
 * Binds fragment_fav_list: the favourites list, its empty text and the included toolbar.
 */
public final class FragmentFavListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView itemlist;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvNoFavResult;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentFavListBinding(@NonNull ConstraintLayout rootView, @NonNull ListView itemlist,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull TextView tvNoFavResult) {
    this.rootView = rootView;
    this.itemlist = itemlist;
    this.layoutToolbar = layoutToolbar;
    this.tvNoFavResult = tvNoFavResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind casts; attaching is then done
    // by hand, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fav_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.itemlist;
      ListView itemlist = ViewBindings.findChildViewById(rootView, id);
      if (itemlist == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The included layout gets its own binding, so its toolbar is reached as
      // layoutToolbar.toolbar.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_no_fav_result;
      TextView tvNoFavResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFavResult == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentFavListBinding((ConstraintLayout) rootView, itemlist,
          binding_layoutToolbar, tvNoFavResult);
    }
    // id still holds the last ID tried, which is the one not found; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
