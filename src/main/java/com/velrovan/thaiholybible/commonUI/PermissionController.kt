/*
 * Decides what the UI does when a control needs one runtime permission, and supplies the launcher
 * that asks for it. PermissionManagerClickEvent checks the grant state against the held activity
 * and calls exactly one of its three callbacks. rememberPermissionStateController builds a
 * launcher whose Boolean result reports whether the permission was granted.
 */
package com.velrovan.thaiholybible.commonUI

import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.app.ActivityCompat
import com.velrovan.thaiholybible.MainActivity

class PermissionController(
    val permission: String,
    val mainActivity: MainActivity
) {
     private fun isPermissionGranded(): Boolean{
         return ActivityCompat.checkSelfPermission(mainActivity, permission) == PackageManager.PERMISSION_GRANTED
     }
     /**
      * True when the platform advises explaining the permission before asking again, as after an
      * earlier denial.
      */
     fun isShowRational(): Boolean{
         return ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permission)
     }
     @Composable
     fun rememberPermissionStateController(onResult: (Boolean)-> Unit): ManagedActivityResultLauncher<String, Boolean>{
         val result = ActivityResultContracts.RequestPermission()

         return rememberLauncherForActivityResult(contract = result, onResult = onResult )
     }

    fun PermissionManagerClickEvent(
        PermissionGranded: () -> Unit,
        ShowCustomPermission: () -> Unit,
        PermissionNotGranded: (String) -> Unit
    ) {
        // The order matters: a granted permission wins over the rationale check. The last branch
        // hands over the permission string, which matches the String input of the launcher from
        // rememberPermissionStateController.
        when{
            isPermissionGranded() -> {
                PermissionGranded()
            }
            isShowRational() -> {
                ShowCustomPermission()
            }
            else -> {
                PermissionNotGranded(permission)
            }
        }

    }

}
