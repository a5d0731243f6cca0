/*
 * Wraps the layout_toolbar layout: an AppBarLayout root holding one Toolbar. Other bindings reach
 * it through bind on the included view, as FragmentFavListBinding does; inflate serves code that
 * creates the bar on its own. Both paths end in bind, so the Toolbar is found once and kept in a
 * final field.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telsaria.dream.R;

/**
 * This class contains a variable named <code>rootView</code> which stores the inflated root view.
 * You can get views declared in your layout like below complete list:
 * <ul>
 *   <li><b>{@link toolbar}</b></li>
 * </ul>
 */
public final class LayoutToolbarBinding implements ViewBinding {
  /**
   * The AppBarLayout returned by getRoot, cast in bind.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Found by R.id.toolbar inside the root; non-null once bind returns.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path can name it.
    int id;
    // The labelled block gives one shared error path. A successful lookup returns from inside the
    // block, so the code after it runs only when the toolbar is missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the view passed in is this layout's AppBarLayout root. Any other view
      // type throws ClassCastException.
      return new LayoutToolbarBinding((AppBarLayout) rootView, toolbar);
    }
    // getResourceName gives the package, type and entry of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, which
    // bind needs for its cast. Attaching is done by hand afterwards, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
