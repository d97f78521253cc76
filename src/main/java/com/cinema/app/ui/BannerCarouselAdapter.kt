/*
 * Loads each page's image by URL with Glide and shows the capa drawable until it arrives; an empty
 * list gives no pages.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.CarouselViewHolder
import com.bumptech.glide.Glide
import com.cinema.app.R

// Hero banner pages of the Home screen: one image per banner URL
class BannerCarouselAdapter(private val banners: List<String>) : RecyclerView.Adapter<CarouselViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder =
        CarouselViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_banner_carousel, parent, false))

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // Glide.with on the item's context ties the request to that context. A new load into the
        // same ImageView replaces the earlier one on a recycled holder.
        Glide.with(holder.itemView.context).load(banners[position]).placeholder(R.drawable.capa).into(holder.imageView)
    }

    override fun getItemCount(): Int = banners.size
}
