/*
 * Names four stages: INIT, CATEGORY_API, PRODUCT_API and EXIT.
 */
package com.velrovan.thaiholybible.view.bibleProduct

enum class PRODUCTAPISTATE {
    INIT,
    CATEGORY_API,
    PRODUCT_API,
    EXIT
}
