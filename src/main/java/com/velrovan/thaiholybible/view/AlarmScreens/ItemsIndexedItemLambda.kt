package com.velrovan.thaiholybible.view.AlarmScreens

// Content type for each indexed item; always null
class ItemsIndexedItemLambda(
    private val items: kotlin.collections.List<kotlin.Any?>,
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(index: kotlin.Int): Any? {
        // The item lookup still throws for an index outside items, even though the result is null.
        val mediaItem = items[index]
        return null
    }

}
