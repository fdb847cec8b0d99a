/*
 * Hosts the app's Compose content and connects it to ads consent, notification scheduling and a
 * process-wide timer. onCreate stores the activity in utils, then builds the theme, the navigation
 * graph and an optional exact-alarm dialog, and starts the consent request. After that it
 * registers timerManager on the process lifecycle, and onDestroy removes it again. onResume
 * reschedules notifications when the platform permissions allow it. Navigation controller,
 * file-chooser callback, back-screen marker and stored theme colour live in utils' companion, so
 * this class reads and writes state that other screens share.
 */
package com.velrovan.thaiholybible

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.RequiresApi
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.ads.AdSize
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.velrovan.thaiholybible.navigation.SetUpNavigation
import com.velrovan.thaiholybible.ui.theme.BibleZTheme
import com.velrovan.thaiholybible.view.AppActivity.InitialAppActivityUpdate
import com.velrovan.thaiholybible.view.AppActivity.TimerManager
import com.velrovan.thaiholybible.view.alarmPermission
import com.velrovan.thaiholybible.view.canExactAlarmsBeScheduled
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.KEY_UPLOAD_IMAGE
import com.velrovan.thaiholybible.view.utils.Companion.mFilePathCallback
import com.velrovan.thaiholybible.view.utils.Companion.navControllerrs
import com.velrovan.thaiholybible.view.utils.Companion.screenBackCondition
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.theme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity: ComponentActivity() {

    /**
     * Assigned in consentInformationForm; the success callbacks there and in loadForm read it, so
     * they rely on that assignment having happened first.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * Replaced each time loadForm's success callback runs, so it holds the most recently loaded
     * form.
     */
    private lateinit var consentForm: ConsentForm
    /**
     * Created at the end of onCreate and read again in onDestroy to unregister it from the process
     * lifecycle.
     */
    lateinit var timerManager: TimerManager

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onResume() {
        super.onResume()
        // Only on Android 13 and later, with POST_NOTIFICATIONS granted and exact alarms allowed,
        // is setNotificationTime called; on older versions nothing is rescheduled here. Any
        // exception is printed and swallowed, so a scheduling failure does not propagate out of
        // onResume.
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (canExactAlarmsBeScheduled(this)) {
                        setNotificationTime(this)
                    }
                }
            }
        }
        catch (exception:Exception) {
            exception.printStackTrace()
        }

    }

    @RequiresApi(Build.VERSION_CODES.R)
    @OptIn(ExperimentalMaterialApi::class)
    @SuppressLint("UnusedContentLambdaTargetStateParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent so composables and helpers that read utils.activity during the
        // first composition see this instance.
        utils.activity = this
        setContent {
            InitialAppActivityUpdate(this@MainActivity)
            BibleZTheme {
                val scope = rememberCoroutineScope()
                // The composition's scope is published to a package-level property so
                // non-composable code can launch into it; the scope is cancelled when this
                // composition leaves.
                com.velrovan.thaiholybible.scope = scope
                // Permits every thread-policy violation on the current thread, so disk or network
                // calls on the main thread are not flagged by StrictMode.
                val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                StrictMode.setThreadPolicy(policy)
                val openDialog = remember { mutableStateOf(false) }
                val navController = rememberNavController()
                // Published to utils so code outside this composable can navigate with the same
                // controller.
                navControllerrs = navController
                // Called from composition, so the consent request is issued again whenever this
                // block recomposes.
                consentInformationForm(this@MainActivity)
                SetUpNavigation( navController,this@MainActivity)
                // The dialog shows only while openDialog is true; confirm opens the exact-alarm
                // settings for this package, and both buttons set it back to false.
                if (openDialog.value) {
                    AlertDialog(
                        onDismissRequest = {

                        },
                        buttons = {
                            alarmPermission(
                                onCancel = {
                                    openDialog.value = false
                                }, onConfirm = {
                                    val intent =
                                        Intent(
                                            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                            Uri.parse("package:" + packageName)
                                        )
                                    startActivity(intent)
                                    openDialog.value = false
                                }, color = Color(
                                    android.graphics.Color.parseColor(
                                        if (  !sharedHelper.getString(
                                                this@MainActivity,
                                                utils.theme
                                            ).isNullOrEmpty()
                                        ) {
                                            // The stored string goes to parseColor, so it must be
                                            // a colour string such as "#RRGGBB"; when nothing is
                                            // stored, "#000000" is used.
                                            sharedHelper.getString(
                                                this@MainActivity,
                                                utils.theme
                                            )
                                        }else{
                                            "#000000"
                                        }
                                    )
                                ), activity = this@MainActivity,
                                modifier = Modifier
                            )
                        },
                    )
                }
            }

        }
        // Registered on ProcessLifecycleOwner rather than this activity, so the timer follows the
        // whole app moving to foreground or background, not single activity transitions.
        timerManager = TimerManager(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(timerManager)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the addObserver in onCreate, so timerManager, which was built with this
        // activity, does not stay registered on the process lifecycle after the activity is gone.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(timerManager)
    }

    @Composable
    fun exoplayer(mainActivity:MainActivity){

    }
    /**
     * Allow: if POST_NOTIFICATIONS is still denied, opens this app's system settings page,
     * otherwise sets datareferance to false; either way permisstionask becomes false. Do-not-allow
     * sets permisstionask to false and datareferance to true.
     */
    @Composable
    fun permissionAsk(activity: MainActivity) {
        AlertDialog(
            onDismissRequest = {

            },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (ContextCompat.checkSelfPermission(
                                this@MainActivity,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_DENIED
                        ) {
                            // open the app settings so the user can grant it
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    val uri =
                                        Uri.fromParts("package", activity.packageName, null)
                                    // Uri.fromParts("package", name, null) yields
                                    // "package:<name>", which tells the details-settings action
                                    // which app's page to open.
                                    data = uri
                                }
                            activity.startActivity(intent)
                        } else {
                            datareferance.value = false
                        }
                        permisstionask.value = false
                    },
                ) {
                    Text(text = activity.resources.getString(R.string.allow), color = Color.Black)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        permisstionask.value = false
                        datareferance.value = true
                    },
                ) {
                    Text(
                        text = activity.resources.getString(R.string.do_not_allow),
                        color = Color.Black
                    )
                }
            },
            text = {
                Text(text = activity.resources.getString(R.string.notification_permisstion))
            },
            shape = RoundedCornerShape(10.dp)
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed runs first, so normal back handling always happens; only when the
        // marker equals "SplashScreen" does finishAffinity also close this activity and those
        // below it in the task.
        if (screenBackCondition == "SplashScreen") {
            finishAffinity()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Handles the picker started with KEY_UPLOAD_IMAGE. It returns early only when no callback
        // is pending; with a null intent and a pending callback it continues and delivers null.
        if (requestCode == KEY_UPLOAD_IMAGE) {
            if (intent == null || mFilePathCallback == null) {
                if (mFilePathCallback == null) {
                    return
                }
            }
            if (null != mFilePathCallback) {
                var results: Array<Uri>? = null
                val dataString = intent?.dataString
                val clipData = intent?.clipData
                // Example: a single pick sets dataString, giving an array of 1 uri; a multi-select
                // with 3 clipData items then replaces it with an array of 3 uris.
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
                // multiple selected files replace the single data uri
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        val item = clipData.getItemAt(i)
                        item.uri
                    }
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(results)
                    // Cleared after delivery so the callback is answered once, and a later result
                    // with no pending request returns early.
                    mFilePathCallback = null
                }
            }
        }
    }

//PLay Consent
    fun loadForm(mainActivity: MainActivity) {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(this, {
            // Runs when loading succeeds; load failures go to the empty listener below and are
            // ignored.
            consentForm = it
            // The form is shown only while consentStatus equals 2; since each dismissal calls
            // loadForm again, the load-and-show cycle repeats until the status changes.
            if (consentInformation.consentStatus == 2) {
                consentForm.show(this@MainActivity) {
                    // Handle dismissal by reloading form.
                    consentInformation.consentStatus
                    loadForm(mainActivity)
                }
            }
        }) {
        }
    }

    /**
     * Builds request parameters that mark the user as not under the age of consent, stores the
     * consent information on the passed activity and requests an update. On success, a form is
     * loaded only if one is available. Update failures hit an empty listener, and exceptions,
     * including ExceptionInInitializerError, are swallowed, so the app continues without a form.
     * The write goes to mainActivity while the callback reads this; these are the same object when
     * called as onCreate does.
     */
    fun consentInformationForm(mainActivity: MainActivity) {
        try {
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            mainActivity.consentInformation = UserMessagingPlatform.getConsentInformation(this)
            mainActivity.consentInformation.requestConsentInfoUpdate(this, params, {
                if (consentInformation.isConsentFormAvailable) {
                    loadForm(this@MainActivity)
                }
            }) {
            }
        } catch (e: ExceptionInInitializerError) {
        } catch (e: Exception) {
        }
    }

    /**
     * Computes an anchored adaptive banner size from a width in dp, preferring utils.screenWidth
     * and falling back to the display's pixel width when that is 0. Example: 1080 px at density
     * 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
     */
    fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = utils.screenWidth.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    // The app's colours as ARGB ints (apptheme: its accent, as ui.theme's fer).
    object colorinthemepack {
        /**
         * The hex literal exceeds Int's range, so it is a Long; toInt keeps the low 32 bits,
         * giving a negative Int with the same ARGB bit pattern that Android colour APIs accept.
         */
        val apptheme = 0xFFFB3958.toInt()
    }
}
