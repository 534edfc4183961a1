/*
 * Declares storage operations for CachedChannel: lookup by channel id and bulk insert as
 * coroutine-style calls, and clearing as a Completable.
 */
package app.chat.dao;

import entity.CachedChannel;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ChannelStore {
  Object getById(String channelId, Continuation<? super CachedChannel> $completion);

  Object insertAll(List<CachedChannel> channels, Continuation<? super Unit> $completion);

  io.reactivex.rxjava3.core.Completable clear();
}
