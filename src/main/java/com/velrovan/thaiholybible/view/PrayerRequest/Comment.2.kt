/*
 * Sends three prayer-request comment calls through prayerVM and provides three helpers that
 * rebuild a comment's childData list. Each call function gets the activity-scoped prayerVM, builds
 * a Retrofit call that includes the shared clickedpostid, and enqueues it. The response body goes
 * into the matching top-level variable, the caller's loader is set to true on most outcomes, and
 * an accepted result is passed to reportcommentOnSuccess or createchildreplyOnSuccess inside
 * viewModelScope. Because enqueue returns at once, callers see outcomes only through these shared
 * variables and loader, never through a return value. The list helpers copy childData, edit the
 * copy and return a copy of the data object, leaving the given object unchanged.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.childreplayshowModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentModelClassChildData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentModelClassData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.createchildreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportcommentModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Report comment response
var reportcommentresponse: reportcommentModelClass? = null

// Fetch child reply response (a state: the comment screen draws the replies it holds)
var childreplayshowresponse: childreplayshowModelClass? by mutableStateOf(null)

// Create child reply response (a state, like childreplayshowresponse)
var createchildreplyresponse: createchildreplayModelClass? by mutableStateOf(null)



/**
 * flag decides how an accepted result is handled: with result "1", flags "3", "4" and "5" continue
 * into reportcommentOnSuccess, while flags "1" and "2" only show a toast. comment_id and reply_id
 * are read through .value when the call is built, and reply_id is cleared on the failure paths.
 */
fun reportcommentApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    user_id: String,
    comment_id: MutableState<String>,
    reply_id: MutableState<String>,
    flag: String,
    report_reason: String,
    reply_text: String,
    clickedindex: Int,
    clickedchildindex: Int
) {
    // ViewModelProvider scoped to mainActivity returns the same prayerVM instance on every call
    // while the activity lives, so each function here uses that one instance and its
    // viewModelScope.
    val viewModel = ViewModelProvider(mainActivity).get(prayerVM::class.java)

    // These outer catches cover only building and enqueuing the call; the callbacks run later and
    // rely on their own try blocks.
    try {
        val call = viewModel.reportcomment(app_id, user_id, clickedpostid, comment_id.value, reply_id.value, flag, report_reason, reply_text)

        call!!.enqueue(object : Callback<reportcommentModelClass> {
            override fun onResponse(call: Call<reportcommentModelClass>, response: Response<reportcommentModelClass>) {
                try {
                    // A non-2xx HTTP status sets loader but, unlike onFailure, keeps reply_id and
                    // shows no toast.
                    if (!response.isSuccessful) {
                        // Handle failure
                        loader.value = true
                        return
                    }

                    reportcommentresponse = response.body()
                    // Example: flag "4" with result "1" goes to reportcommentOnSuccess. Flag "4"
                    // with result "0", or flag "1" with any result other than "1" or "0", matches
                    // no branch and falls to the final else. The two toast branches leave loader
                    // and reply_id untouched.
                    if (reportcommentresponse!!.result == "1" && (flag == "3" || flag == "4" || flag == "5")) {
                        // Report accepted for flags 3, 4 and 5
                        viewModel.viewModelScope.launch {
                            // Handle success
                            reportcommentOnSuccess(
                                reply_id,
                                clickedchildindex,
                                flag,
                                report_reason,
                                clickedindex,
                                reply_text,
                                loader
                            )
                        }
                    } else if (reportcommentresponse!!.result == "1" && (flag == "1" || flag == "2")) {
                        // Report accepted for flags 1 and 2
                        utils.ToastMessage(mainActivity, "Reported successfully")
                    } else if (reportcommentresponse!!.result == "0" && (flag == "1" || flag == "2")) {
                        // Already reported
                        utils.ToastMessage(mainActivity, "Already reported")
                    } else {
                        // Handle other cases
                        reply_id.value = ""
                        loader.value = true
                    }
                } catch (s: SocketTimeoutException) {
                    s.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Runs when the request itself fails, such as on no connection or a timeout, rather
            // than on an HTTP error status.
            override fun onFailure(call: Call<reportcommentModelClass>, t: Throwable) {
                try {
                    reply_id.value = ""
                    loader.value = true
                    utils.ToastMessage(mainActivity, "Something went wrong")
                } catch (s: SocketTimeoutException) {
                    s.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    } catch (e: SocketException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}






/**
 * Fetches the child replies of one comment under the shared clickedpostid. The body is only stored
 * in childreplayshowresponse; loader is the sole other signal.
 */
fun childreplyshowApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    comment_id: String,
    reply_id: String,
) {
    val viewModel = ViewModelProvider(mainActivity).get(prayerVM::class.java)

    try {
        val call = viewModel.childreplayshow(app_id, clickedpostid, comment_id, reply_id)

        call!!.enqueue(object : Callback<childreplayshowModelClass> {
            override fun onResponse(
                call: Call<childreplayshowModelClass>,
                response: Response<childreplayshowModelClass>
            ) {
                try {
                    if (!response.isSuccessful) {
                        // If response is not successful, handle the failure case
                        loader.value = true
                        return
                    }

                    // Replaced on every successful HTTP response, whatever its result code.
                    childreplayshowresponse = response.body()

                    // Both branches set loader to true, so the result code changes nothing here;
                    // code that reads childreplayshowresponse must check result itself.
                    when (childreplayshowresponse!!.result) {
                        "1" -> {
                            loader.value = true
                        }
                        else -> {
                            loader.value = true
                        }
                    }
                } catch (s: SocketTimeoutException) {
                    s.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On failure childreplayshowresponse keeps whatever value it held before this call.
            override fun onFailure(call: Call<childreplayshowModelClass>, t: Throwable) {
                try {
                    loader.value = true
                    utils.ToastMessage(mainActivity, "Somethings went wrong")
                } catch (s: SocketTimeoutException) {
                    s.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    } catch (e: SocketException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}






/**
 * Posts a child reply under the given comment and reply. clickedindex and clickedchildindex are
 * used only to be passed unchanged to createchildreplyOnSuccess.
 */
fun createchildreplyApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    user_id: String,
    comment_id: String,
    reply_id: String,
    reply_text: String,
    clickedindex: Int,
    clickedchildindex: Int,
) {
    val viewModel = ViewModelProvider(mainActivity).get(prayerVM::class.java)

    try {
        val call = viewModel.createchildreply(app_id, user_id, clickedpostid, comment_id, reply_id, reply_text)

        call!!.enqueue(object : Callback<createchildreplayModelClass> {
            override fun onResponse(
                call: Call<createchildreplayModelClass>,
                response: Response<createchildreplayModelClass>
            ) {
                try {
                    if (!response.isSuccessful) {
                        loader.value = true
                        return
                    }

                    // Stored even when result is not "1", so the variable always reflects the
                    // latest successful HTTP response.
                    createchildreplyresponse = response.body()

                    if (createchildreplyresponse!!.result == "1") {
                        // loader is set before the coroutine is launched, so it is already true
                        // when createchildreplyOnSuccess starts.
                        loader.value = true
                        viewModel.viewModelScope.launch {
                            createchildreplyOnSuccess(
                                clickedindex,
                                clickedchildindex
                            )
                        }
                    } else {
                        loader.value = true
                    }
                } catch (s: SocketTimeoutException) {
                    s.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<createchildreplayModelClass>, t: Throwable) {
                try {
                    loader.value = true
                    utils.ToastMessage(mainActivity, "Somethings went wrong")
                } catch (s: SocketTimeoutException) {
                    s.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

    } catch (e: SocketException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}






/**
 * Returns a copy of originalData whose childData has the element at index replaced, leaving
 * originalData's list as it was. Example: childData [a, b, c], index 1, new item x gives [a, x,
 * c]. Index must be in 0 until size; anything else throws.
 */
fun updateChildDataAtIndex(
    originalData: commentModelClassData,
    index: Int,
    newChildData: commentModelClassChildData
): commentModelClassData {
    // Convert the immutable list to a mutable list
    val mutableChildData = originalData.childData.toMutableList()

    // Check if the index is valid
    if (index in mutableChildData.indices) {
        // Update the child data at the specified index
        mutableChildData[index] = newChildData
    } else {
        // Example: with three children, index 3 throws "Index 3 is out of bounds for the list of
        // size 3", and no copy is returned.
        throw IndexOutOfBoundsException("Index $index is out of bounds for the list of size ${mutableChildData.size}")
    }

    // Return a new commentModelClassData with the updated childData list
    return originalData.copy(childData = mutableChildData)
}






/**
 * Returns a copy of originalData without the child at index; later children move down one place.
 * Example: childData [a, b, c] with index 0 gives [b, c], so b is now at index 0.
 */
fun removeChildDataAtIndex(
    originalData: commentModelClassData,
    index: Int
): commentModelClassData {
    // Convert the immutable list to a mutable list
    val mutableChildData = originalData.childData.toMutableList()

    // Check if the index is valid
    if (index in mutableChildData.indices) {
        // Remove the child data at the specified index
        mutableChildData.removeAt(index)
    } else {
        // Indices outside 0 until size throw, and an empty childData throws for every index.
        throw IndexOutOfBoundsException("Index $index is out of bounds for the list of size ${mutableChildData.size}")
    }

    // Return a new commentModelClassData with the updated childData list
    return originalData.copy(childData = mutableChildData)
}






/**
 * Returns a copy of originalData with newData placed first in childData; existing children shift
 * up one place. No bounds check is needed because inserting at 0 is valid even for an empty list:
 * [] becomes [newData], and [a, b] becomes [newData, a, b].
 */
fun addDataToFirstIndex(
    originalData: commentModelClassData,
    newData: commentModelClassChildData
): commentModelClassData {
    // Convert the immutable list to a mutable list
    val mutableChildData = originalData.childData.toMutableList()

    // Add the newData to the first index of the mutable list
    mutableChildData.add(0, newData)

    // Return a new commentModelClassData with the updated childData list
    return originalData.copy(childData = mutableChildData)
}
