package app.chat2

class CombinedListFlow{
    /**
     * Pairs the two values into the shape UpdateChannelListFlow takes as m.
     */
    suspend operator fun invoke(l:String, m: Boolean) : Pair<String, Boolean> = l to m
}
