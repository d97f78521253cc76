package com.cinema.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cinema.app.R;

import util.CategoryMapper;

public final class LayoutTopbarBinding {

  public static LayoutTopbarBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      id = R.id.expiration_badge;
      final View expirationBadge = CategoryMapper.findChildViewById(id, view);
      if (expirationBadge == null) break missingId;

      id = R.id.tab_animes;
      final TextView tabAnimes = CategoryMapper.findChildViewById(id, view);
      if (tabAnimes == null) break missingId;

      id = R.id.tab_kids;
      final TextView tabKids = CategoryMapper.findChildViewById(id, view);
      if (tabKids == null) break missingId;

      id = R.id.tab_movies;
      final TextView tabMovies = CategoryMapper.findChildViewById(id, view);
      if (tabMovies == null) break missingId;

      id = R.id.tab_series;
      final TextView tabSeries = CategoryMapper.findChildViewById(id, view);
      if (tabSeries == null) break missingId;

      id = R.id.tv_expiration_date;
      final TextView tvExpirationDate = CategoryMapper.findChildViewById(id, view);
      if (tvExpirationDate == null) break missingId;

      return new LayoutTopbarBinding();
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
