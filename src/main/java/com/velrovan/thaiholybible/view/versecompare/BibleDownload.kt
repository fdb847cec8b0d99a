/*
 * Keeps downloaded Bibles under the app's obb directory, one folder per Bible name holding the zip
 * and the bible.db unpacked from it. A Bible counts as present only when both files exist, and the
 * download routine deletes the zip whenever it does not finish. Downloading and unpacking run on
 * an IO coroutine that writes progress into Compose state and hands the final state back on the
 * main thread. The shared cencelbutton state, checked before each buffer read, is what stops a
 * download. The list of downloadable Bibles comes from the server when it answers and from the
 * copy in the preferences otherwise.
 */
package com.velrovan.thaiholybible.view.versecompare

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.BibleApp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

// A Bible is downloaded when its zip and the database unpacked from it are in obbDir/bibleList/<name>/.
fun checkIfTheBibleDownload(activity: MainActivity, directoryName: String, fileName: String): Boolean {
    val directory = File(activity.obbDir, "bibleList/$directoryName")
    // Both files must be present, so a folder missing either one, such as one whose zip was
    // deleted after a failed or stopped download, reports false.
    return File(directory, fileName).exists() && File(directory, "bible.db").exists()
}

// Runs granted at once where the app's own storage needs no permission (Android 10 on), else
// asks for it.
fun checkStoragePermission(activity: MainActivity, openStoragePermission: MutableState<Boolean>, granted: () -> Unit) {
    // On Q and later no permission is checked at all; below Q it must already be granted for
    // granted() to run now.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    ) {
        granted()
    } else {
        // In this branch granted() is not called; the flag is raised for the UI and the system
        // request is made.
        openStoragePermission.value = true
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
    }
}

// Downloads a Bible's zip into obbDir/bibleList/<biblename>/<fileName> and unpacks it there
// (bible.db), showing the progress; cencelbutton stops it. A failed or stopped download leaves no zip.
fun downloadBible_(
    activity: MainActivity, isLoading: MutableState<Boolean>, url: String, biblename: String, fileName: String,
    progressPercentage: MutableState<Int>, cencelbutton: MutableState<Boolean>, bibleCategoryId: String,
) {
    val directory = File(activity.obbDir, "bibleList/$biblename")
    val zip = File(directory, fileName)
    // A new scope is built on every call and no reference to it is kept, so nothing cancels this
    // coroutine from outside; cencelbutton is the only way to stop it.
    CoroutineScope(Dispatchers.IO).launch {
        val done = try {
            directory.mkdirs()
            val connection = URL(url).openConnection()
            // contentLengthLong is -1 when the server sends no length, and the guard below then
            // leaves progress untouched.
            val size = connection.contentLengthLong
            connection.getInputStream().use { input ->
                zip.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var read = 0L
                    while (!cencelbutton.value) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        read += count
                        // Scaled to 99 so the bar never reaches 100 before unpacking; for example
                        // 4096 of 8192 bytes gives 4096*99/8192 = 49.
                        if (size > 0) progressPercentage.value = (read * 99 / size).toInt()
                    }
                }
            }
            if (!cencelbutton.value) {
                ZipInputStream(zip.inputStream()).use { input ->
                    generateSequence { input.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
                        val target = File(directory, entry.name)
                        // An entry whose resolved path falls outside the Bible folder, such as one
                        // named ../x, throws and ends the whole download through the catch.
                        if (!target.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
                            throw IllegalStateException("Zip entry outside the Bible folder: ${entry.name}")
                        }
                        target.outputStream().use { input.copyTo(it) }
                    }
                }
            }
            // This is true only if cencelbutton is still false after both steps; any thrown error
            // gives false instead.
            !cencelbutton.value
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        withContext(Dispatchers.Main) {
            if (!done) {
                // Removing the zip makes checkIfTheBibleDownload report this Bible as not
                // downloaded.
                zip.delete()
                // A stop through cencelbutton is silent; only other failures show the toast.
                if (!cencelbutton.value) utils.ToastMessage(activity, "Download failed, please try again later")
            }
            progressPercentage.value = if (done) 100 else 0
            isLoading.value = false
        }
    }
}

// The Bibles to download: the package config's bibleAppList, kept in the preferences
// (BIBLEALL_DBLIST, read as BibleApp_StoreData by the compare list); offline, the list kept.
fun loadBibleAllList(activity: MainActivity, loaded: (List<BibleApp>) -> Unit) {
    // The stored list is parsed only when it is needed, and with nothing stored the "[]" default
    // yields an empty list.
    val kept = {
        Gson().fromJson<List<BibleApp>>(
            utils.sharedHelper.getString(activity, utils.BIBLEALL_DBLIST) ?: "[]",
            object : TypeToken<List<BibleApp>>() {}.type
        )
    }
    ViewModelProvider(activity)[audiobible_viewmodel::class.java]
        .audiobible_viewmodel("", "", "com.velrovan.thaiholybible", null, null, "0")
        .enqueue(object : Callback<audiobible> {
            override fun onResponse(call: Call<audiobible>, response: Response<audiobible>) {
                // A missing body, a result other than "1" or a null bibleAppList all fall back to
                // the stored list.
                val list = response.body()?.takeIf { it.result == "1" }?.bibleAppList
                if (list != null) {
                    utils.sharedHelper.putString(activity, utils.BIBLEALL_DBLIST, Gson().toJson(list))
                    utils.sharedHelper.putBoolean(activity, utils.BIBLEALL_DBLIST_IS_DATA_ADDED, true)
                }
                // loaded runs once on either path, so the caller always receives a list.
                loaded(list ?: kept())
            }

            override fun onFailure(call: Call<audiobible>, t: Throwable) = loaded(kept())
        })
}
