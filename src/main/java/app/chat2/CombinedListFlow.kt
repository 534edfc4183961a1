package app.chat2

class CombinedListFlow{
    /**
     * Pairs the two values into the shape UpdateChannelListFlow takes as filterAndSkip.
     */
    suspend operator fun invoke(filter:String, skipInitialRefresh: Boolean) : Pair<String, Boolean> = filter to skipInitialRefresh
}
