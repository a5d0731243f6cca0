/*
 * Binds the dream_detail_info layout by finding thirteen named descendants of its RelativeLayout
 * root and holding them, with the root, in final public fields. Both inflate overloads end in
 * bind. bind looks the views up one at a time in a fixed order and stops at the first that is
 * absent, so only that ID is reported even when later ones are missing too.
 */
package com.telsaria.dream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsaria.dream.R;

public final class DreamDetailInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ImageButtonBack;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView contexts;

  @NonNull
  public final LinearLayout fav;

  @NonNull
  public final TextView favtxt;

  @NonNull
  public final ImageView favview;

  @NonNull
  public final LinearLayout infobanner;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout topbanner;

  @NonNull
  public final RelativeLayout widget41;

  @NonNull
  public final ScrollView widget66;

  private DreamDetailInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ImageButtonBack, @NonNull RelativeLayout back,
      @NonNull TextView contexts, @NonNull LinearLayout fav, @NonNull TextView favtxt,
      @NonNull ImageView favview, @NonNull LinearLayout infobanner, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout share, @NonNull TextView text1, @NonNull TextView titleName,
      @NonNull RelativeLayout topbanner, @NonNull RelativeLayout widget41,
      @NonNull ScrollView widget66) {
    this.rootView = rootView;
    this.ImageButtonBack = ImageButtonBack;
    this.back = back;
    this.contexts = contexts;
    this.fav = fav;
    this.favtxt = favtxt;
    this.favview = favview;
    this.infobanner = infobanner;
    this.llBottom = llBottom;
    this.share = share;
    this.text1 = text1;
    this.titleName = titleName;
    this.topbanner = topbanner;
    this.widget41 = widget41;
    this.widget66 = widget66;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the parent only supplies layout params. The
    // explicit addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dream_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamDetailInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found. The order of the lookups below therefore decides which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.ImageButton_back;
      // Each lookup's result type comes from the variable it is assigned to. A view with this ID
      // but of an unrelated type therefore fails with ClassCastException rather than with the
      // missing-view error.
      ImageButton ImageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonBack == null) {
        break missingId;
      }

      // back is the root cast to RelativeLayout, not a found child, so it is the same object that
      // getRoot returns. It needs no null check, and a root of another type throws
      // ClassCastException here.
      RelativeLayout back = (RelativeLayout) rootView;

      id = R.id.contexts;
      TextView contexts = ViewBindings.findChildViewById(rootView, id);
      if (contexts == null) {
        break missingId;
      }

      id = R.id.fav;
      LinearLayout fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.favtxt;
      TextView favtxt = ViewBindings.findChildViewById(rootView, id);
      if (favtxt == null) {
        break missingId;
      }

      id = R.id.favview;
      ImageView favview = ViewBindings.findChildViewById(rootView, id);
      if (favview == null) {
        break missingId;
      }

      id = R.id.infobanner;
      LinearLayout infobanner = ViewBindings.findChildViewById(rootView, id);
      if (infobanner == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.topbanner;
      RelativeLayout topbanner = ViewBindings.findChildViewById(rootView, id);
      if (topbanner == null) {
        break missingId;
      }

      id = R.id.widget41;
      RelativeLayout widget41 = ViewBindings.findChildViewById(rootView, id);
      if (widget41 == null) {
        break missingId;
      }

      id = R.id.widget66;
      ScrollView widget66 = ViewBindings.findChildViewById(rootView, id);
      if (widget66 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. Since back was cast from the same view,
      // both fields refer to one RelativeLayout.
      return new DreamDetailInfoBinding((RelativeLayout) rootView, ImageButtonBack, back, contexts,
          fav, favtxt, favview, infobanner, llBottom, share, text1, titleName, topbanner, widget41,
          widget66);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
