/*
 * Handles subscriptions and draws the plans screen. Without a stored subscription flag, the screen
 * loads the backend's product ids through SubscriptionApiKey into subscrionApiDetails and lists
 * four plans; picking one sets selectPlanDetails, and getAvailableProducts fills planPrices from
 * the store. Buying and restoring go through PlayBilling and then getSubscrption, which writes the
 * flag, the purchase and expiry times and a formatted end date to shared preferences. State lives
 * in top-level variables, so order matters: product ids must exist before prices are fetched, and
 * a plan must be picked before purchasePlan does anything.
 */
package com.velrovan.thaiholybible.view.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import billing.PlayBilling
import com.velrovan.thaiholybible.Entity.ApiEntity.subscriptionKey.subscriptionKey
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.loginscreen.snacBarViewDatas
import com.velrovan.thaiholybible.view.loginscreen.SnacBarView
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import retrofit2.awaitResponse

// The login provider of the account being signed in ("1" = e-mail), stored under utils.KEY_ACCOUNT_LOGIN.
var loginType = ""

// Whether a subscription lookup after sign-in is running.
val subscriptionLoading = mutableStateOf(false)

// The plan picked on the plans screen (its month name), the recommended plan's product id, the
// picked plan, and the plans' product ids as the backend gives them.
var selectedplan = ""
/**
 * Compared with each listed plan's productId to mark that row with a star.
 */
var recommededPlan_id: String? = ""
/**
 * Null means no plan is picked yet, and purchasePlan then returns without buying.
 */
var selectPlanDetails: PlanDetails? = null
/**
 * While null the screen lists no plans, isPlanExpired returns true and getAvailableProducts asks
 * for no prices.
 */
var subscrionApiDetails: subscriptionKey? = null

// The price of each product id the store knows.
var planPrices: Map<String, String> = emptyMap()

// A plan of the plans screen: its name (string id) and store product id.
data class PlanDetails(val monthName: Int, val productId: String)

/**
 * Asks the store which subscription the account holds and stores the answer: the subscription
 * flag, its purchase and end times and the line shown on the plans screen. onMessage hears the
 * outcome (the restore button shows it).
 */
fun getSubscrption(context: MainActivity, actionType: String, onMessage: ((String) -> Unit)? = null) {
    // Only the first active purchase counts; with none, the flag is stored false, both times 0 and
    // the date as an empty string.
    val purchase = PlayBilling.activePurchases().firstOrNull()
    val helper = utils.sharedHelper
    helper.putBoolean(context, utils.subscriptionEnable, purchase != null)
    helper.putLong(context, "subcribtion_purchage_time", purchase?.purchaseTime ?: 0)
    helper.putLong(context, "subcribtion_valid", purchase?.expiryTime ?: 0)
    // The end date is the expiry time formatted as day-month-year with the device's default
    // locale.
    helper.putString(context, "subcribtion_date", purchase?.let {
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(it.expiryTime)
    } ?: "")
    // The loading flag is cleared on every outcome, so anything waiting on it stops.
    subscriptionLoading.value = false
    // The message is the localized subscribed text when a purchase exists, else a fixed English
    // line.
    onMessage?.invoke(if (purchase != null) context.getString(R.string.subscriped_toast) else "No subscription found")
}

// Asks the store for the plans' prices, then calls onDone.
fun getAvailableProducts(mainActivity: MainActivity, onDone: () -> Unit) {
    // Only the first backend entry is used, and listOfNotNull drops missing ids, so with no entry
    // the store is asked about an empty list.
    val plans = subscrionApiDetails?.data?.firstOrNull()
    planPrices = PlayBilling.productPrices(listOfNotNull(plans?.onemonth_identifier, plans?.threemonth_identifier,
        plans?.sixmonth_identifier, plans?.sub_identifier_oneyear))
    // planPrices is replaced as a whole before onDone runs, so the caller sees the new prices.
    onDone()
}

// The plans' product ids of the app (appId), awaited: onOk hears them, onError a refusal, onFailure a failed call.
suspend fun SubscriptionApiKey(appId: String, onOk: (subscriptionKey) -> Unit, onError: () -> Unit, onFailure: () -> Unit,
                       viewModel: audiobible_viewmodel) {
    // A cancellation is rethrown so the coroutine still stops; any other exception, such as a
    // failed network call, goes to onFailure and ends the function.
    val body = try {
        viewModel.getSubscriptionKey(appId).awaitResponse().body()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return onFailure()
    }
    // Success needs result "1" and at least one data entry; a null body, any other result or empty
    // data goes to onError.
    if (body?.result == "1" && body.data.isNotEmpty()) onOk(body) else onError()
}

// State of the plans screen.
class subscriptionlocalViewmodel : ViewModel() {
    /**
     * Starts true, so the plan rows and the bottom bar stay hidden until the product id lookup
     * ends.
     */
    val planProductLoader = mutableStateOf(true)

    fun setPlanProductLoader(show: Boolean) {
        planProductLoader.value = show
    }

    // No plan can be bought: the plans' product ids could not be had.
    fun isPlanExpired(): Boolean = subscrionApiDetails == null

    // Buys the picked plan through the store; the store makes no purchase here, so the user hears it failed.
    fun purchasePlan(navController: NavHostController, activity: MainActivity, plan: String) {
        // With no plan picked, nothing happens.
        val productId = selectPlanDetails?.productId ?: return
        // On true, the stored subscription state is refreshed from the store and the plans screen
        // is popped; on false, a generic error toast shows.
        if (PlayBilling.purchase(productId)) {
            getSubscrption(activity, "Stop")
            navController.popBackStack()
        } else {
            utils.ToastMessage(activity, activity.getString(R.string.label_something_went_wrong))
        }
    }
}

/**
 * Plain Text with this app's defaults: black, 14.sp, no line limit and clipped overflow.
 */
@Composable
fun SharedTextComponent(
    text: String, modifier: Modifier = Modifier, color: Color = Color.Black, fontSize: TextUnit = 14.sp,
    textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null,
    overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE
) {
    Text(text, modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign, lineHeight = lineHeight,
        overflow = overflow, maxLines = maxLines)
}

// The plans screen's bottom bar: subscribe (when a plan is picked) and restore purchases.
@Composable
fun SubScriptionbottomBar(
    themeColor: Color, planSelected: Boolean, onSubscribe: () -> Unit, textModeColor: Color, modifier: Modifier,
    onRestore: () -> Unit, trailing: @Composable () -> Unit, contentPadding: Float
) {
    // contentPadding is a Float turned into dp, e.g. 10f gives 10.dp on every side.
    Column(modifier.fillMaxWidth().padding(contentPadding.dp)) {
        // The subscribe button stays disabled until planSelected is true.
        Button(onClick = onSubscribe, enabled = planSelected, modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = themeColor)) {
            Text(stringResource(R.string.subscription), color = Color.White)
        }
        TextButton(onClick = onRestore, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.restore_purchases), color = textModeColor)
        }
        // trailing is drawn last, below the restore button.
        trailing()
    }
}

/**
 * The plans screen: with a running subscription its end date (AfterSbuscrption); else the plans
 * the backend names for the app, with the store's prices, and the bar to subscribe or restore.
 */
@Composable
fun subscription(mainActivity: MainActivity) {
    // The stored flag is checked only when this composes; with it set, the plan list and its
    // loading are skipped entirely.
    if (utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)) {
        AfterSbuscrption(mainActivity)
        return
    }
    // The view model is taken from the activity, so its loader state outlives this screen and is
    // reused on the next visit.
    val viewModel = remember { ViewModelProvider(mainActivity)[subscriptionlocalViewmodel::class.java] }
    val showSnacState = remember { mutableStateOf(snacBarViewDatas()) }
    // Starts from the shared selectPlanDetails, so a plan picked earlier stays highlighted; data
    // class equality compares the name id and the product id.
    val picked = remember { mutableStateOf(selectPlanDetails) }
    // A missing or empty stored theme falls back to the fixed default colour string.
    val themeColor = Color(android.graphics.Color.parseColor(
        utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af"))
    // Runs once while this stays in composition; the stored "BIBLECATEGORYID" is sent as the app
    // id, success goes to PlanLoadHandler, and both failure paths only end the loading.
    LaunchedEffect(Unit) {
        SubscriptionApiKey(utils.sharedHelper.getString(mainActivity, "BIBLECATEGORYID") ?: "",
            PlanLoadHandler(mainActivity, viewModel), { viewModel.setPlanProductLoader(false) },
            { viewModel.setPlanProductLoader(false) },
            ViewModelProvider(mainActivity)[audiobible_viewmodel::class.java])
    }
    Box(Modifier.fillMaxSize().background(Color.White)) {
        Column(Modifier.fillMaxSize()) {
            TopAppBar(backgroundColor = themeColor) {
                IconButton(onClick = { utils.navControllerrs?.popBackStack() }) {
                    Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null, tint = Color.White)
                }
                Text(stringResource(R.string.subscription), color = Color.White, fontWeight = FontWeight.Bold)
            }
            // Only the first backend entry supplies the four product ids.
            val plans = subscrionApiDetails?.data?.firstOrNull()
            // Plans appear only after loading has ended and product ids exist.
            if (!viewModel.planProductLoader.value && plans != null) {
                // The list order gives the indices 0 to 3 that PlanSelectedHandler receives with
                // each plan.
                listOf(
                    PlanDetails(R.string.plan_one_Month, plans.onemonth_identifier),
                    PlanDetails(R.string.plan_one, plans.threemonth_identifier),
                    PlanDetails(R.string.plan_two, plans.sixmonth_identifier),
                    PlanDetails(R.string.one_year, plans.sub_identifier_oneyear)
                ).forEachIndexed { index, plan ->
                    Row(
                        Modifier.fillMaxWidth().padding(12.dp)
                            .border(2.dp, if (picked.value == plan) themeColor else Color.LightGray)
                            .clickable { PlanSelectedHandler(mainActivity)(index, plan); picked.value = plan }
                            .padding(16.dp)
                    ) {
                        // Weight 1 lets the name take the row's free width and pushes the price to
                        // the end.
                        Text(stringResource(plan.monthName), Modifier.weight(1f), fontWeight = FontWeight.Bold)
                        // A product the store gave no price for shows an empty price.
                        Text(planPrices[plan.productId] ?: "")
                        // Only the row whose product id equals recommededPlan_id gets the star.
                        if (plan.productId == recommededPlan_id) Text("  ★", color = themeColor)
                    }
                }
            }
            // The weighted spacer takes the leftover height, pushing the bottom content to the
            // screen's bottom.
            Spacer(Modifier.weight(1f))
            // composed once the plans are asked for: the bar reads isPlanExpired() only when composed
            if (!viewModel.planProductLoader.value) SubscriptionContent(viewModel, remember { mutableStateOf(false) }, themeColor, Color.Black, Color.White, 10f,
                mainActivity, showSnacState, utils.sharedHelper.getString(mainActivity, utils.USER_ID).isNullOrEmpty(),
                utils.isTabDevice(mainActivity))
        }
        // Drawn after the Column inside the Box, so the snackbar lies over the content; dismissing
        // copies the state with errorView false.
        SnacBarView(Modifier, { showSnacState.value = showSnacState.value.copy(errorView = false) }, Color(0xFFFF0000),
            showSnacState.value.errorView, showSnacState.value.massage)
    }
}
