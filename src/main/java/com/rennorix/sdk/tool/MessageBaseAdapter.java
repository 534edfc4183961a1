/*
 * Binds a chat room's messages to a ListView. It keeps one ordered, keyed list of (message, cell
 * type) pairs, with date separator rows mixed in. Room subscriptions for new messages, read
 * receipts, upload progress and failures update that list and redraw it. History is paged from the
 * server when the list is scrolled to the top, and unread messages load on onResume. isLoading
 * lets only one request run at a time, and isInit holds back scroll loading until the first unread
 * result arrives. addMessageHistory reads listView, so setListView must be called before history
 * results come in.
 */
package com.rennorix.sdk.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.rennorix.sdk.Validate;
import com.rennorix.sdk.core.CCConstant;
import com.rennorix.sdk.core.CCMessage;
import com.rennorix.sdk.core.CCRoom;
import com.rennorix.sdk.core.CCUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses still owe BaseAdapter's getView and getItemId. They render each row from
 * getItemViewType and the protected accessors below.
 */
public abstract class MessageBaseAdapter extends BaseAdapter {
	/**
	 * -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView does not recycle the views of date
	 * rows.
	 */
	public static final int CELL_TYPE_DATE = -1;
	public static final int CELL_TYPE_TEXT_DIRECTION_INCOMING = 0;
	public static final int CELL_TYPE_TEXT_DIRECTION_OUTGOING = 1;
	public static final int CELL_TYPE_IMAGE_DIRECTION_INCOMING = 2;
	public static final int CELL_TYPE_IMAGE_DIRECTION_OUTGOING = 3;
	private CCConstant.CCResultCallback<CCMessage> onIncomingMessageListener;
	private CCConstant.CCResultCallback<Integer> itemCountListener;
	private AbsListView.OnScrollListener onScrollListener;
	private AdapterView.OnItemClickListener onItemClickListener;

	protected Activity activity;
	protected ListView listView;
	protected CCRoom ccRoom;
	/**
	 * Cell ids of messages the room reported as failed; messageListener removes an id when that
	 * message arrives.
	 */
	private List<String> failMessage;
	/**
	 * Rows in display order, keyed by cell id, with date rows keyed by cell id plus "DateRow"; the
	 * Integer is the row's CELL_TYPE.
	 */
	private HashMapList<Pair<CCMessage, Integer>> messagesMapList;
	private MessageHistoryCallback messageHistoryCallback;
	private UnreadHistoryCallback unreadHistoryCallback;
	/**
	 * Created time of the top row, used as the paging cursor; it is empty when no rows exist.
	 */
	private String lastCreatedAt;
	/**
	 * Becomes true after the first unread result; scroll-triggered history loads wait for it.
	 */
	private boolean isInit = false;
	private int limit = 20;
	/**
	 * Shared by both history requests, so an unread load and a paging load never overlap.
	 */
	private boolean isLoading = false;
	/**
	 * Set from the server's noMore flag; it blocks scroll loading and makes addMessageHistory
	 * prepend a date row.
	 */
	private boolean noMore = false;

	private View spacerTop;

	public MessageBaseAdapter(@NonNull Activity activity, @NonNull CCRoom ccRoom) {
		Validate.notNull(activity, "activity");
		Validate.notNull(ccRoom, "ccRoom");

		this.activity = activity;
		this.ccRoom = ccRoom;
		this.failMessage = new ArrayList<>();
		this.messagesMapList = new HashMapList<>();
		this.messageHistoryCallback = new MessageHistoryCallback();
		this.unreadHistoryCallback = new UnreadHistoryCallback();

		// The listener fields are set by field initializers, which run before this constructor
		// body, so none is null here.
		ccRoom.subscribeMessage(messageListener);
		ccRoom.subscribeRead(readListener);
		ccRoom.subscribeUploadProgress(uploadProgressListener);
		ccRoom.subscribeFail(failListener);

		ccRoom.updateReadTimeFromServer();
		// Spacer header shown above the oldest message
		spacerTop = new View(activity);
		// Turns 50dp into pixels for the spacer height.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getResources().getDisplayMetrics());
		AbsListView.LayoutParams LLParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		spacerTop.setLayoutParams(LLParams);
	}

	/**
	 * Set a listener for handling when received incoming message from other.
	 * Callback as CCMessage if success.
	 */
	public final void setOnIncomingMessage(@Nullable CCConstant.CCResultCallback<CCMessage> onIncomingMessageListener) {
		this.onIncomingMessageListener = onIncomingMessageListener;
	}

	/**
	 * Set a listener for getting count of message. Callback as Integer if success.
	 */
	public final void setItemCountListener(@Nullable CCConstant.CCResultCallback<Integer> itemCountListener) {
		this.itemCountListener = itemCountListener;
	}

	/**
	 * Set a listener for handling when user click on any message on listView.
	 */
	public final void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Set a listener for handling scrolling. Passing parameter to MessageBaseAdapter if you have your own scroll event on listView.
	 */
	public final void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * Set a {@link ListView} to adapter, so adapter can set auto history and scroll position.
	 * It also set onScrollListener.
	 */
	public final void setListView(@NonNull ListView listView) {
		Validate.notNull(listView, "listView");

		this.listView = listView;
		// Normal transcript mode plus stacking from the bottom keeps the newest rows in view as
		// items are added, provided the list is already at the bottom.
		this.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
		this.listView.setStackFromBottom(true);
		// The header goes in before setAdapter, which older Android versions require. Because it
		// occupies position 0, list positions are one higher than row indexes.
		this.listView.addHeaderView(spacerTop, null, false);
		this.listView.setAdapter(this);

		// The wrapper reads the field on every click, so a listener set later through
		// setOnItemClickListener still takes effect.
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
				// Position 0 is the spacer header, so reaching it means the oldest loaded row is
				// at the top.
				if (firstVisibleItem == 0 && !noMore && isInit) {
					loadMessageHistory();
				}
			}
		});
	}


	private void loadMessageHistory() {
		if (!isLoading) {
			isLoading = true;
			// With no rows loaded, an empty cursor is sent.
			if (messagesMapList.isEmpty()) {
				lastCreatedAt = "";
			} else {
				// A date row holds the same message as the row below it, so index 0 yields the
				// oldest message either way.
				CCMessage ccMessage = messagesMapList.get(0).first;
				lastCreatedAt = ccMessage.getCreatedTime();
			}
			ccRoom.getHistoryMessageLastTime(lastCreatedAt, limit, messageHistoryCallback);
		}
	}

	private void loadUnreadHistory() {
		if (!isLoading) {
			isLoading = true;
			ccRoom.getUnreadHistory(limit, unreadHistoryCallback);
		}
	}

	public final void onResume() {
		loadUnreadHistory();
	}

	/**
	 * Stops scroll paging until the next unread result sets isInit again.
	 */
	public final void onPause() {
		isInit = false;
		noMore = false;
	}

	/**
	 * Drops both history callbacks and the four room subscriptions.
	 */
	public final void onDestroy() {
		unreadHistoryCallback = null;
		messageHistoryCallback = null;
		ccRoom.unSubscribeMessage();
		ccRoom.unSubscribeRead();
		ccRoom.unSubscribeUploadProgress();
		ccRoom.unSubscribeFail();
	}

	public final void sendMessage(CCMessage message) {
		ccRoom.sendMessage(message);
	}

	private void addMessageHistory(List<CCMessage> ccMessages) {
		addMessageHistory(0, ccMessages);
	}

	/**
	 * Inserts a batch at index and then restores the scroll position, so the rows on screen do not
	 * jump. It records the first visible position, the row count and the bottom of the top child,
	 * inserts the new rows, then moves the selection by the number of rows added.
	 */
	private void addMessageHistory(int index, List<CCMessage> ccMessages) {
		int firstVisibleItem = listView.getFirstVisiblePosition();
		int oldCount = getCount();

		View v = listView.getChildAt(0);
		int pos = (v == null) ? 0 : v.getBottom();

		// Ids already shown are skipped. A date row is added when a message's day differs from the
		// previous one in this batch. The first message of a batch is compared with the row before
		// the insert index; at index 0, get(-1) throws and leaves aboveMessage null.
		HashMapList<Pair<CCMessage, Integer>> temp = new HashMapList<>();
		for (CCMessage message : ccMessages) {
			String cellId = getCellId(message);
			if (!messagesMapList.containsKey(cellId)) {
				CCMessage aboveMessage = null;
				try {
					aboveMessage = temp.isEmpty() ? messagesMapList.get(index - 1).first : temp.get(temp.size() - 1).first;
				} catch (Exception ignore) {
				}
				if (addDateRowIfNeeded(aboveMessage, message)) {
					temp.add(cellId + "DateRow", new Pair<>(message, CELL_TYPE_DATE));
				}
				temp.add(cellId, new Pair<>(message, getCellDirection(message)));
			}
		}

		int j = 0;
		// Places temp's rows at index through index+size-1 in order; for example, index 0 with 3
		// rows fills positions 0, 1 and 2.
		for (int i = index; i < temp.size() + index; i++) {
			messagesMapList.add(i, temp.getList().get(j), temp.get(j));
			j++;
		}
		// Boundary is the first old row after the block. If it is a message from a different day
		// than the last inserted one, it gets a date row, unless it already is one.
		int boundary = index + temp.size();
		if (!temp.isEmpty() && boundary < messagesMapList.size()) {
			Pair<CCMessage, Integer> below = messagesMapList.get(boundary);
			if (below.second != CELL_TYPE_DATE && addDateRowIfNeeded(temp.get(temp.size() - 1).first, below.first)) {
				messagesMapList.add(boundary, getCellId(below.first) + "DateRow", new Pair<>(below.first, CELL_TYPE_DATE));
			}
		}
		// Once the server has no older history, the oldest message has nothing above it to compare
		// with, so it gets a date row unconditionally.
		if (noMore && !messagesMapList.isEmpty()) {
			Pair<CCMessage, Integer> pair = messagesMapList.get(0);
			messagesMapList.add(0, getCellId(pair.first) + "DateRow", new Pair<>(pair.first, CELL_TYPE_DATE));
		}

		notifyDataSetChanged();
		// Index 0 means rows were prepended, so the old first visible row moved down by the number
		// of added rows.
		if (index == 0) {
			if (noMore) {
				boolean removed = listView.removeHeaderView(spacerTop);
				// Rows added are skipped and a header removed now no longer takes a position, e.g.
				// first visible 1, count 10 to 25 gives position 16. Once the header is gone, the
				// +1 of the other branches applies again. The offset is kept as is.
				listView.setSelectionFromTop(firstVisibleItem + getCount() - oldCount + (removed ? 0 : 1), pos);
			} else {
				// One is added for the spacer header; for example, first visible 1 and a count
				// going from 10 to 25 gives 1+15+1 = 17.
				listView.setSelectionFromTop(firstVisibleItem + getCount() - oldCount + 1, pos);
			}
		} else {
			// Rows appended at the end leave earlier positions alone, so only the same +1 offset
			// is applied.
			listView.setSelectionFromTop(firstVisibleItem + 1, pos);
		}
	}

	/**
	 * An incoming message marks the room read and is passed to onIncomingMessageListener. The
	 * user's own message scrolls the list to the bottom.
	 */
	private void addNewMessage(CCMessage message) {
		boolean myMessage;
		if (message.getSenderId().equals(CCUser.getCurrentUser().getObjectId())) {
			myMessage = true;
		} else {
			myMessage = false;
			ccRoom.readMessage();

			if (onIncomingMessageListener != null) {
				onIncomingMessageListener.onComplete(message, null);
			}
		}
		String cellId = getCellId(message);
		// A date row is considered only for a new id; a known id, such as an own message coming
		// back with the same unique id, is added again below without one.
		if (!messagesMapList.getMap().containsKey(cellId)) {
			CCMessage aboveMessage = null;
			try {
				aboveMessage = messagesMapList.get(messagesMapList.size() - 1).first;
			} catch (Exception ignore) {
			}
			if (addDateRowIfNeeded(aboveMessage, message)) {
				messagesMapList.add(cellId + "DateRow", new Pair<>(message, CELL_TYPE_DATE));
			}
		}
		messagesMapList.add(cellId, new Pair<>(message, getCellDirection(message)));
		notifyDataSetChanged();
		if (itemCountListener != null) {
			itemCountListener.onComplete(getCount(), null);
		}
		if (myMessage) {
			// With the header present, position size is the last row.
			listView.setSelection(messagesMapList.size());
		}
	}

	/**
	 * Read updates for messages that are not shown are ignored.
	 */
	private void updateReadMessage(CCMessage message) {
		String id = getCellId(message);
		if (messagesMapList.containsKey(id)) {
			messagesMapList.add(id, new Pair<>(message, getCellDirection(message)));
			notifyDataSetChanged();
		}
	}

	/**
	 * Own messages use the unique id when one is set, so a copy carrying that id maps to the same
	 * row. All other messages use their created time.
	 */
	private String getCellId(@NonNull CCMessage message) {
		Validate.notNull(message, "message");
		String id;
		if (message.getSenderId().equals(CCUser.getCurrentUser().getObjectId())) {
			if (!Validate.isNullOrEmpty(message.getUniqueId())) {
				id = message.getUniqueId();
			} else {
				id = message.getCreatedTime();
			}
		} else {
			id = message.getCreatedTime();
		}
		return id;
	}

	/**
	 * Any non-null data marks an image cell, even when the data holds no image.
	 */
	private int getCellDirection(@NonNull CCMessage message) {
		Validate.notNull(message, "message");
		int direction;
		if (message.getSenderId().equals(CCUser.getCurrentUser().getObjectId())) {
			if (message.getData() != null) {
				direction = CELL_TYPE_IMAGE_DIRECTION_OUTGOING;
			} else {
				direction = CELL_TYPE_TEXT_DIRECTION_OUTGOING;
			}
		} else {
			if (message.getData() != null) {
				direction = CELL_TYPE_IMAGE_DIRECTION_INCOMING;
			} else {
				direction = CELL_TYPE_TEXT_DIRECTION_INCOMING;
			}
		}
		return direction;
	}

	/**
	 * True only when both messages exist and fall on different local calendar days. The deprecated
	 * Date getters use the default time zone, so 23:59 and 00:01 on consecutive days count, two
	 * minutes apart. Created times are parsed as epoch milliseconds, and an empty one counts as
	 * now.
	 */
	private boolean addDateRowIfNeeded(@Nullable CCMessage messageAbove, @NonNull CCMessage messageBelow) {
		Validate.notNull(messageBelow, "messageBelow");
		boolean added = false;
		if (messageAbove == null) {
			added = false;
		} else {
			String messageCreatedTimeAbove;
			if (Validate.isNullOrEmpty(messageAbove.getCreatedTime())) {
				messageCreatedTimeAbove = String.valueOf(System.currentTimeMillis());
			} else {
				messageCreatedTimeAbove = messageAbove.getCreatedTime();
			}
			Date dateAbove = new Date(Long.parseLong(messageCreatedTimeAbove));


			String s = Validate.isNullOrEmpty(messageBelow.getCreatedTime()) ? String.valueOf(System.currentTimeMillis()) : messageBelow.getCreatedTime();
			Date dateBelow = new Date(Long.parseLong(s));
			if (dateAbove.getDate() != dateBelow.getDate()
					|| dateAbove.getMonth() != dateBelow.getMonth()
					|| dateAbove.getYear() != dateBelow.getYear()) {
				added = true;
			}
		}
		return added;
	}

	// Call by provider
	protected final String getSenderId(int position) {
		// The provider accessors take a row index without the header. On a date row they describe
		// the message below it.
		return getItem(position).getSenderId();
	}

	protected final int readCount(int position) {
		return getItem(position).readCount();
	}

	protected final boolean sendComplete(int position) {
		return getItem(position).sendComplete();
	}

	protected final String getText(int position) {
		return getItem(position).getText();
	}

	@Nullable
	protected final Long getTimeStamp(int position) {
		// Null when the message has no created time yet.
		Long messageTime;
		if (!Validate.isNullOrEmpty(getItem(position).getCreatedTime())) {
			messageTime = Long.parseLong(getItem(position).getCreatedTime());
		} else {
			messageTime = null;
		}
		return messageTime;
	}

	@Nullable
	protected final Bitmap getImageBitmap(int position) {
		CCMessage.Data data = getItem(position).getData();
		return data != null && data.getImage() != null ? data.getImage().getThumbnailImage() : null;
	}

	protected final String getImageThumbnailUrl(int position) {
		CCMessage.Data data = getItem(position).getData();
		return data != null && data.getImage() != null ? data.getImage().getThumbnailUrl() : "";
	}

	protected final String getImageFullUrl(int position) {
		CCMessage.Data data = getItem(position).getData();
		return data != null && data.getImage() != null ? data.getImage().getFullUrl() : "";
	}

	protected final int getProgress(int position) {
		CCMessage.Data data = getItem(position).getData();
		// Rows without an image report 100, so they read as fully uploaded.
		return data != null && data.getImage() != null ? data.getImage().getUploadPercent() : 100;
	}

	protected final boolean isFail(int position) {
		// Checked by cell id, so a failed row and its later resend share one state.
		return failMessage.contains(getCellId(getItem(position)));
	}

	// Call by BaseAdapter
	@Override
	public final CCMessage getItem(int position) {
		return messagesMapList.get(position).first;
	}

	public final int getDirection(int position) {
		return messagesMapList.get(position).second;
	}

	@Override
	public final int getCount() {
		return messagesMapList.size();
	}

	@Override
	public final int getViewTypeCount() {
		// The non-negative types 0 to 3 fit this count, and date rows use -1.
		return 5;
	}

	@Override
	public final int getItemViewType(int position) {
		return messagesMapList.get(position).second;
	}

	// Handler
	private CCConstant.CCResultCallback<CCMessage> readListener = new CCConstant.CCResultCallback<CCMessage>() {
		@Override
		public void onComplete(CCMessage result, String error) {
			if (result != null) {
				updateReadMessage(result);
			}
		}
	};

	/**
	 * Progress values are read on render, so a redraw is all that is needed here.
	 */
	private CCConstant.CCResultCallback<CCMessage> uploadProgressListener = new CCConstant.CCResultCallback<CCMessage>() {
		@Override
		public void onComplete(CCMessage result, String error) {
			notifyDataSetChanged();
		}
	};

	private CCConstant.CCResultCallback<CCMessage> failListener = new CCConstant.CCResultCallback<CCMessage>() {
		@Override
		public void onComplete(CCMessage result, String error) {
			if (result != null) {
				String id = getCellId(result);
				// A message that fails twice is recorded only once.
				if (!failMessage.contains(id)) {
					failMessage.add(id);
				}
				notifyDataSetChanged();
			}
		}
	};

	private CCConstant.CCResultCallback<CCMessage> messageListener = new CCConstant.CCResultCallback<CCMessage>() {
		@Override
		public void onComplete(CCMessage result, String error) {
			if (result != null) {
				String id = getCellId(result);
				// A message that now arrives is no longer shown as failed.
				if (failMessage.contains(id)) {
					failMessage.remove(id);
				}
				addNewMessage(result);
			}
		}
	};

	/**
	 * Handles unread results. A non-empty batch is appended and marked read. An empty first result
	 * falls back to a page of history. Either way, scroll paging is enabled afterwards.
	 */
	private class UnreadHistoryCallback implements CCConstant.CCListCallback<CCMessage> {
		@Override
		public void onComplete(List<CCMessage> result, @Nullable String error, boolean noMore) {
			isLoading = false;
			if (!result.isEmpty()) {
				addMessageHistory(messagesMapList.getList().size(), result);
				ccRoom.readMessage();
			} else if (result.size() < limit && !isInit) {
				loadMessageHistory();
			}
			isInit = true;
		}
	}

	/**
	 * Handles a history page: it stores noMore, prepends the page, marks the room read and reports
	 * the new count.
	 */
	private class MessageHistoryCallback implements CCConstant.CCListCallback<CCMessage> {
		@Override
		public void onComplete(List<CCMessage> result, @Nullable String error, boolean noMore) {
			isLoading = false;
			MessageBaseAdapter.this.noMore = noMore;
			if (noMore) {
				// The Handler posts to the calling thread's looper; after 5000 ms noMore is
				// cleared, so scrolling to the top may request again.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						MessageBaseAdapter.this.noMore = false;
					}
				}, 5000);
			}
			addMessageHistory(result);
			ccRoom.readMessage();
			if (itemCountListener != null) {
				itemCountListener.onComplete(getCount(), null);
			}
		}
	}
}
