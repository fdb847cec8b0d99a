/*
 * Points the shared listContent at the view model's productContent list.
 */
package com.velrovan.thaiholybible.view.bibleProduct

class ProductDetailsUILoadContent(private val viewModel: productViewmodel){
    suspend operator fun invoke() {
        listContent = viewModel.productContent

    }
}
