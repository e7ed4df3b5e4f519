package app.catalog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A book row of BookProfileAdapter's book mode. */
class BookViewHolder(val adapter: BookProfileAdapter, val binding: BookItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A profile card of BookProfileAdapter's profile mode. */
class ProfileViewHolder(val adapter: BookProfileAdapter, val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

/** The trailing add-profile card. */
class AddProfileViewHolder(view: View) : RecyclerView.ViewHolder(view)
