/*
 * Shows one Bible-story question with its answer, and refreshes the locally stored copy of that
 * question from the network in the background. detailScreen wraps detailScreenUI in CustomShare.
 * detailScreenUI gets activity-scoped view models, starts the refresh call and passes its state
 * into questionanswerdesign0. questionanswerdesign0 builds an HTML page from the local question
 * list and lays out the top bar, bottom bar and body. The body switches between a progress bar, a
 * web view and plain HTML text, depending on customShare.targetState, the web-view flag and a
 * one-second delay after the ad check. QuestionUpdateApiCall stores the server reply in the
 * file-level responce_updatequestion before writing it to the local database.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.UpdateQuestion.updatedquestions
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.HtmlTexts
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.home.GifImage
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.intertialAdsCondition
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory.viewmodel_answer
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory.viewmodel_update_question
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketException
import java.net.SocketTimeoutException

/**
 * Holds the last response body received by QuestionUpdateApiCall; because it is file-level, each
 * new response replaces the previous one for every caller.
 */
var responce_updatequestion: updatedquestions? = null

@Composable
fun detailScreen(
    mainActivity: MainActivity,
    navHostController: NavHostController,
    qid: String,
    index: String,
    title: String,
    subcatindex: String,
    question_version: String,
) {
    // The whole detail UI is passed as the content lambda to CustomShare, together with bitmaptest
    // and contenttest.
    CustomShare(bitmaptest, null, contenttest, {
        detailScreenUI(mainActivity, navHostController, qid, index, title, subcatindex, question_version)
    }, mainActivity)
}

@Composable
fun detailScreenUI(
    mainActivity: MainActivity,
    navHostController: NavHostController,
    qid: String,
    index: String,
    title: String,
    subcatindex: String,
    question_version: String,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read from shared preferences only on the first composition; remember keeps that value across
    // recompositions.
    val isDarkMode = remember {
        mutableStateOf(utils.sharedHelper!!.getBoolean(context, utils.dark))
    }
    // Scoped to the activity, so these view models are the same instances other screens of this
    // activity get, and they outlive this composable.
    viewmode_obj = ViewModelProvider(mainActivity)[viewmodel_answer::class.java]
    val localdb = ViewModelProvider(mainActivity)[dbviewmodel_question_page::class.java]
    // Starts the asynchronous refresh; it returns at once, and the updated question reaches the
    // local database later through the callback.
    QuestionUpdateApiCall(ViewModelProvider(mainActivity)[viewmodel_update_question::class.java], qid, question_version,localdb)
    // Starts true and is set false both by the top-bar back action and by BackHandler, which takes
    // the web view out of the body before leaving.
    val disableWebviewValue =remember {
        mutableStateOf(true)
    }
    // Shared between the ad-dismiss callback in questionanswerdesign0 and GifImage.
    val loadingDialogue = remember {
        mutableStateOf(false)
    }
    // index arrives as a string, so a non-numeric value throws NumberFormatException here.
    questionanswerdesign0(isDarkMode.value, mainActivity, context, navHostController, title, index.toInt(),subcatindex,loadingDialogue,scope,disableWebviewValue.value) {
        disableWebviewValue.value = false
    }
    GifImage(loadingDialogue, mainActivity)

    // Back first closes the share view when customShare.targetState is true; only otherwise does
    // it hide the web view and navigate back.
    BackHandler {
        if (customShare.targetState) {
            customShare.targetState = false
        } else {
            disableWebviewValue.value = false
            navigateBack(navHostController)
        }
    }
}

@Composable
fun questionanswerdesign0(
    mCheckedState: Boolean,
    mainActivity: MainActivity,
    context: Context,
    navHostController: NavHostController,
    title: String,
    index: Int,
    subcatindex:String,
    loadinDialogAds: MutableState<Boolean>,
    scope: CoroutineScope,
    disableWebVie: Boolean,
    disableWebview: () -> Unit,
) {
   // While false, the body shows a progress bar in place of the web view.
   val delayAdapter = remember {
        mutableStateOf(true)
    }
    // The constant key makes this run once per entry into composition: ad check, then delayAdapter
    // false for 1000 ms, then true, so the web view appears about a second later.
    LaunchedEffect(true) {
        try {
            intertialAdsCondition(mainActivity, { adsDismissAction(mainActivity, loadinDialogAds, scope) })
           delayAdapter.value = false;
            delay(1000)
            delayAdapter.value =true;
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val localdb = ViewModelProvider(mainActivity)[dbviewmodel_question_page::class.java]
    // Re-read on each recomposition; newindex.value indexes this list, so an index outside its
    // bounds throws.
    val list_answer = localdb.displayquestionbyid(subcatindex)
    // Only the initial index is taken from the argument; later changes go through this state.
    val newindex = remember { mutableStateOf(index) }
    // Dark mode gives a Black background with White text, otherwise the reverse; the question name
    // is bold, followed by its description.
    var content: String = "<meta name=viewport content=width=device-width, user-scalable=no></head>" + "<style>body {background-color:" + (if (mCheckedState) "Black" else "White") + ";color:" + (if (mCheckedState) "White" else "Black") + ";</style>" + "<body><p><b> " + list_answer[newindex.value].questionName + "</b></p> <p> " + list_answer[newindex.value].questionDescription + " </p></body>"
    val message = remember {
        mutableStateOf("")
    }
    val showAlert = remember {
        mutableStateOf(false)
    }
    // Holds a drawable id, ic_rate_us for a favourite and unselected_rateus_star otherwise, read
    // once for the starting question.
    val favoritestate = remember {
        mutableStateOf(if (localdb!!.getFavoriteStatus(list_answer[newindex.value].questionId)) R.drawable.ic_rate_us else R.drawable.unselected_rateus_star)
    }
    val markasreadstate = remember {
        mutableStateOf(localdb!!.getMarkasReadStatus(list_answer[newindex.value].questionId))
    }
    val scrollState = rememberScrollState()
    val mainbackgroundcolor = if (mCheckedState) Color.Black else Color.White
    // The bottom bar is fixed at 100 dp, and the body pads its bottom by the same 100 dp so its
    // last lines stay above the bar.
    Scaffold(
        topBar = {
            AnswerCustomeTopBar(mCheckedState, title, navHostController, disableWebview)
        },
        bottomBar = {
            val bottomBarBackgroundColor = if (mCheckedState)
                Color.DarkGray
            else Color(android.graphics.Color.parseColor(utils.sharedHelper!!.getString(mainActivity, utils.theme)))
            BottomAppBar(
                modifier = Modifier.height(100.dp),
                backgroundColor = bottomBarBackgroundColor
            ) {
                // All screen state is handed over as shared objects, so any change
                // bottomAppBarContent makes to newindex rebuilds content from the same list.
                bottomAppBarContent(newindex,mCheckedState,delayAdapter,scope,favoritestate,localdb,list_answer,markasreadstate,scrollState,mainActivity,showAlert,message,context,subcatindex)
            }
        },
        backgroundColor = mainbackgroundcolor
        ,
        content = {
            Column(modifier = Modifier
                .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 100.dp)
                .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally) {
               // Share view hides the web view and shows plain HTML text; otherwise the web-view
               // flag and delayAdapter choose between nothing, the progress bar or the web view.
               if(!customShare.targetState) {
                   if (disableWebVie) {
                        if(!delayAdapter.value) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                LinearProgressIndicator(modifier=Modifier.align(Alignment.Center))
                            }
                        }else {
                            CustomeWebView(mCheckedState, mainActivity, content, modifier = Modifier.padding(5.dp))
                            // Keyed on newindex, so an index change triggers the transition; the
                            // lambda ignores the target value.
                            AnimatedContent(targetState = newindex.value) {
                                animatedQuestionContent(mainActivity)
                            }
                        }
                   }
                }else{
                   // Always drawn in black with the regular font, whatever the dark-mode setting.
                   HtmlTexts(content =content, modifier = Modifier
                       .padding(5.dp), color = Color.Black, fontFamily = FontFamily(Font(R.font.regular)))
               }
            }
        }
    )
    // Uses the same message and showAlert states handed to bottomAppBarContent.
    alerttoast(message, showAlert,mainActivity)
}

fun QuestionUpdateApiCall(
    viewmodel_updatequestion_obj: viewmodel_update_question,
    qid: String,
    question_version: String,
    localdb_question: dbviewmodel_question_page
) {
    // The Retrofit call may be null, in which case nothing is enqueued.
    val callme = viewmodel_updatequestion_obj.fetch_update_question(qid, question_version)
    try {
        callme?.enqueue(object : Callback<updatedquestions> {
            override fun onResponse(call: Call<updatedquestions>, response: Response<updatedquestions>) {
                try {
                    // Non-2xx responses are dropped with no database change.
                    if (!response.isSuccessful) {
                        return
                    }
                    responce_updatequestion = response.body()
                    // Only result "1" updates the database. A null body, or an empty
                    // get_questionid result, throws and lands in the generic catch with nothing
                    // written.
                    if (responce_updatequestion!!.result.equals("1")) {
                        // Maps the server qid to the local question id by taking the first match.
                        val questionid = localdb_question!!.get_questionid(qid)[0]!!.questionId
                        val question_name = responce_updatequestion!!.data.question_name
                        val question_image = responce_updatequestion!!.data.question_image
                        val question_description = responce_updatequestion!!.data.question_description
                        val question_short_description = responce_updatequestion!!.data.question_short_description
                        // All four text and image fields from the response are written together
                        // for that question id.
                        localdb_question!!.get_update_question(questionid, question_name, question_image, question_description, question_short_description)
                    }
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Network failures are ignored, leaving the stored question as it was.
            override fun onFailure(call: Call<updatedquestions>, t: Throwable) {}
        })
    } catch (e: SocketException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
@Composable
fun AnswerCustomeTopBar(
    isdarkMode: Boolean,
    title: String,
    navHostController: NavHostController,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    // Rounded only at the bottom corners, 65 dp high.
    val modifier = Modifier
        .clip(RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
        .height(65.dp)
    // Dark mode uses DarkGray; otherwise the colour string stored under utils.theme is parsed, so
    // an unparseable value throws.
    TopAppBar(
        modifier = modifier,
        backgroundColor = if (isdarkMode)
            Color.DarkGray
        else Color(android.graphics.Color.parseColor(utils.sharedHelper!!.getString(context, utils.theme)))
        ,
        contentColor = Color.White,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 7.dp, vertical = 7.dp)
    ) {
        // Weights 0.5 and 5 split the row 1:10, giving the back icon about one eleventh of the
        // width.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
                .weight(.5f), contentAlignment = Alignment.CenterStart) {
                val icon = Icons.Filled.ArrowBack
                Icon(icon, "backIcon", modifier = Modifier
                    .align(Alignment.CenterStart)
                    .noRippleClickable {
                        // Both the web-view callback and the nav controller go to backClickAction.
                        backClickAction(onBackClick, navHostController)
                    }, tint = Color.White)
            }
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(5f), contentAlignment = Alignment.Center) {
                // Centred white title taken from categoryName, sized by utils.home_heading through
                // getNonScaledSp.
                Text(text = categoryName, modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = utils.home_heading.getNonScaledSp(), textAlign = TextAlign.Center)
            }
        }
    }
}
