/*
 * Binds the fragment_dream_item_detail layout, whose LinearLayout root holds a ScrollView and a
 * TextView found by ID. The root is stored twice, as rootView and as detailLayoutRoot, so both
 * fields refer to one view. bind checks sv_content before tv_content and reports the first one
 * that is absent.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsaria.dream.R;

public final class FragmentDreamItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailLayoutRoot;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvContent;

  private FragmentDreamItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLayoutRoot, @NonNull ScrollView svContent,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.detailLayoutRoot = detailLayoutRoot;
    this.svContent = svContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDreamItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDreamItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that the returned view is the inflated layout
    // itself rather than the parent. A null parent with attachToParent true fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dream_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDreamItemDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      // detailLayoutRoot needs no lookup or check because it is the root cast to LinearLayout. A
      // root of another type throws ClassCastException here, before either child is checked.
      LinearLayout detailLayoutRoot = (LinearLayout) rootView;

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new FragmentDreamItemDetailBinding((LinearLayout) rootView, detailLayoutRoot,
          svContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
