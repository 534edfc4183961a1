/*
 * Pages through the response's sections with one AdPageFragment per section, built from its
 * position alone. A null sections list, whether given at start or through setSections, gives zero
 * pages, and setSections sends no change notification.
 */
package adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.solranor.Section
import app.resources4.AdPageFragment

class SolraNorSectionPagerAdapter(
    fragmentActivity: AppCompatActivity,
    solraNorViewResponse: SolraNorViewResponse
) : FragmentStateAdapter(fragmentActivity) {

    private var sections: List<Section>? = solraNorViewResponse.solraNorData?.attributes?.structure?.sections

    fun setSections(newSections: List<Section>?) {
        sections = newSections
    }

    override fun getItemCount(): Int {
        return sections?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        return AdPageFragment.newInstance(position)
    }
}
