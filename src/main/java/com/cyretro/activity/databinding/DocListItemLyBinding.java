/*
 * Binds the doc_list_item_ly layout, whose LinearLayout root is also exposed as chapterLy,
 * together with three TextViews: chapter_time, chapter_title and doc_title. The inflate overloads
 * inflate the layout and pass the root to bind. bind takes chapterLy straight from the root and
 * looks up the three text IDs, throwing on the first missing one.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class DocListItemLyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout chapterLy;

  @NonNull
  public final TextView chapterTime;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final TextView docTitle;

  /**
   * rootView and chapterLy receive the same instance from bind.
   */
  private DocListItemLyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chapterLy,
      @NonNull TextView chapterTime, @NonNull TextView chapterTitle, @NonNull TextView docTitle) {
    this.rootView = rootView;
    this.chapterLy = chapterLy;
    this.chapterTime = chapterTime;
    this.chapterTitle = chapterTitle;
    this.docTitle = docTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocListItemLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocListItemLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the item's root rather than parent. That is
    // the view bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.doc_list_item_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocListItemLyBinding bind(@NonNull View rootView) {
    int id;
    // No lookup and no null check are needed for chapterLy, because it is rootView itself. The
    // first possible break is therefore at chapter_time.
    missingId: {
      // The chapter layout is the root view itself.
      LinearLayout chapterLy = (LinearLayout) rootView;

      // Only the three text views can be missing. If chapter_title is absent, id is chapter_title
      // at the break and the message names it.
      id = R.id.chapter_time;
      TextView chapterTime = rootView.findViewById(id);
      if (chapterTime == null) {
        break missingId;
      }

      id = R.id.chapter_title;
      TextView chapterTitle = rootView.findViewById(id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.doc_title;
      TextView docTitle = rootView.findViewById(id);
      if (docTitle == null) {
        break missingId;
      }

      // rootView is cast twice to LinearLayout, once for the root and once for chapterLy, so a
      // root of another type fails at the cast for chapterLy.
      return new DocListItemLyBinding((LinearLayout) rootView, chapterLy, chapterTime, chapterTitle,
          docTitle);
    }
    // id is whatever the failing lookup last set. That is never a layout ID for chapterLy, since
    // that view needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
