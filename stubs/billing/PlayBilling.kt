/*
 * Stands in for Google Play Billing (com.android.billingclient, which no registry here serves):
 * the store account's subscriptions, the plans' prices and the purchase flow, as
 * view.subscription's functions use them. The store cannot be reached here: it holds no
 * subscription (unpaid), knows no price and makes no purchase. Only a test's own call to setPaid
 * gives the account a subscription.
 */
package billing

// A subscription the store account holds: its product id, when it was bought and when it ends (millis).
data class Purchase(val productId: String, val purchaseTime: Long, val expiryTime: Long)

object PlayBilling {
    /**
     * At most one subscription: activePurchases gives none or one, while Play Billing can list
     * several for an account.
     */
    private var held: Purchase? = null

    // The store account's subscriptions still running at the time given.
    fun activePurchases(now: Long = System.currentTimeMillis()): List<Purchase> = listOfNotNull(held?.takeIf { it.expiryTime > now })

    // The price of each product id the store knows: none here.
    fun productPrices(productIds: List<String>): Map<String, String> = emptyMap()

    // Starts the purchase of a product: none is made here, so the answer is always false.
    fun purchase(productId: String): Boolean = false

    // For tests only: the store account holds this subscription (null: none).
    fun setPaid(purchase: Purchase?) {
        held = purchase
    }
}
