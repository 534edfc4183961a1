/*
 * Plain holder exposing the root view of a not-found binding.
 */
package app.landing.apartment

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PropResultNotFoundBinding

class GenericViewHolder(binding: PropResultNotFoundBinding) : RecyclerView.ViewHolder(binding.root)
