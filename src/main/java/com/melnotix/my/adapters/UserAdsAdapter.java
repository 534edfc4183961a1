/*
 * Backs a RecyclerView grid of the user's live ads, where each ad is a JSONObject kept in one list
 * that setItems replaces and addItems appends to. onBindViewHolder copies an ad's fields into a
 * LiveAdViewHolders and loads its image with Picasso, falling back to a category placeholder
 * drawable. One field, selectedMenuPosition, records which ad's action menu is open, and each
 * rebind shows or hides every menu from it. Menu taps read the ad position from the tapped view's
 * tag. Delete and mark-sold go to an AdsHelper, while edit posts a "loadad" request through a
 * loader and opens EditAdActivity with the response.
 */
package com.melnotix.my.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.DialogUtils;
import com.fenlavan.utils.Log;
import com.melnotix.my.R;
import com.melnotix.my.activities.EditAdActivity;
import com.melnotix.my.activities.UserLiveAdsActivity;
import com.melnotix.my.configs.Config;
import com.melnotix.my.helpers.AdsHelper;
import com.melnotix.my.loaders.BlocketLoader;
import com.melnotix.my.loaders.Method;
import com.melnotix.my.utils.EventTrackingUtils;
import com.melnotix.my.viewholders.LiveAdViewHolders;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAdsAdapter extends RecyclerView.Adapter<LiveAdViewHolders> {

    private static final int LOADER_AD_DETAILS = 1;
    private static final String GRID_IMG = "grid_image";
    /**
     * Placeholders indexed by parent category minus one; for example category 3040 gives parent 3
     * and so index 2, the third drawable.
     */
    private static int[] placeHolderGridImages = new int[]{
            R.drawable.cat_grid_vehicle,
            R.drawable.cat_grid_property,
            R.drawable.cat_grid_electronics,
            R.drawable.cat_grid_home,
            R.drawable.cat_grid_hobbies,
            R.drawable.cat_grid_b2b,
            R.drawable.cat_grid_jobs,
            R.drawable.cat_grid_others,
            R.drawable.cat_grid_travel
    };
    private ArrayList<JSONObject> items = new ArrayList<>();
    private UserLiveAdsActivity context;
    /**
     * -1 means no menu is open; any other value is the single position whose llMenu is visible
     * after a rebind.
     */
    private int selectedMenuPosition = -1;
    private LiveAdViewHolders.OnItemClickListener onItemClickListener;

    public UserAdsAdapter(UserLiveAdsActivity context) {
        this.context = context;
    }

    /**
     * One listener instance is shared by the edit, delete and sold menu views of all holders; it
     * relies on onBindViewHolder having stored the position in each view's tag.
     */
    private View.OnClickListener onEditMenuItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                int position = (int) v.getTag();
                // An empty or non-numeric list_id leaves the item without menu actions.
                int listId;
                try {
                    listId = Integer.parseInt(getListId(position));
                } catch (NumberFormatException e) {
                    hideOpeningMenu(-1);
                    return;
                }
                // The helper is built before the switch, so it is created for the edit branch too,
                // which goes through the loader instead.
                AdsHelper adsHelper = new AdsHelper(context, listId);
                adsHelper.setCaller(context);
                adsHelper.setAdPositionInList(position);
                switch (v.getId()) {
                    case R.id.live_ad_menu_edit:
                        ACUtils.logCrashlytics("Edit_menu");
                        JSONObject jsonObject = getItem(position);
                        EventTrackingUtils.sendUAClick("LiveAds", "Edit_menu");
                        loadAdDetails(jsonObject, v);
                        break;
                    case R.id.live_ad_menu_delete:
                        ACUtils.logCrashlytics("Delete_menu");
                        EventTrackingUtils.sendUAClick("LiveAds", "Delete_menu");
                        adsHelper.showDeleteAdDialog();
                        break;
                    case R.id.live_ad_menu_mark_sold:
                        ACUtils.logCrashlytics("MarkSold_menu");
                        EventTrackingUtils.sendUAClick("LiveAds", "MarkSold_menu");
                        adsHelper.markAsSold();
                        break;
                }
                // Whatever action ran, all menus are closed by resetting to -1 and rebinding the
                // whole list.
                hideOpeningMenu(-1);
            }
        }
    };

    public void loadAdDetails(JSONObject jsonObject, View view) {
        // A fixed loader id with restartLoader means a new edit request replaces any earlier
        // pending one, so only the latest request's callbacks open the editor.
        context.getSupportLoaderManager().restartLoader(LOADER_AD_DETAILS, null, loadingAdDetails(jsonObject, view));
    }

    /**
     * Request parameters are captured when the callbacks are built: the ad's list_id as a string
     * plus action "edit_api", sent by POST to "loadad".
     */
    private BlocketLoader.Callbacks loadingAdDetails(final JSONObject jsonObject, final View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("list_id", jsonObject.optString("list_id"));
        params.put("action", "edit_api");
        return new BlocketLoader.Callbacks(Method.POST, "loadad", params, context) {
            @Override
            public void onLoadComplete(BlocketLoader loader, JSONObject data) {
                // A response counts as success only if it carries an "ad" object; a null response
                // or one without it is handed to onLoadError, which logs it and shows the generic
                // error alert. The loader is destroyed only on the success path.
                if (data != null && data.optJSONObject("ad") != null) {
                    Intent intent = new Intent(context, EditAdActivity.class);
                    // REORDER_TO_FRONT brings an existing EditAdActivity task entry forward
                    // instead of stacking another; the whole response travels as a string in
                    // "rawJSONObject".
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("category", jsonObject.optInt("category"));
                    intent.putExtra("from", "liveads");
                    intent.putExtra("rawJSONObject", data.toString());
                    context.startActivity(intent);
                    context.getSupportLoaderManager().destroyLoader(loader.getId());
                } else {
                    onLoadError(loader, data);
                }
            }

            @Override
            public void onLoadError(BlocketLoader loader, JSONObject data) {
                Log.d("error " + data);
                DialogUtils.showUnexpectedErrorAlert(context);
            }
        };
    }

    public int getSelectedMenuPosition() {
        return selectedMenuPosition;
    }

    @Override
    public LiveAdViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_ads_grid_item, null);
        LiveAdViewHolders viewHolder = new LiveAdViewHolders(layoutView, onItemClickListener, onEditMenuItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LiveAdViewHolders holder, final int position) {
        JSONObject item = getItem(position);
        holder.tvSubject.setText(getSubject(position));
        String price = item.optString("price");
        if (ACUtils.isEmpty(price)) {
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setText(price);
            holder.tvPrice.setVisibility(View.VISIBLE);
        }
        // The "posted" string with date and name is used only when both name and fb_user_id keys
        // exist; otherwise only the date is shown.
        if (item.has("name") && item.has("fb_user_id")) {
            holder.tvPosted.setText(context.getString(R.string.ads_item_posted, item.optString("date"), item.optString("name")));
        } else {
            holder.tvPosted.setText(item.optString("date"));
        }
        // Integer division strips the subcategory, e.g. 2010 / 1000 = 2; a missing category gives
        // 0, which later selects the generic placeholder.
        final int parentCategory = item.optInt("category") / 1000;
        if (item.has("image_count")) {
            int numberOfImage = item.optInt("image_count");
            // The count badge appears only for two or more images; INVISIBLE rather than GONE
            // keeps its space in the layout.
            if (numberOfImage > 1) {
                holder.tvImageCount.setText(numberOfImage + "");
                holder.tvImageCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvImageCount.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvImageCount.setVisibility(View.INVISIBLE);
        }

        // grid_image is preferred over image; if both are empty the URL stays "" and the
        // placeholder branch below is taken.
        String imgURL = "";
        if (!ACUtils.isEmpty(item.optString(GRID_IMG))) {
            imgURL = item.optString(GRID_IMG);
        } else if (!ACUtils.isEmpty(item.optString("image"))) {
            imgURL = item.optString("image");
        }

        // Holders are recycled, so the menu is shown only for the recorded open position on every bind.
        holder.llMenu.setVisibility(position == selectedMenuPosition ? View.VISIBLE : View.GONE);

        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping another item's edit icon while a menu is open calls hideOpeningMenu with
                // this position, which records it and rebinds so the old menu hides. Example: menu
                // open at 3, tap item 5, selectedMenuPosition becomes 5 and item 3 closes. This
                // holder's menu is shown at once either way.
                if (selectedMenuPosition > -1 && selectedMenuPosition != position) {
                    hideOpeningMenu(position);
                } else {
                    selectedMenuPosition = position;
                }
                holder.llMenu.setVisibility(View.VISIBLE);
            }
        });

        // Tags carry the bound position to the shared onEditMenuItemClickListener.
        holder.tvEditMenu.setTag(position);
        holder.tvDeleteMenu.setTag(position);
        holder.tvSoldMenu.setTag(position);

        if (imgURL.length() > 0) {
            Picasso.with(context).load(imgURL).tag(context).into(holder.ivGrid);
        } else {
            // fall back to a placeholder for the parent category
            int res = R.drawable.cat_grid_others;
            // Only parent categories 1 to 9 map into the array; 0, negatives or values above 9
            // keep cat_grid_others, so the index never goes out of range.
            if (parentCategory > 0 && placeHolderGridImages.length >= parentCategory) {
                res = placeHolderGridImages[parentCategory - 1];
            }
            Picasso.with(context).load(res).fit().centerCrop().into(holder.ivGrid);
        }


    }


    /**
     * Opens the menu at the given position, or closes all with -1, by storing it and rebinding
     * every item.
     */
    public void hideOpeningMenu(int newOpenMenuPosition) {
        int selectedMenuPosition = this.selectedMenuPosition;
        this.selectedMenuPosition = newOpenMenuPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public JSONObject getItem(int position) {
        return items.get(position);
    }

    /**
     * Collects list_ids in list order, skipping ads whose list_id is empty.
     */
    public ArrayList<String> getAllListId() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0, total = getItemCount(); i < total; i++) {
            String listId = getListId(i);
            if (!ACUtils.isEmpty(listId)) {
                list.add(listId);
            }
        }
        return list;
    }

    public String getListId(int position) {
        JSONObject item = getItem(position);
        // setItems can store null entries, since optJSONObject yields null for non-object array
        // elements, so this returns null for them.
        return item != null ? item.optString("list_id") : null;
    }

    public void removeItemAtPosition(int position) {
        Log.d("position: " + position);
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an ad's id changes when an earlier ad is removed.
        return position;
    }

    /**
     * A null array clears the list; unlike addItems, this replaces all items and does not filter
     * deleted ids.
     */
    public void setItems(JSONArray items) {
        if (items == null) {
            items = new JSONArray();
        }
        this.items.clear();
        for (int i = 0; i < items.length(); i++) {
            this.items.add(items.optJSONObject(i));
        }
        notifyDataSetChanged();
    }

    // if list_id exists in deletedListIdList then discard the item
    public void addItems(JSONArray items) {
        Log.d();
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            try {
                for (int i = 0; i < items.length(); i++) {
                    // A missing list_id reads as 0; each ad found in the deleted set is dropped
                    // and lowers the account's total ads count by one.
                    int listId = items.getJSONObject(i).optInt("list_id");
                    if (isDeleted(listId)) {
                        Config.userAccount.decreaseTotalAds();
                    } else {
                        this.items.add(items.getJSONObject(i));
                    }
                }

                notifyDataSetChanged();
            } catch (JSONException e) {
                ACUtils.debug(e);
                // A non-object entry makes getJSONObject throw; ads added before it stay in the
                // list, but no rebind is signalled before the unchecked exception propagates.
                throw new RuntimeException(e);
            }
        }
    }

    private boolean isDeleted(int listId) {
        // A non-negative index means listId is a key of the deleted-ids collection.
        return Config.deletedListIdList.indexOfKey(listId) >= 0;
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public String getSubject(int position) {
        return getItem(position).optString("subject");
    }

    /**
     * Holders receive the listener when they are created, so it must be set before
     * onCreateViewHolder runs to reach every holder.
     */
    public void setOnItemClickListener(LiveAdViewHolders.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
