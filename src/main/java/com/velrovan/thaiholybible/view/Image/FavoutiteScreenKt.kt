/*
 * Shows the user's favourites in two tabs: a two-column grid of favourite books and a swipeable
 * list of favourite text quotes. FavoutiteScreen keeps the selected tab. The Books tab opens a
 * chapters route built from the tapped book. Textquotes reads the quote favourites from the view
 * model on every composition, mirrors them into a list of verse objects for alerter, and draws
 * each one with Textquotes1. Each Textquotes1 row deletes its favourite through yourdeletelogic
 * when swiped far enough to the right. It draws the text with AnnotatedClickText, which uses
 * getwordstoping to turn playback progress into a position in the text. Rows also share file-level
 * state, such as the str scratch value.
 */
package com.velrovan.thaiholybible.view.image

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Card
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.bumptech.glide.integration.compose.GlideImage
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseeditor.rememberScreenshotStates
import com.velrovan.thaiholybible.viewmodel.api.Textquotes_viewmodel
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel
import ir.kaaveh.sdpcompose.sdp

@Composable
fun FavoutiteScreen(
    navController: NavController,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    getalldataforbook: List<bookfavourite>,
    getalldataforTextQuotesfavourites: List<textfavourite>,
    favouriteviewmodel: textFavouriteviewmodel
) {

    // The order of these titles fixes the tab indexes that the when block below switches on: 0 is
    // Books and 1 is Text Quotes.
    val tabs = listOf("Books", "Text Quotes")
    // Kept with remember, so the chosen tab survives recomposition but resets to Books (0) when
    // the screen leaves composition.
    val selectedTabIndex = remember {
        mutableStateOf(0)
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        // The empty divider and indicator lambdas remove the default underline, so only the
        // background colour set per tab shows which tab is selected.
        TabRow(
            selectedTabIndex = selectedTabIndex.value,
            containerColor = Color.Transparent,
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp),
            divider = {},
            indicator = {},
        )
        {
            tabs.forEachIndexed { index, title ->
                val isSelected = index == selectedTabIndex.value
                // The selected tab is filled with BrownDark and the other tab is white.
                val backgroundColor = when {
                    isSelected -> lightcolor.BrownDark
                    else -> Color.White  // Default background color for unselected tabs
                }
                // The text style sets its own colour, so the title stays black whether or not the
                // tab is selected.
                val titleColor = Color.Black  // Set title color to black for all tabs
                Tab(
                    selected = isSelected,
                    onClick = { selectedTabIndex.value = index },
                    text = {
                        Text(
                            text = title, style = TextStyle(
                                fontFamily = customfont.myfontbold,
                                fontSize = 15.sp,
                                color = titleColor  // Set the same title color
                            )
                        )
                    },
                    selectedContentColor = Color.Red,
                    unselectedContentColor = Color.Black,
                    modifier = Modifier
                        .the3dbutton(
                            color = backgroundColor,
                            x = -0.sdp,
                            y = 0.sdp,
                            mdifferent = 0.mdp
                        )

                        .then(
                            if (index == 0) {
                                // Only the first tab gets rounded left corners and every later tab
                                // gets rounded right corners, so the two tabs together form one
                                // outlined pill.
                                Modifier.border(
                                    1.sdp,
                                    lightcolor.BrownDark,
                                    RoundedCornerShape(
                                        topStart = 2.mdp,
                                        bottomStart = 2.mdp,
                                        topEnd = 0.mdp,
                                        bottomEnd = 0.mdp
                                    )
                                )
                            } else {
                                Modifier.border(
                                    1.sdp,
                                    lightcolor.BrownDark,
                                    RoundedCornerShape(
                                        topStart = 0.mdp,
                                        bottomStart = 0.mdp,
                                        topEnd = 2.mdp,
                                        bottomEnd = 2.mdp
                                    )
                                )
                            }
                        )
                )
            }
        }

        // Only the content for the selected tab is composed, so switching tabs removes the other
        // tab's state, such as a row's drag offset.
        when (selectedTabIndex.value) {
            // Books gets the book favourites list exactly as the caller passed it.
            0 -> Books(
                navController = navController,
                viewModel = getalldataforbook
            )

            1 -> Textquotes(
                navController = navController,
                mainActivity = mainActivity,
                toast=toast,
                getalldataforTextQuotesfavourites = getalldataforTextQuotesfavourites,
                favouriteviewmodel=favouriteviewmodel
            )

        }
    }
}


/**
 * Textquotes rebuilds its data from the view model on each recomposition, keeps a parallel list of
 * verse objects for alerter, and stacks alerter over the scrolling rows.
 */
@Composable
fun Textquotes(
    navController: NavController,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    getalldataforTextQuotesfavourites: List<textfavourite>,
    favouriteviewmodel: textFavouriteviewmodel
) {
    var getalbooksdata: List<textfavourite>
    // The list is reversed here, and yourdeletelogic reverses its own fetch the same way, so a row
    // index addresses the same favourite in both places.
    getalbooksdata=favouriteviewmodel.AlltextAfterDelete().reversed()
    // This list is remembered across recompositions and handed to both the rows and alerter, so
    // each of them sees the same instance.
    val result23 =   remember {  mutableStateListOf<utils.Companion.verse>() }
    // These remembered flags have no meaning inside this function; they are passed positionally to
    // alerter, so their order in that call must match its parameters.
    val boolean= remember { mutableStateOf(false) }
    val temp= remember { mutableStateOf(true) }
    val index1 = remember {
        mutableStateOf(-1)
    }
    val screenshotstates= rememberScreenshotStates()
    val boolean2= remember { mutableStateOf(false) }
    val dragenddeletebool= remember { mutableStateOf(false) }
    val boolean3= remember { mutableStateOf(false) }
    val temp2= remember { mutableStateOf(true) }
    // The state holder behind this delegate is not kept anywhere else, so the value stays null
    // here and is passed to alerter as it stands.
    val quotesbitmap by remember { mutableStateOf<Bitmap?>(null) }
    val temp3= remember { mutableStateOf(true) }
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    val coroutineScope = rememberCoroutineScope()
    // Because the provider is scoped to the activity, this view model instance is shared with
    // every screen of that activity.
    val textquotes_viewModel = ViewModelProvider(mainActivity)[Textquotes_viewmodel::class.java]

    // One player is created per time this composable enters composition. MediaPlayer.create
    // returns null when it fails, which is why the release below uses a safe call.
    val sound2 = remember { MediaPlayer.create(mainActivity, R.raw.click2) }
    // The effect releases the player when this composable leaves composition or when the player
    // instance changes.
    DisposableEffect(sound2) {
        onDispose { sound2?.release() }
    }

    BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }

    // Rebuild the verse list from the favourites unless sharing or a swipe-delete is in progress
        if (!customShare.targetState && dragenddeletebool.value == false) {
            // The list is cleared and refilled in full, so it never keeps entries for favourites
            // that were deleted. The rebuild is skipped while sharing is active or after a
            // swipe-delete has set the flag.
            result23.clear()
            for (i in getalbooksdata.indices) {

                // result23 stays parallel to getalbooksdata: each favourite becomes a quote (author,
                // category, text_id as the quote id, text as the quote), on the first background.
                result23.add(
                    utils.Companion.verse(
                        author = getalbooksdata[i].author,
                        category_id = getalbooksdata[i].category_id,
                        quotes_id = getalbooksdata[i].text_id,
                        quotes_name = getalbooksdata[i].text,
                        indeximage = 0
                    )
                )
            }
        }

    // The list is drawn first and alerter second, so alerter is drawn on top of the rows.
    Box(modifier = Modifier) {

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(10.dp)
        )
        {
            // Rows are keyed only by position, so deleting a favourite shifts every later row down
            // by one index.
            items(getalbooksdata.size) { index ->

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                ) {
                    // Both index and currentIndex receive the same position, which the delete step
                    // uses to pick the favourite.
                    Textquotes1(
                        streamtext = getalbooksdata[index].text,
                        streamreference = getalbooksdata[index].author,
                        sound2 = sound2,
                        index = index,
                        mainActivity = mainActivity,
                        favouriteviewmodel=favouriteviewmodel,
                        dragenddeletebool=dragenddeletebool,
                        result23=result23,
                        currentIndex=index,
                    )
                }
            }

        }

        // The selection index comes from the TextQuotes package and not from the selectedIndex
        // declared in this file, so this screen shares its selection with that screen.
        alerter(
            dragenddeletebool,
            index1,
            com.velrovan.thaiholybible.view.TextQuotes.selectedIndex,
            textquotes_viewModel,
            mainActivity,
            boolean,
            coroutineScope,
            quotesbitmap,
            result23,
            screenshotstates,
            temp,
            temp2,
            temp3,
            sound2!!,
            boolean2,
            getalbooksdata,
            boolean3,
            toast
        )
    }

}

/**
 * Books lays the book favourites out in a fixed two-column grid of image cards that open the
 * book's chapters when tapped.
 */
@Composable
fun Books(
    navController: NavController,
    viewModel: List<bookfavourite>,
) {
    LazyVerticalGrid(
        modifier = Modifier
            .fillMaxWidth(),
        columns = GridCells.Fixed(2)
    ) {

        // Even indexes sit in the left column and odd indexes in the right. For index 3 the
        // padding is start 5dp and end 10dp, so outer edges get 10dp and the gap between two cards
        // is 5 + 5 = 10dp.
        items(viewModel.size) { index1 ->
            Card(
                modifier = Modifier
                    .padding(

                        start = if ((index1 % 2) == 0) 10.dp else 5.dp,


                        end = if ((index1 % 2) != 0) 10.dp else 5.dp,
                        bottom = 20.dp
                    )

                    .the3dbutton(
                        color = Color.White,
                        x = -2.sdp,
                        y = 2.sdp,
                        mdifferent = 2.mdp
                    )
                    .shadow(8.sdp, shape = RoundedCornerShape(4.sdp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {

                        // Encoding the image URL escapes characters such as slashes, so the URL
                        // stays inside one route segment.
                        val encodedposterurl = Uri.encode(viewModel[index1].bookimage);
                        // The route joins the id, the name and the encoded URL with '+' and ends
                        // with a space, so the destination has to split the route in this exact
                        // format.
                        navController.navigate(
                            route = "Bookchapters/${viewModel[index1].book_id}+${viewModel[index1].bookname}+${encodedposterurl} "
                        )
                    },
                shape = RoundedCornerShape(4.sdp),


                ) {
                // bookname is used as a string resource id here, so the route above carries that
                // numeric id and not readable text.
                GlideImage(
                    model = viewModel[index1].bookimage,
                    contentDescription = stringResource(viewModel[index1].bookname),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.mdp),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}


/**
 * Textquotes1 draws one favourite quote as a card over a red delete layer. Dragging the card to
 * the right reveals the layer, and releasing past the threshold deletes the favourite.
 */
@Composable
fun Textquotes1(
    streamtext:String ,
    streamreference:String,
    sound2: MediaPlayer,
    index:Int,
    mainActivity: MainActivity,
    favouriteviewmodel: textFavouriteviewmodel,
    dragenddeletebool:MutableState<Boolean>,
    result23:SnapshotStateList<utils.Companion.verse>,
    currentIndex:Int,
){
    // Starts at 0. With a progress of 0, getwordstoping returns 0, so the word loop in
    // AnnotatedClickText does nothing.
    val trackingState = remember {
        mutableStateOf(0f)
    }

    // The value 5000 works as a "nothing picked" mark: AnnotatedClickText resets to it and allows
    // a new pick whenever it holds it.
    val currentid = remember {
        mutableStateOf(5000)
    }
    var playing = remember { mutableStateOf(true) }

    val context = mainActivity.applicationContext

    // Remembering the state of the drag gesture to manage the card movement
    val offsetX = remember { mutableFloatStateOf(0f) }

    // Stays at 0 and only serves as the base of the delete icon's start padding.
    val opacity = remember { mutableStateOf(0F) }

    // Below a font size of 30 the reference uses the user's font size. At 30 or more it falls back
    // to 14sp, so for example a size of 32 gives a 14sp reference.
    var isShowText =
        if (CustomeSettings.fontsize.intValue < 30) {
            true
        } else {
            CustomeSettings.fontsize.intValue
            false
        }


    val boolean= remember { mutableStateOf(false) }

    if(boolean.value==true) {
        playing = remember { mutableStateOf(false) }
        boolean.value = false
    }

    // Defining the threshold for the drag gesture
    val threshold = with(LocalDensity.current) { 85.dp.toPx() }

    // The key "image" must match the id passed to appendInlineContent at line 447, or the
    // placeholder stays empty.
    val inlineContent = mapOf("image" to
            InlineTextContent(
                Placeholder(
                    width = 20.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
            // Draws the book icon for the reference. A reference of exactly six characters is
            // looked up by its first three characters, and any other non-empty reference is looked
            // up as a whole.
            if (streamreference.isEmpty() == false || streamreference != "") {
                // Any exception from the lookup or the decode gives a null bitmap, so the
                // placeholder stays blank and the row still draws.
                val bitmap = try {
                    if (streamreference.toString().length == 6) {

                        // str is a file-level variable, so every row writes to this same value.
                        str = streamreference.toString().substring(0, 3)

                        val imageid = favouriteviewmodel.getbook_image(str)
                        BitmapFactory.decodeResource(context.resources, imageid, BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 })

                    } else {
                        val imageid = favouriteviewmodel.getbook_image(streamreference)
                        BitmapFactory.decodeResource(context.resources, imageid, BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 })
                    }
                } catch (e: Exception) {
                    println("Error loading or processing image: ${e.message}")
                    e.printStackTrace()
                    null
                }
                if (bitmap != null) {
                    // The size fraction applies to the 20sp placeholder box, not to the screen.
                    Image(
                        bitmap =
                        bitmap2ImageBitmap(bitmap = bitmap), contentDescription = null,
                        modifier = Modifier.fillMaxSize(0.03f),

                        )
                }
            }
        })
    // This holds the quote text, followed by the reference and its icon when a reference is
    // present.
    val combinedAnnotatedString = buildAnnotatedString {
        // The text is the quote followed, if a reference exists, by a space, the styled reference
        // and the icon placeholder. The placeholder's alternate text "image" becomes part of the
        // string's plain text.
        append(streamtext)
        // Append the reference and its book icon when a reference is present
        if (streamreference.isNotEmpty()) {
            append(" ")
            withStyle(
                style = SpanStyle(
                    fontSize = if (isShowText) CustomeSettings.fontsize.intValue.sp else 14.sp,
                    fontStyle = FontStyle.Normal,
                    color = Color.Black,
                    fontFamily = CustomeSettings.fonts.value
                )
            ) {
                append(streamreference)
            }

            // This plain text, including the reference and the five characters of "image", is what
            // AnnotatedClickText passes to getwordstoping as the length base.
            appendInlineContent(id = "image", alternateText = "image")
        }
    }


    // The gesture is keyed on Unit, so the detector is set up once and is not restarted on
    // recomposition.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {


                // On release, a drag past the threshold marks a delete in progress and then
                // deletes the favourite. For example, a 200-pixel drag against a 170-pixel
                // threshold deletes it. In both cases the offset goes back to 10.
                detectHorizontalDragGestures(onDragEnd = {
                    if (offsetX.floatValue > threshold) {
                        // The flag is set before the delete so that Textquotes stops rebuilding
                        // its verse list while the favourite is being removed.
                        dragenddeletebool.value = true
                        yourdeletelogic(

                            index = index,
                            favouriteviewmodel=favouriteviewmodel,
                            result23 = result23,
                            currentIndex=currentIndex
                        )
                        offsetX.value = 10f
                    } else {
                        offsetX.value = 10f
                    }
                })
                { _, dragAmount ->
                    // Only allow dragging to the right
                    if (dragAmount > 0) {
                        // Update the x offset based on the drag
                        offsetX.value += dragAmount
                    }
                }

            }
            .background(Color.Transparent),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Background representing the Delete action
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Red)
        )
        {
            // This red layer fills the row behind the card and only becomes visible where the
            // shifted card no longer covers it.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp, start = opacity.value.dp- if((offsetX.floatValue)<0) 80.dp else 0.dp +(offsetX.floatValue/8).dp)

                )
                {


                    // A 25dp delete icon that sits on the red layer and is revealed as the card
                    // moves right.
                    Image(

                        painter = painterResource(R.drawable.delete),
                        contentDescription = "Favourite Icon",
                        modifier = Modifier

                            .align(if((offsetX.floatValue)<0) Alignment.TopCenter else Alignment.CenterStart)
                            .size(25.dp)



                    )
                }
            }
        }


        // Text component with drag gesture

        Card(
            shape = RectangleShape,
            modifier = Modifier
                // Apply padding only to the bottom
                .padding(bottom = (7.dp) * CustomeSettings.linespace.floatValue)
                .shadow(8.sdp, shape = RoundedCornerShape(4.sdp))
                .offset(x = offsetX.floatValue.dp)
                .background(color = Color.White)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                }
        ) {


            // Line spacing scales the card's bottom padding, so for example a linespace of 1.5
            // gives 10.5dp.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
            ) {
                Row(
                    modifier = Modifier,

                    ) {


                    // SelectionContainer lets the user select and copy the quote text, while taps
                    // still reach the click handler.
                    SelectionContainer {

                        // This row passes the same string as both the streaming text and the
                        // current item text, so the equality checks inside AnnotatedClickText
                        // always match for it.
                        AnnotatedClickText(
                            modifier = Modifier
                                .fillMaxSize()
                            ,
                            classname = "",
                            index = index,
                            combinedAnnotatedString = combinedAnnotatedString,
                            streamtext = streamtext,
                            trackingState=trackingState,
                            inlineContent =inlineContent,
                            currentstreamitemText=streamtext,
                            expand = true,
                            textquotes1=true,
                            currentid=currentid,
                            mainActivity=mainActivity,
                            sound2=sound2
                        )



                    }
                }

            }
        }

    }
}
/**
 * Fetches the favourites again and reverses them just as Textquotes does, then deletes the one at
 * the row's index by its text_id. The index must be inside the list, otherwise get throws.
 */
fun yourdeletelogic(
    index:Int,
    currentIndex: Int,
    favouriteviewmodel: textFavouriteviewmodel,
    result23: SnapshotStateList<utils.Companion.verse>
) {

    var getbooksdata:List<textfavourite> = favouriteviewmodel.AlltextAfterDelete()
    favouriteviewmodel.deletetext(
        text_id = getbooksdata.reversed().get(index)
        .text_id
    )

}
/**
 * Shows the quote text, reference and icon. A tap plays the click sound, but only on the streaming item, and
 * picks a word position from the playback progress.
 */
@Composable
fun AnnotatedClickText(
    modifier: Modifier,
    streamtext: String,
    index: Int,
    combinedAnnotatedString: AnnotatedString,
    trackingState: MutableState<Float>,
    inlineContent: Map<String, InlineTextContent>,
    currentstreamitemText: String,
    classname:String,
    expand: Boolean,
    textquotes1: Boolean,
    currentid:MutableState<Int>,
    mainActivity: MainActivity,
    sound2:MediaPlayer,
     ) {
    // This builder is remembered across recompositions and is only ever cleared on each tap.
    val text = remember { StringBuilder() }






    // Underscores count as word breaks, so "a_b c" splits into ["a", "b", "c"]. The split is
    // recomputed only when the text changes.
    val withoutUnderscore = streamtext.replace("_", " ")
    val splitText = remember(withoutUnderscore) {
        withoutUnderscore.split(" ")
    }
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {


        // The style is read from CustomeSettings: a weight flag of true gives normal weight and a
        // colour flag of true gives dark grey; otherwise the text is bold and black.
        ClickableText(
            modifier = modifier,
            textAlign = CustomeSettings.textAlign.value,
            text = combinedAnnotatedString,
            style = TextStyle(
                fontFamily = CustomeSettings.fonts.value,
                fontSize = CustomeSettings.fontsize.intValue.sp,
                fontWeight = if (CustomeSettings.weight.value) {
                    FontWeight.Normal
                } else FontWeight.Bold,
                color = if (CustomeSettings.color.value) {
                    Color(0xFF383838)
                } else Color.Black,
            ),
            inlineContent = inlineContent,

            onClick = { offset ->
                if (expand) {
                    // The click sound plays only when the tapped item is the current streaming
                    // item and expand is true.
                    if (currentstreamitemText == streamtext) {
                        sound2.start()

                    }
                }

                text.clear()
                var tempOffset = offset
                val startIndex =
                    getwordstoping(
                        trackingState,
                        streamtext,
                        currentstreamitemText,
                        combinedAnnotatedString.text,
                        mainActivity,
                        sound2
                    )

                // Check the clicked offset against each word up to the current position
                for (word1 in splitText.subList(0, startIndex)) {



                    // Adds one for the separating space. The comparison uses the tapped offset
                    // without lowering it, so for offset 3 it matches "love" because 3 <= 5.
                    val wordLength = word1.length + 1 // including space

                    if (tempOffset <= wordLength) {
                        val wordsplit=streamtext.split(" ")
                        // A tap at or before the first occurrence of the sixth word clears the
                        // pick. For "a b c d e f g" the sixth word "f" starts at 10, so a tap at
                        // offset 8 resets to 5000. The text needs at least six words, otherwise
                        // the index throws.
                        if (offset <= streamtext.indexOf(wordsplit[5])) {
                            currentid.value = 5000
                            return@ClickableText
                        }
                        // A new position is taken only when nothing is picked or when it moves
                        // more than 15 past the last one. For example, with 20 picked, 40 is
                        // accepted because 40 > 35.
                        if (currentid.value==5000    ||(startIndex>currentid.value+15)) {
                            currentid.value=startIndex
                            onClick()
                        }






                    }


                }},
        )

    }

}

/**
 * Scratch value shared by all rows; it holds the three-character key for the icon lookup.
 */
private var str =""
@SuppressLint("UnrememberedMutableState")
private var textquotesbitmap=  mutableStateOf<Bitmap?>(null)
private val refe: MutableState<View?> = mutableStateOf(null)
/**
 * A share transition state that starts and stays targeted at false until something else changes
 * it.
 */
val CustomShareBitmap = MutableTransitionState(false).apply {
    targetState = false
}
@SuppressLint("UnrememberedMutableState")
private val boxWidth = mutableStateOf<Int?>(0)
private val boxHeight = mutableStateOf<Int?>(0)
private val ref = mutableStateOf<View?>(null)

val selectedIndex = mutableStateOf(-1)

val alerter = mutableStateOf(false)

/**
 * Turns playback progress into a character position: the text length times position divided by
 * total duration. For example, 200 characters at 30000 of 60000 gives 100.
 */
fun getwordstoping(
    trackingState: MutableState<Float>,
    streamtext: String,
    currentstreamitemText: String,
    words: String?,
    mainActivity: MainActivity,
    sound2: MediaPlayer
               ): Int {



    return if (words != null) {
        // Both the duration and the tracked position are read at call time, so the result follows
        // playback only as often as taps happen.
        val totalDuration = mainActivity.controller?.contentDuration
        val newPosition = trackingState.value

        // Only the item currently streaming gets a non-zero position. Other items, a null text and
        // a NaN result (for example 0 divided by 0) all give 0.
        if (currentstreamitemText == (streamtext)) {
            val currentLength = words?.length?.times(newPosition!!)?.div(totalDuration!!)
            if (currentLength != null && !currentLength.isNaN()) {
                val startIndex = currentLength.toInt()
                startIndex
            } else {
                // Handle the case where currentLength is null or NaN
                0
            }
        } else {
            // Return a default value or handle the case where the condition is not met
            0
        }
    } else {
        // Return a default value or handle the case where 'words' is null
        0
    }

}
