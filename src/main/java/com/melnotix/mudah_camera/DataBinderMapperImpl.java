/*
 * Answers data binding lookups for this module and names two further mappers to consult. Its own
 * layout tables hold no entries, so both getDataBinder overloads return null, getLayoutId returns
 * 0 for any tag, and only BR id 0 resolves to a name; actual binding work falls to the mappers
 * returned by collectDependencies.
 */
package com.melnotix.mudah_camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Starts and stays empty here; SparseIntArray.get yields 0 for a missing key, so the tag
     * checks below are skipped.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.melnotix.core.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array is answered with null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown name.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdHolder.layoutNameToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0.
        String tmpVal = BrIdHolder.brIdToName.get(localId);
        return tmpVal;
    }

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(0);
    }
    private static class BrIdHolder {
        static final SparseArray<String> brIdToName = new SparseArray<String>(1);
        static {
            // Id 0 is the catch-all entry named _all.
            brIdToName.put(0, "_all");
        }
    }
}
