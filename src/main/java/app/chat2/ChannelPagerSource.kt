/*
 * The Pager calls this factory for each new channel PagingSource, which lists channels in DESC
 * order; channelHandler must be non-null, or invoke throws.
 */
package app.chat2

import androidx.paging.PagingSource
import app.chat.ChannelHandler
import com.calravia.chat.models.CCChannel
import app.chat.constants.ChannelOrder

class ChannelPagerSource(private val channelHandler: ChannelHandler?) :
    () -> PagingSource<Int, CCChannel> {

    override operator fun invoke(): PagingSource<Int, CCChannel> =
        channelHandler?.getChannelPagingSource(ChannelOrder.DESC)!!
}
