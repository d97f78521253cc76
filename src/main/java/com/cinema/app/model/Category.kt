/*
 * Gson model of one category; absent keys leave an empty id, an empty name and parent 0.
 */
package com.cinema.app.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("category_name") val categoryName: String = "",
    @SerializedName("parent_id") val parentId: Int = 0,
)
