/*
 * Binds a survey row whose ListAdType.data must be SurveyAttributesIncluded, or the cast throws.
 * It shows or hides the loading state and restores a saved rating. Star changes made by the user
 * are forwarded to the listener with the position and index from the latest bind.
 */
package adlist

import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdSurveyBinding
import app.ui.util.ViewUtils
import com.melnotix.model.ad_item.ListAdType
import com.melnotix.model.survey.SurveyAttributesIncluded
import com.melnotix.my.R
import listener.ListAdClickListener

class SurveyViewHolder constructor(
    private val listener: ListAdClickListener,
    private val binding: AdSurveyBinding
) :

    RecyclerView.ViewHolder(binding.root) {

    /**
     * Only user changes are forwarded, so setting the rating in bind does not echo back. A rating
     * of 3.5 is sent as 3.
     */
    private fun onRatingChanged(
        position: Int,
        index: Int,
        bar: RatingBar?,
        rating: Float,
        fromUser: Boolean
    ) {
        if (fromUser) {
            listener.onRatingSelected(rating.toInt(), position, index)
        }
    }

    fun bind(position: Int, index: Int, ad: ListAdType) {
        val attrib = (ad.data as SurveyAttributesIncluded)
        val isLoading: Boolean? = attrib.isLoading
        // A null isLoading leaves the views as they are. A non-null value hides the question and
        // buttons, and the loader shows only when it is true.
        if (isLoading != null) {
            ViewUtils.hide(binding.txtQuestion)
            ViewUtils.hide(binding.ratingResponse)
            ViewUtils.hide(binding.txtSubmit)
            ViewUtils.hide(binding.txtClose)
            if (isLoading) ViewUtils.show(binding.loaderSurvey) else ViewUtils.hide(binding.loaderSurvey)
        }
        binding.setSurveyVisible(attrib.isSurveyCompleted)
        val updatedRating = attrib.updateRating
        if (updatedRating != null) {
            // The saved rating is cut to whole stars, so 4.7 becomes 4.0.
            binding.ratingResponse.rating = updatedRating.toInt().toFloat()
        }
        // The listener is replaced on every bind so it reports the current position and index.
        binding.root.findViewById<RatingBar>(R.id.ratingResponse)
            .setOnRatingBarChangeListener { bar, rating, fromUser ->
                onRatingChanged(
                    position,
                    index,
                    bar,
                    rating,
                    fromUser
                )
            }
    }
}
