/*
 * Binds the fragment_common_view_pager layout: a MovableFloatingActionButton, a page indicator
 * TextView, a ViewPager2 and an included toolbar kept as its own LayoutToolbarBinding, all under a
 * ConstraintLayout root. bind checks them in the order fab_tts, layout_toolbar, tv_page_indicator,
 * viewPager2. The toolbar's nested binding is built as soon as its view is found, before the
 * remaining two lookups. The first missing ID ends the lookups and is reported by name in a
 * NullPointerException.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telsaria.dream.R;
import com.telsaria.dream.fragment.ui.MovableFloatingActionButton;

public final class FragmentCommonViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MovableFloatingActionButton fabTts;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvPageIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentCommonViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MovableFloatingActionButton fabTts, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull TextView tvPageIndicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.fabTts = fabTts;
    this.layoutToolbar = layoutToolbar;
    this.tvPageIndicator = tvPageIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent attaches the root through
    // addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_common_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonViewPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.fab_tts;
      // The lookup is typed by its target variable. A view with this ID that is not a
      // MovableFloatingActionButton therefore fails with ClassCastException, not with the
      // missing-view error.
      MovableFloatingActionButton fabTts = ViewBindings.findChildViewById(rootView, id);
      if (fabTts == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built before tv_page_indicator and viewPager2 are checked, so any exception from
      // LayoutToolbarBinding.bind is raised ahead of a missing-view error for those two.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_page_indicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentCommonViewPagerBinding((ConstraintLayout) rootView, fabTts,
          binding_layoutToolbar, tvPageIndicator, viewPager2);
    }
    // Only a break reaches here, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
