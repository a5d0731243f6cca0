/*
 * Inflates fragment_home and keeps its two buttons and category list in final fields, found once
 * by bind. Each inflate path ends in bind, which throws naming the first required view it cannot
 * find.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsaria.dream.R;

/**
 * Binds fragment_home: the search and favourites buttons and the category list.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ivFav;

  @NonNull
  public final ListView listviewCategory;

  @NonNull
  public final Button mainSearchBtn;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Button ivFav,
      @NonNull ListView listviewCategory, @NonNull Button mainSearchBtn) {
    this.rootView = rootView;
    this.ivFav = ivFav;
    this.listviewCategory = listviewCategory;
    this.mainSearchBtn = mainSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters resolve; attaching waits until after
    // inflation and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // Views are checked in the order iv_fav, listview_category, main_search_btn, so only the first
    // missing one is named.
    missingId: {
      id = R.id.iv_fav;
      Button ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.listview_category;
      ListView listviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (listviewCategory == null) {
        break missingId;
      }

      id = R.id.main_search_btn;
      Button mainSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchBtn == null) {
        break missingId;
      }

      // The root must be the LinearLayout the layout declares, or the cast throws
      // ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, ivFav, listviewCategory,
          mainSearchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
