/*
 * Abstract list adapter holding rooms fetched from the server, filtered as all, buyer or seller,
 * and reloaded in the background. setListView adds a footer holding a hidden progress bar,
 * installs the adapter and forwards click, long-click and scroll events to optional listeners,
 * while reaching the end of the list enlarges the request size. onResume subscribes to socket
 * messages and starts a 5-second poll that reloads only after a message or resume has flagged the
 * list as stale; onPause stops the poll, unsubscribes and drops the callback objects. Each load
 * fetches from index 0 up to limit and replaces the whole list, and isLoading keeps to one request
 * at a time. Subclasses supply the row views and item ids.
 */
package com.rennorix.sdk.tool;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.rennorix.sdk.Validate;
import com.rennorix.sdk.core.CCConstant;
import com.rennorix.sdk.core.CCRoom;
import com.rennorix.sdk.core.CCSocket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

@SuppressWarnings({"UnusedDeclaration", "unused"})
public abstract class RoomListBaseAdapter extends BaseAdapter {
  // Set to null by onPause and recreated by onResume; each request passes whichever instance is
  // current at that moment.
  private OnDeleteRoom onDeleteRoom;
  private OnUpdateRoomAll onUpdateRoomAll;
  private OnUpdateRoomSell onUpdateRoomSell;
  private OnUpdateRoomBuy onUpdateRoomBuy;

  private AbsListView.OnScrollListener onScrollListener;
  private AdapterView.OnItemClickListener onItemClickListener;
  private AdapterView.OnItemLongClickListener onItemLongClickListener;
  private ListView listView;
  private ProgressBar progressBar;
  private FrameLayout footerFrame;

  private CCConstant.CCResultCallback<Integer> itemCountListener;

  protected Context context;
  private List<CCRoom> ccRooms;

  public static final int FILTER_ALL = 1;
  public static final int FILTER_BUY = 2;
  public static final int FILTER_SELL = 3;
  private int currentFilter;

  private boolean isInit = false;
  // Requests always start at 0 and ask for limit rooms; offset is how much limit grows per
  // end-of-list scroll, so 100 becomes 115.
  private int offset = 15;
  private int limit = 100;
  private boolean isLoading = false;
  // Set when the server reports no more rooms and blocks scroll-driven growth until it is cleared
  // 5 seconds later.
  private boolean noMore = false;
  private boolean updateRoom = false;
  private Handler updateRoomHandler = new Handler();
  private Runnable updateRoomRunnable = new Runnable() {

    @Override
    public void run() {
      // The stale flag is consumed here, so several socket messages within one 5-second interval
      // cause a single reload.
      if (updateRoom) {
        updateRoom = false;
        updateRoom();
      }
      // Reposts itself every 5000 ms until onPause removes it.
      updateRoomHandler.postDelayed(this, 5000);
    }
  };

  private String subscribeId;

  public RoomListBaseAdapter(@NonNull Context context) {
    Validate.notNull(context, "context");

    onDeleteRoom = new OnDeleteRoom();
    onUpdateRoomAll = new OnUpdateRoomAll();
    onUpdateRoomSell = new OnUpdateRoomSell();
    onUpdateRoomBuy = new OnUpdateRoomBuy();

    this.context = context;

    ccRooms = new ArrayList<>();

    currentFilter = FILTER_ALL;

    // Random key for the socket subscription, so onPause removes only this adapter's handler.
    subscribeId = String.valueOf(new Random().nextLong());

    // Converts 50dp to pixels for the footer height.
    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
    footerFrame = new FrameLayout(context);
    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px);
    layoutParams.gravity = Gravity.CENTER;
    progressBar.setLayoutParams(layoutParams);
    footerFrame.addView(progressBar);
    footerFrame.setBackgroundColor(Color.TRANSPARENT);
    progressBar.setVisibility(View.INVISIBLE);
  }

  public final void setListView(@NonNull ListView listView) {
    Validate.notNull(listView, "listView");

    this.listView = listView;
    // Added before setAdapter, as older Android versions require; the false makes the footer
    // non-selectable.
    this.listView.addFooterView(footerFrame, null, false);
    this.listView.setAdapter(RoomListBaseAdapter.this);
    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(parent, view, position, id);
        }
      }
    });
    this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
          onScrollListener.onScrollStateChanged(view, scrollState);
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
          onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // The total count includes the footer, so this is true once the footer scrolls into view.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

        if (loadMore) {
          // Grows only when the last load filled the request exactly, meaning more rooms may
          // exist: 100 rooms for limit 100 grows to 115, while 80 rooms does not.
          if (!isLoading && !noMore && isInit && ccRooms.size() == limit) {
            limit += offset;
            updateRoom();
          }
        }
      }
    });
    this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        if (onItemLongClickListener != null) {
          return onItemLongClickListener.onItemLongClick(parent, view, position, id);
        } else {
          return false;
        }
      }
    });
  }

  public final void setItemCountListener(@Nullable CCConstant.CCResultCallback<Integer> itemCountListener) {
    this.itemCountListener = itemCountListener;
  }

  public final void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public final void setItemOnLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
    this.onItemLongClickListener = onItemLongClickListener;
  }

  public final void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
    this.onScrollListener = onScrollListener;
  }

  // A full pause and resume cycle resets the flags, so the next load behaves like a first load.
  public void refreshRoomList() {
    onPause();
    onResume();
  }

  private void updateRoom() {
    if (!isLoading) {
      isLoading = true;

      switch (currentFilter) {
        case FILTER_ALL:
          // The third argument is true only until a load completes after a resume.
          CCRoom.getListRoomsAll(0, limit, !isInit, onUpdateRoomAll);
          break;
        case FILTER_BUY:
          CCRoom.getListRoomsAsBuyer(0, limit, !isInit, onUpdateRoomBuy);
          break;
        case FILTER_SELL:
          CCRoom.getListRoomsAsSeller(0, limit, !isInit, onUpdateRoomSell);
          break;
      }
    }
  }

  public void onResume() {
    updateRoom = true;

    if (onDeleteRoom == null) {
      onDeleteRoom = new OnDeleteRoom();
    }

    if (onUpdateRoomAll == null) {
      onUpdateRoomAll = new OnUpdateRoomAll();
    }

    if (onUpdateRoomSell == null) {
      onUpdateRoomSell = new OnUpdateRoomSell();
    }

    if (onUpdateRoomBuy == null) {
      onUpdateRoomBuy = new OnUpdateRoomBuy();
    }

    CCSocket.getInstance().subscribeMessageById(subscribeId, onMessage);

    // The first run happens right away and loads because onResume just set the stale flag.
    updateRoomHandler.post(updateRoomRunnable);
  }

  private CCConstant.CCResultCallback<JSONObject> onMessage = new CCConstant.CCResultCallback<JSONObject>() {
    @Override
    public void onComplete(@Nullable JSONObject result, @Nullable String error) {
      // Any socket message only marks the list stale; the poller does the reload.
      updateRoom = true;
    }
  };

  public void onPause() {
    updateRoom = false;
    isInit = false;
    noMore = false;
    isLoading = false;
    onUpdateRoomAll = null;
    onUpdateRoomSell = null;
    onUpdateRoomBuy = null;
    onDeleteRoom = null;

    updateRoomHandler.removeCallbacks(updateRoomRunnable);
    CCSocket.getInstance().unSubscribeMessageById(subscribeId);
  }

  // Only changes which request the next load makes; no reload is started here. Unknown values fall
  // back to FILTER_ALL.
  public void filter(@NonNull Integer filter) {
    Validate.notNull(filter, "logLevel");

    switch (filter) {
      case RoomListBaseAdapter.FILTER_ALL:
        currentFilter = FILTER_ALL;
        break;
      case RoomListBaseAdapter.FILTER_BUY:
        currentFilter = FILTER_BUY;
        break;
      case RoomListBaseAdapter.FILTER_SELL:
        currentFilter = FILTER_SELL;
        break;
      default:
        currentFilter = FILTER_ALL;
    }
  }

  public void onUpdateRoomComplete(List<CCRoom> result, @Nullable String error, boolean noMore) {
    // Both flags are reset before the error check, so a failed load still lets the next trigger
    // retry.
    isInit = true;
    isLoading = false;

    if (!Validate.isNullOrEmpty(error)) {
      return;
    }

    this.noMore = noMore;

    if (noMore) {
      // Clears noMore after 5 seconds so scrolling to the end can try to grow again.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          RoomListBaseAdapter.this.noMore = false;
        }
      }, 5000);
    }

    // Each request covers everything from index 0, so the result replaces the list instead of
    // being appended.
    ccRooms.clear();
    ccRooms.addAll(result);

    notifyDataSetChanged();

    if (itemCountListener != null) {
      itemCountListener.onComplete(getCount(), null);
    }
  }

  private class OnDeleteRoom implements CCConstant.CCResultCallback<String> {
    @Override
    public void onComplete(@Nullable String result, @Nullable String error) {
      updateRoom();
    }
  }

  public void deleteRoom(List<CCRoom> ccRooms) {
    // Local copies are removed first, matched by objectId with only the first match per deleted
    // room, so the list updates before the server call; onDeleteRoom then reloads whether or not
    // the delete failed.
    for (CCRoom deleted : ccRooms) {
      Iterator<CCRoom> iterator = this.ccRooms.iterator();

      while (iterator.hasNext()) {
        CCRoom toDelete = iterator.next();

        if (deleted.getObjectId().equals(toDelete.getObjectId())) {
          iterator.remove();
          break;
        }
      }
    }

    notifyDataSetChanged();

    CCRoom.deleteRooms(ccRooms, onDeleteRoom);
  }

  public int getCurrentFilter() {
    return currentFilter;
  }

  private class OnUpdateRoomAll implements CCConstant.CCListCallback<CCRoom> {
    @Override
    public void onComplete(List<CCRoom> result, @Nullable String error, boolean noMore) {
      // A result for a filter that is no longer current is dropped, but isLoading is still cleared
      // so the next request can run.
      if (currentFilter == FILTER_ALL) {
        onUpdateRoomComplete(result, error, noMore);
      } else {
        isLoading = false;
      }
    }
  }

  private class OnUpdateRoomSell implements CCConstant.CCListCallback<CCRoom> {
    @Override
    public void onComplete(List<CCRoom> result, @Nullable String error, boolean noMore) {
      if (currentFilter == FILTER_SELL) {
        onUpdateRoomComplete(result, error, noMore);
      } else {
        isLoading = false;
      }
    }
  }

  private class OnUpdateRoomBuy implements CCConstant.CCListCallback<CCRoom> {
    @Override
    public void onComplete(List<CCRoom> result, @Nullable String error, boolean noMore) {
      if (currentFilter == FILTER_BUY) {
        onUpdateRoomComplete(result, error, noMore);
      } else {
        isLoading = false;
      }
    }
  }

  @Override
  public final int getCount() {
    return ccRooms.size();
  }

  @Override
  public final CCRoom getItem(int position) {
    return ccRooms.get(position);
  }
}
