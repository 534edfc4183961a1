/*
 * Shows a titled list dialog of three actions for one ad and routes the chosen one. Edit opens
 * EditAdActivity, but only when isMyAds is set. Delete and mark-as-sold go to confirmation dialogs
 * in an AdsHelper bound to listId. The setters must be called before the dialog is created,
 * because the click handler reads those fields when the user taps.
 */
package com.melnotix.my.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.fenlavan.fragments.RetainedDialogFragment;
import com.fenlavan.utils.Log;
import com.melnotix.my.R;
import com.melnotix.my.activities.EditAdActivity;
import com.melnotix.my.activities.MudahBaseActivity;
import com.melnotix.my.helpers.AdsHelper;
import com.melnotix.my.utils.EventTrackingUtils;
import com.melnotix.my.utils.MudahUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAdFragment extends RetainedDialogFragment {
    /**
     * Menu labels in display order. The click handler matches these exact strings, ignoring case,
     * so renaming an entry means changing the comparisons too. Any label other than the first two
     * falls through to mark-as-sold.
     */
    private String[] items = {"EDIT AD", "DELETE AD", "MARK AS SOLD"};
    private ArrayAdapter<String> arrayAdapter;
    private AlertDialog alertDialog;
    /**
     * Gates the edit action: when false, choosing edit only shows a not-your-ad toast.
     */
    private boolean isMyAds;
    private int listId;
    /**
     * Ad payload passed to the edit screen. The edit branch writes list_id into its nested "ad"
     * object before serializing it.
     */
    private JSONObject rawJSONObject;
    private String adsId;

    public boolean getMyAds() {
        return this.isMyAds;
    }

    public void setMyAds(boolean isMyAds) {
        this.isMyAds = isMyAds;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setRawJSONObject(JSONObject rawJSONObject){
        this.rawJSONObject = rawJSONObject;
    }

    public String getAdsId(){
        return adsId;
    }

    public void setAdsId(String adsId){
        this.adsId = adsId;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Rebuilds the adapter from items each time the dialog is created. It must run before
        // setAdapter below reads arrayAdapter.
        updateMenu();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MudahDialogStyle)
                .setTitle(R.string.update_ad_title)
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label at the tapped position, not the position itself, decides the
                        // action.
                        String menuSelected = arrayAdapter.getItem(which);
                        // A new helper is made for each click, bound to listId. The host activity
                        // must be a MudahBaseActivity for this cast to succeed.
                        AdsHelper adsHelper = new AdsHelper((MudahBaseActivity) getActivity(), listId);

                            Log.d("Updating listId: " + listId);

                            // On Click menus
                            if ("EDIT AD".equalsIgnoreCase(menuSelected)) {
                                if (isMyAds) {
                                    try {
                                        EventTrackingUtils.sendUAClick("AdView","Edit_menu");
                                        Intent intent = new Intent(getContext(), EditAdActivity.class);
                                        // Brings an EditAdActivity already in the task to the
                                        // front instead of stacking a second instance.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        intent.putExtra("ad_id", adsId);
                                        intent.putExtra("list_id", listId);
                                        intent.putExtra("from","adview");

                                        // Changes the held JSON in place, so list_id stays in
                                        // rawJSONObject after this click as well.
                                        rawJSONObject.optJSONObject("ad").put("list_id",listId);
                                        intent.putExtra("rawJSONObject", rawJSONObject.toString());
                                        getContext().startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.not_your_ad), Toast.LENGTH_LONG).show();
                                }
                            } else if ("DELETE AD".equalsIgnoreCase(menuSelected)) {
                                EventTrackingUtils.sendUAClick("AdView","Delete_menu");
                                adsHelper.showDeleteAdDialog();
                            } else {
                                EventTrackingUtils.sendUAClick("AdView","MarkSold_menu");
                                adsHelper.markAsSold();
                            }

                    }
                });

        // The dialog is shown here, before it is returned, and the divider is hidden on that shown
        // instance.
        alertDialog = builder.show();
        MudahUtil.hideDialogDivider(getContext(), alertDialog);
        return alertDialog;
    }

    private void updateMenu() {
        arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.dialog_update_ad);
        for (String item : items) {
            arrayAdapter.add(item);
        }
    }
}
