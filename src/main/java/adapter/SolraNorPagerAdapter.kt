/*
 * Pages through the sections of a SolraNor response, with one InsertAdFragment per page built from
 * its position, the editable flag and the ad id. Only the page count depends on sections, so
 * setSections changes how many pages exist but sends no change notification itself.
 */
package adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.solranor.Section
import app.resources4.InsertAdFragment

class SolraNorPagerAdapter(
    fragmentActivity: AppCompatActivity,
    solraNorViewResponse: SolraNorViewResponse,
    private val editable: Boolean,
    private val adId: String
) : FragmentStateAdapter(fragmentActivity) {

    private var sections: List<Section>? = solraNorViewResponse.solraNorData?.attributes?.structure?.sections

    fun setSections(newSections: List<Section>?) {
        sections = newSections
    }

    override fun getItemCount(): Int {
        return sections?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        return InsertAdFragment.newInstance(position, editable, adId)
    }
}
