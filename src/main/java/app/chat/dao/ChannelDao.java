/*
 * Declares RxJava-based operations on stored channels: bulk and single insert, counting by a query
 * string, listing, and deleting everything. It also declares a PagingSource for paged loading.
 */
package app.chat.dao;

import com.calravia.chat.models.CCChannel;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ChannelDao {
    io.reactivex.rxjava3.core.Completable insertAll(List<CCChannel> channels);

    Single<Integer> countByQuery(String query);

    Single<List<CCChannel>> getAll();

    Single<Integer> deleteAll();

    Single<Long> insert(CCChannel channel);

    PagingSource<Integer, CCChannel> pagingSource(boolean flag);
}
