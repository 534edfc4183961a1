/*
 * Holds the views of one RecyclerView row for an ad: subject, price, old price, posting text,
 * image, image count and an inline menu with edit, delete and mark-sold items. The constructor
 * looks up every child view once and sets up two separate click paths. A click on the whole row
 * goes through onClick, which turns it into an adapter position for the OnItemClickListener. The
 * three menu items share one View.OnClickListener from the caller, which has to tell them apart by
 * the clicked view.
 */
package com.melnotix.my.viewholders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotix.my.R;

public class LiveAdViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView tvSubject;
    public TextView tvPrice;
    public ImageView ivEdit;
    public TextView tvPosted;
    public ImageView ivGrid;
    public TextView tvImageCount;
    public LinearLayout llMenu;
    public TextView tvEditMenu;
    public TextView tvDeleteMenu;
    public TextView tvSoldMenu;

    public TextView tvOldPrice;
    /**
     * Receives row clicks as adapter positions; when null, row clicks are ignored.
     */
    private OnItemClickListener parentListener;



    public LiveAdViewHolders(View itemView, OnItemClickListener listener, View.OnClickListener onEditMenuItemClickListener) {
        super(itemView);



        // The holder itself handles row clicks, so the listener it passes on gets a position
        // rather than a view.
        itemView.setOnClickListener(this);

        //initialise view
        tvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
        tvPosted = (TextView) itemView.findViewById(R.id.tv_posted);
        ivGrid = (ImageView) itemView.findViewById(R.id.imv_grid);
        tvImageCount = (TextView) itemView.findViewById(R.id.tv_image_count);
        llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
        tvEditMenu = (TextView) itemView.findViewById(R.id.live_ad_menu_edit);
        tvDeleteMenu = (TextView) itemView.findViewById(R.id.live_ad_menu_delete);
        tvSoldMenu = (TextView) itemView.findViewById(R.id.live_ad_menu_mark_sold);
        tvOldPrice = (TextView) itemView.findViewById(R.id.tv_old_price);



        parentListener = listener;
        tvEditMenu.setOnClickListener(onEditMenuItemClickListener);
        tvDeleteMenu.setOnClickListener(onEditMenuItemClickListener);
        tvSoldMenu.setOnClickListener(onEditMenuItemClickListener);


    }

    @Override
    public void onClick(View v) {

        // The adapter position is NO_POSITION while the row is being removed or a layout update is
        // pending. Such clicks are dropped instead of being reported with a stale index.
        int position = getAdapterPosition();
        if(parentListener!=null && position!=RecyclerView.NO_POSITION){
            parentListener.onItemClick(position);
        }

    }

    public interface OnItemClickListener{

        void onItemClick(int position);


    }
}
