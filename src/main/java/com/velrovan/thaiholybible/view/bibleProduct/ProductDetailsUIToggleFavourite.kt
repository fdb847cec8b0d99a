/*
 * Toggles the current product's favourite entry in productDBViewmodel and flips refreshh to signal
 * the change.
 */
package com.velrovan.thaiholybible.view.bibleProduct

object ProductDetailsUIToggleFavourite : () -> Unit {
    override fun invoke() {
        refreshh.value = !refreshh.value
        val list = listContent
        val index = indexProduct.value
        val model = productDBViewmodel!!
        // If favornot is true, addFavourite keeps the stored product_favTime with false; otherwise
        // current millis and true.
        if (model.favornot(list[index].product_id)) {
            model.addFavourite(
                listContent[indexProduct.value].product_id,
                listContent[indexProduct.value].product_favTime,
                false
            )
        } else {
            model.addFavourite(list[index].product_id, System.currentTimeMillis(), true)
        }

    }
}
