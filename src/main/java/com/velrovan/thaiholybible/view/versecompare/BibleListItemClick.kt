/*
 * Handles a tap on one Bible in the verse-compare list. When checkIfTheBibleDownload accepts the
 * Bible and checkIsDownloadCompleted returns true, the tap deletes the old files and downloads
 * again. When checkIfTheBibleDownload accepts it and checkIsDownloadCompleted returns false, the
 * tap adds the Bible to tempList or removes it. Otherwise the tap starts a first download. Each
 * download needs an internet connection, isLoading must be false, and it must pass
 * checkStoragePermission. That permission callback sets isLoading before it calls downloadBible_.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.checkIsDownloadCompleted
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.view.utils
import java.io.File
import java.util.Locale

/**
 * Implements () -> Unit, so an instance can serve directly as a click callback. The list item's UI
 * shares the MutableState holders that this class writes.
 */
internal class BibleListItemClick(
    private val mainActivity: MainActivity,
    private val item: BibleApp_StoreData,
    private val isLoading: MutableState<Boolean>,
    private val openStoragePermission: MutableState<Boolean>,
    private val listofVerses: List<BibleApp_StoreData>,
    private val isSelected: MutableState<Boolean>,
    private val progressPercentage: MutableState<Int>,
    private val cencelbutton: MutableState<Boolean>,
    private val selectedItem: BibleApp_StoreData,
) : () -> Unit {

    override fun invoke() {
        // The zip name is the Bible name with spaces removed and then lowercased, so "Thai Old"
        // becomes "thaiold.zip".
        if (checkIfTheBibleDownload(mainActivity, item.biblename, (item.biblename.replace(" ", "") + ".zip").lowercase(Locale.ROOT))) {
            val file = File(mainActivity.obbDir.absolutePath + "/bibleList/" + item.biblename + "/bible.db")
            // The password is db_password joined to the db_password_android of the first
            // listofVerses entry with this item's category id. If no entry matches, it falls back
            // to an empty password.
            val password = if (listofVerses.firstOrNull { it.bibleCategoryId == item.bibleCategoryId } != null) {
                db_password + listofVerses.firstOrNull { it.bibleCategoryId == item.bibleCategoryId }!!.db_password_android
            } else {
                ""
            }
            if (checkIsDownloadCompleted(mainActivity, file, password)) {
                // Remove the previous files and download the Bible again
                if (checkForInternet(mainActivity)) {
                    // While isLoading is true the tap does nothing, so a second download cannot
                    // start over a running one. The method still returns afterwards.
                    if (!isLoading.value) {
                        val biblename = item.biblename
                        // Unlike the name checked above, this zip path keeps the original letter
                        // case, so "Thai Old" gives "ThaiOld.zip".
                        val zipFile = File(mainActivity.obbDir.absolutePath + "/bibleList/" + biblename + "/" + item.biblename.replace(" ", "") + ".zip")
                        val dbFile = File(mainActivity.obbDir.absolutePath + "/bibleList/" + biblename + "/bible.dp")
                        if (zipFile.exists()) {
                            zipFile.delete()
                        }
                        if (dbFile.exists()) {
                            dbFile.delete()
                        }
                        // isLoading becomes true only inside the permission callback. If that
                        // callback never runs, nothing is marked as loading.
                        checkStoragePermission(mainActivity, openStoragePermission) {
                            isLoading.value = true
                            downloadBible_(mainActivity, isLoading, item.bibleContentURL_android, item.biblename, (item.biblename.replace(" ", "") + ".zip").lowercase(Locale.ROOT), progressPercentage, cencelbutton, selectedItem.bibleCategoryId)
                            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.Loading))
                        }
                    }
                    return
                }
                utils.ToastMessage(mainActivity, "No Internet connection, please try again later")
                return
            }
            // Toggle this Bible in the comparison list
            if (tempList.firstOrNull { it.categoryid == item.bibleCategoryId } == null) {
                // A new entry stores this Bible's database file and password with the book,
                // chapter and verse indexes current at the moment of the tap.
                val file2 = File(mainActivity.obbDir.absolutePath + "/bibleList/" + item.biblename + "/bible.db")
                var dbPassword = ""
                if (listofVerses.firstOrNull { it.bibleCategoryId == item.bibleCategoryId } != null) {
                    dbPassword = db_password + listofVerses.firstOrNull { it.bibleCategoryId == item.bibleCategoryId }!!.db_password_android
                }
                tempList.add(databaseDetail(file2, dbPassword, utils.booknum.value, chapernum.value, verseIndex.value, item.biblename, item.bibleCategoryId))
                isSelected.value = true
                return
            }
            // Adding checks by category id, but removal matches by Bible name, and the entry is
            // also dropped from dataList.
            tempList.removeIf { it.biblename == item.biblename }
            dataList.removeIf { it.biblename == item.biblename }
            isSelected.value = false
            return
        }
        // Reached when the Bible is not present. It follows the same download path as above but
        // deletes no old files first.
        if (checkForInternet(mainActivity)) {
            if (!isLoading.value) {
                checkStoragePermission(mainActivity, openStoragePermission) {
                    isLoading.value = true
                    downloadBible_(mainActivity, isLoading, item.bibleContentURL_android, item.biblename, (item.biblename.replace(" ", "") + ".zip").lowercase(Locale.ROOT), progressPercentage, cencelbutton, selectedItem.bibleCategoryId)
                    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.Loading))
                }
            }
        } else {
            utils.ToastMessage(mainActivity, "No Internet connection,please try again later")
        }
    }
}
