package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ItemMovieCardBinding {
  public static ItemMovieCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_movie_poster;
      CardView cardMoviePoster = (CardView) ViewBindings.findChildViewById(R.id.card_movie_poster, rootView);
      if (cardMoviePoster == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = (ImageView) ViewBindings.findChildViewById(R.id.iv_movie_poster, rootView);
      if (ivMoviePoster == null) {
        break missingId;
      }

      // The cast is placed after the two poster lookups. A missing poster view is therefore
      // reported by ID, while a wrong root type fails here even if a title or year view is also
      // absent.
      FrameLayout rootView_ = (FrameLayout) rootView;
      // The title and year checks run only after the root cast has passed. For example, a
      // FrameLayout root missing tv_movie_year breaks with id equal to R.id.tv_movie_year.
      id = R.id.tv_movie_title;
      TextView tvMovieTitle = (TextView) ViewBindings.findChildViewById(R.id.tv_movie_title, rootView);
      if (tvMovieTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_year;
      TextView tvMovieYear = (TextView) ViewBindings.findChildViewById(R.id.tv_movie_year, rootView);
      if (tvMovieYear == null) {
        break missingId;
      }

      return new ItemMovieCardBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemMovieCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMovieCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws before bind is reached.
    View root = inflater.inflate(R.layout.item_movie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
