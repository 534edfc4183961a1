/*
 * Shows the values of one location filter level, region or subarea, picked by the filterKey
 * argument. When the view is created it reads JSON arguments, sets up the toolbar and adapter,
 * observes the activity-scoped FilterViewModel2 and asks it to fetch filters from the component's
 * apiUrl; a success state then fills the adapter. Picking a region that has subareas navigates to
 * the subarea screen with filterKey "subarea" and the region id as parentId. Any other pick writes
 * selectedItem and parentItem JSON to the activity's intent, sets RESULT_OK and finishes.
 * readArguments must run before setupToolbar and setupRecyclerView, since both branch on
 * filterKey.
 */
package com.melnotix.my.dash.ui.landing

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.melnotix.model.common.Values
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.landing.PropertyLandingFilterActionState
import com.melnotix.model.landing.PropertyLandingFilterComponent
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.location.LocationAttributes
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.FilterViewModel2
import landing.adapter.ValuesAdapter
import app.databinding3.FragmentLocationFilterBinding

class PropertyLandingFilterLocationFragment : Fragment() {
    private val viewModel by activityViewModels<FilterViewModel2>()

    /**
     * Cleared in onDestroyView, so every later use goes through safe calls and does nothing once
     * the view is gone.
     */
    private var binding: FragmentLocationFilterBinding? = null
    private var filterComponent: PropertyLandingFilterComponent? = null
    private var regionValue: FilterSelectedValue? = null
    private var subareaValue: FilterSelectedValue? = null
    /**
     * Set only when drilling into subareas; setupRecyclerView prefers it over regionValue, so a
     * view recreated after returning from the subarea screen marks the region just picked.
     */
    private var regionSelection: FilterSelectedValue? = null
    private var filterKey: String? = null
    private var parentId: Int? = null

    private var locationAttributes: LocationAttributes? = null

    private lateinit var propertyFilterLocationAdapter: ValuesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLocationFilterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        setupToolbar()
        setupRecyclerView()
        observeViewModel()

        viewModel.fetchFilters(filterComponent?.apiUrl)
    }

    private fun readArguments() {
        arguments?.getString("filterValue")?.let { filterValue ->
            filterComponent = Gson().fromJson(
                filterValue,
                PropertyLandingFilterComponent::class.java
            )
        }

        arguments?.getString("region")?.let { filterValue ->
            regionValue = Gson().fromJson(
                filterValue,
                FilterSelectedValue::class.java
            )
        }

        arguments?.getString("subarea")?.let { filterValue ->
            subareaValue = Gson().fromJson(
                filterValue,
                FilterSelectedValue::class.java
            )
        }

        // An explicit filterKey argument wins; otherwise the key comes from the deserialized
        // component. With neither, filterKey stays null and every check below treats it as
        // subarea.
        filterKey = if (arguments?.containsKey("filterKey") == true)
            arguments?.getString("filterKey")
        else
            filterComponent?.filter?.key

        // getInt returns a primitive, so the containsKey check keeps parentId null rather than 0
        // when absent; null marks the top-level list.
        if (arguments?.containsKey("parentId") == true)
            parentId = arguments?.getInt("parentId")
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner, actionStateObserver)
    }

    private val actionStateObserver = Observer<PropertyLandingFilterActionState> { actionState ->
        when (actionState) {
            is PropertyLandingFilterActionState.SuccessResponse -> {
                val attributes = actionState.propertyLandingResponse.data.attributes
                locationAttributes = attributes as LocationAttributes
                updateAdapter(locationAttributes)
            }
            else -> {}
        }
    }

    private fun updateAdapter(attributes: LocationAttributes?) {
        if (filterKey == "region") {
            propertyFilterLocationAdapter.submitValues(attributes?.region?.values)
        } else {
            // Subarea values are grouped by parent region: with parentId 7 the group whose
            // parentId is 7 supplies the list, and no matching group submits null.
            val values = attributes?.subarea?.values?.find { values ->
                values.parentId == parentId
            }?.values
            propertyFilterLocationAdapter.submitValues(values)
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        binding?.toolbar?.setNavigationOnClickListener { onNavigateBack() }

        if (filterKey == "region")
            binding?.toolbarTitle?.text = getString(R.string.select_region)
        else
            binding?.toolbarTitle?.text = getString(R.string.select_subarea)
    }

    private fun setupRecyclerView() {
        // For region the fresh drill-down selection wins over the passed-in region; for anything
        // else the passed-in subarea is preselected.
        val selectedValues = if (filterKey == "region") regionSelection
            ?: regionValue else subareaValue

        // The second argument is true only for the top-level list (no parentId); the callback
        // ignores the click's second parameter.
        propertyFilterLocationAdapter = ValuesAdapter(
            selectedValues, parentId == null
        ) { selectedValue, _ -> handleValuesSelected(selectedValue) }
        binding?.rvLocationList?.adapter = propertyFilterLocationAdapter
    }

    private fun handleValuesSelected(values: Values) {
        // True when some subarea group names this value's id as its parent, i.e. the region can be
        // narrowed further.
        val hasSubarea = locationAttributes?.subarea?.values?.find {
            it.parentId == values.id
        } != null

        // Runs before either branch; before the first successful response locationAttributes is
        // null and nothing is recorded.
        locationAttributes?.let { SearchQuery.addLocation(it) }

        // A region with subareas opens the subarea list; anything else is returned to the caller
        if (filterKey == "region" && hasSubarea) {
            regionSelection = FilterSelectedValue().apply {
                this.key = filterKey.orEmpty()
                this.id = values.id.toString()
                this.name = values.name
            }
            // The subarea screen reads filterKey "subarea" and parentId from here, and the
            // original subarea argument is forwarded so an earlier subarea choice stays marked.
            val bundle = bundleOf(
                "filterValue" to Gson().toJson(
                    values
                ),
                "filterKey" to "subarea",
                "parentId" to values.id,
                "subarea" to arguments?.getString("subarea")
            )
            findNavController().navigate(
                R.id.action_propertyLandingSelectRegionFragment_to_propertyLandingSelectSubareaFragment,
                bundle
            )
        } else {
            val selectedValue = FilterSelectedValue().apply {
                this.key = filterKey.orEmpty()
                this.id = values.id.toString()
                this.ref = ""
                this.name = values.name
            }
            // Only a subarea pick has a parent: its region is looked up by parentId, with an empty
            // name if not found. For a top-level pick Gson writes parentItem as the JSON text
            // null.
            val parentValue = if (parentId != null) {
                FilterSelectedValue().apply {
                    this.key = locationAttributes?.region?.filter?.key ?: ""
                    this.id = parentId.toString()
                    this.ref = ""
                    this.name = locationAttributes?.region?.values?.find {
                        it.id == parentId
                    }?.name.orEmpty()
                }
            } else null
            activity?.intent?.let { intent ->
                intent.putExtra("parentItem", Gson().toJson(parentValue))
                intent.putExtra("selectedItem", Gson().toJson(selectedValue))
            }
            // The same intent that just received the extras is returned as the result data.
            activity?.setResult(RESULT_OK, activity?.intent)
            activity?.finish()
        }
    }

    private fun onNavigateBack() {
        // Falls back to the activity when navigation cannot go back
        if (!findNavController().navigateUp()) {
            activity?.onBackPressed()
        }
    }
}
