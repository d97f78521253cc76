// Stand-in: androidx.recyclerview.widget.RecyclerView.ViewHolder under its minified name.
package androidx.recyclerview.widget

typealias a2_2 = RecyclerView.ViewHolder
