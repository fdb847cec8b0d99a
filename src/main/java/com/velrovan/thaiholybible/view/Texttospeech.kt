/*
 * Draws a bottom-sheet overlay that reads one chapter aloud, one verse at a time. It offers verse
 * and chapter stepping, a play/pause button and a speech-rate menu. texttospeech builds the sheet,
 * keeps the pitch and speed preferences in step with the top-level pitch and range states, and
 * hosts textvalue for the verse text and playpauseicons for the controls. Speech starts through
 * texttospeechviewmodel.textToSpeech(context, words) and halts through its textToSpeech.stop();
 * the top-level pause state is true while playback counts as running, and it drives the icons and
 * the restarts. The sheet shows only while texttospeechpopup is true, and clearing that flag stops
 * speech on the next composition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import kotlin.jvm.internal.Ref
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.home.text
import com.velrovan.thaiholybible.view.home.texttospeechpopup
import com.velrovan.thaiholybible.view.home.tts_index
import com.velrovan.thaiholybible.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Set to true by every verse-step tap in playpauseicons. While it is true, textvalue shows the
 * plain verse at tts_index instead of the text state. textvalue clears it again only when
 * start_for_text_sentences is 0.
 */
var nextclicked = false
/**
 * The next-verse taps set this to -1. textvalue compares it with 0 to decide whether nextclicked
 * may be cleared, so a -1 keeps textvalue on the plain tts_index verse.
 */
var start_for_text_sentences = 0

/**
 * True while playback counts as running, not paused. The play/pause icon shows the pause drawable
 * when this is true. The restart branches in texttospeech, the rate menu and the verse-step taps
 * each read it to choose between speaking now and only moving the index.
 */
var pause = mutableStateOf(false)
/**
 * The pixel scroll position that textvalue animates to each time the text state changes.
 */
var startsample = mutableStateOf(0)
/**
 * Pitch held as a string. texttospeech writes it to the stored preference on every composition and
 * reads it back, so the preference follows this value.
 */
var pitch = mutableStateOf("1")
/**
 * Speech speed held as a string, e.g. "1.5". It is shown as the rate label ("1.5x") and kept in
 * the stored speed preference in the same way as pitch.
 */
var range = mutableStateOf("1")


/**
 * Shows the read-aloud sheet over the screen while texttospeechpopup is true, and stops speech
 * whenever it is false. booknum, chapernum and index pick the verse in the list from
 * verseviewmodel.versebybook. previousChapteronClick and NextChapteronClick are forwarded to the
 * chapter arrows and to playpauseicons. Inside this function the chapernum parameter shadows the
 * home chapernum state, and the two are read in different places.
 */
@Composable
fun texttospeech(
    booknum: MutableState<Int>,
    chapernum: MutableState<Int>,
    mainActivity: MainActivity,
    index: MutableState<Int>,
    text: MutableState<AnnotatedString>,
    texttospeechviewmodel: texttospeechMainViewmodel,
    previousChapteronClick: () -> Unit,
    NextChapteronClick: () -> Unit
) {

    // Scope handed to playpauseicons, which uses it to launch the one-second delays that clear the
    // button lock.
    val coroutineScope = rememberCoroutineScope()
    // Read once per composition. Every use below checks it for null first, because the view model
    // may hold no engine.
    var textToSpeech = texttospeechviewmodel.textToSpeech
    // Remembered flag that only this function writes, and it only sets it to false.
    var dialog = remember {
        mutableStateOf(value = false)
    }

    // Runs on every composition while the popup is hidden. Speech still playing is stopped and
    // pause is cleared, so the sheet always reopens in the stopped state and the play button
    // starts fresh.
    if (!texttospeechpopup.value) {
        dialog.value = false
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking) {
                textToSpeech.stop()
                pause.value = false
            }
        }
    }



    // Every layout, preference sync and restart step below happens only while the popup flag is
    // true.
    if (texttospeechpopup.value == true) {

        // Full-screen shaded layer with an empty click handler, with the sheet card aligned to its
        // bottom.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(shadow)
            .noRippleClickable {
            },
            contentAlignment = Alignment.TopStart) {

            // True for one second after any control tap. playpauseicons turns the verse-step and
            // play buttons off while it is set, so a second tap within that second is ignored.
            var pastandprevious_status = remember { mutableStateOf(false) }

            // The activity serves as the Context for every preference read and write and every
            // speech call below.
            var context = mainActivity
            // Seeds the pitch preference with "1" only when the stored value is an empty string.
            // If getString returns null, `?.equals("") == true` is false and nothing is seeded.
            if (utils.sharedHelper.getString(
                    context,
                    utils.pitch
                )
                    ?.equals("") == true
            ) {
                utils.sharedHelper.putString(
                    context,
                    utils.pitch,
                    "1"
                )
                // Reads back the "1" just written. The !! relies on that read giving a non-null
                // value.
                pitch.value =
                    utils.sharedHelper.getString(
                        context,
                        utils.pitch
                    )!!

            }
            // The same seeding for the speed preference: an empty stored string becomes "1", and a
            // null read skips the block.
            if (utils.sharedHelper.getString(
                    context,
                    utils.speed
                )
                    ?.equals("") == true
            ) {
                utils.sharedHelper.putString(
                    context,
                    utils.speed,
                    "1"
                )
                // Reads the seeded speed back into range with the same !! assumption.
                range.value =
                    utils.sharedHelper.getString(
                        context,
                        utils.speed
                    )!!
            }

            // On every composition the in-memory pitch is written over the preference and then
            // read back. The stored value therefore always ends up equal to pitch.value, whatever
            // was saved before.
            utils.sharedHelper.putString(
                context,
                utils.pitch,
                pitch.value
            )
            pitch.value =
                utils.sharedHelper.getString(
                    context,
                    utils.pitch
                )!!
            // Speed follows the same write-then-read order, so a rate picked into range is
            // persisted on the next composition.
            utils.sharedHelper.putString(
                context,
                utils.speed,
                range.value
            )
            range.value =
                utils.sharedHelper.getString(
                    context,
                    utils.speed
                )!!

            // ViewModelProvider scoped to the activity hands back the same instance on each
            // composition, so these lookups do not create new view models.
            val verseviewmodel = ViewModelProvider(mainActivity).get(
                verse_viewModel::class.java
            )
            var bibleviewmodel = ViewModelProvider(mainActivity).get(
                BibleViewModel::class.java
            )

            // The drag state collected here feeds the restart check below. It turns true only
            // while a drag is reported on this interaction source.
            val interactionSource = remember { MutableInteractionSource() }
            val isDragging = interactionSource.collectIsDraggedAsState()
            // A second restart trigger, checked together with pause just below.
            val onVerseSelectedParentWasClicked = remember { mutableStateOf(false) }

            // The verse list for the current book and the zero-based chapter. index.value is a
            // position in this list, and every lookup below checks `size > index && index != -1`
            // before reading it.
            var verse = verseviewmodel.versebybook(booknum.value, chapernum.value)

            // Used for the next-chapter limit. With 50 chapters, the arrow stays on up to chapter
            // index 48 (49 > 48) and turns off at 49.
            val chapcount = bibleviewmodel.getChapterCount(booknum.value)
            // Remembered open/closed state of the rate menu. The selector box toggles it, and
            // choosing the current rate closes it.
            val rateMenu = remember {
                mutableStateOf(false)
            }
            var visible by rateMenu
            // Speech is restarted on the current verse after a drag or a verse selection interrupted it
            var restartSpeech = false
            // When playback is running and a drag is reported, the current utterance is stopped
            // and pause is cleared so the block below can start it again.
            if (pause.value && isDragging.value) {
                pause.value = false
                textToSpeech?.let {
                    if (it.isSpeaking) {
                        it.stop()
                    }
                }
                restartSpeech = true
            }
            // The same stop-and-flag handling as the drag case, triggered by the verse-selection
            // flag instead.
            if (pause.value && onVerseSelectedParentWasClicked.value) {
                pause.value = false
                textToSpeech?.let {
                    if (it.isSpeaking) {
                        it.stop()
                    }
                }
                restartSpeech = true
            }
            // Speaks the verse at index again from its start and sets pause back to true. If index
            // is -1 or past the end (index 3 with 3 verses), an empty string is spoken instead.
            if (restartSpeech && textToSpeech != null) {
                texttospeechviewmodel.textToSpeech(
                    context = mainActivity,
                    speckhWord = if (verse.size > index.value && index.value != -1) {
                        verse.get(index.value).content
                    } else {
                        ""
                    }
                )
                pause.value = true
                pause.value
            }
            // White sheet with only the top corners rounded, pinned to the bottom of the overlay.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                shape = RoundedCornerShape(
                    topStart = 10.dp, topEnd = 10.dp,
                    bottomEnd = 0.dp, bottomStart = 0.dp,
                ),
                backgroundColor = Color.White,
                elevation = 0.dp

            ) {
                Box(
                    modifier = Modifier
                        .wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 10.dp,
                                end = 10.dp,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.padding(7.dp))

                        // APPTHEME 8 uses a three-part header: a centered book title with a close
                        // button, then a row with the chapter arrows on the left and the verse
                        // counter on the right. Every other theme puts the counter, title and
                        // close button in one row.
                        if (utils.APPTHEME == 8) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Empty 30dp slot on the left so the title stays centered against
                                // the close button on the right.
                                Spacer(modifier = Modifier.size(30.dp))
                                Box(
                                    modifier = Modifier
                                        .weight(1f),
                                    contentAlignment = Alignment.Center
                                ) {


                                    // The book name for booknum is sized to fit, between 5 and 15
                                    // non-scaled sp.
                                    AutoResizeText(
                                        text = bibleviewmodel.getBookname(
                                            booknum.value
                                        ).toString(),
                                        fontSizeRange = FontSizeRange(
                                            min = 5.getNonScaledSp(),
                                            max = 15.getNonScaledSp(),
                                        ),
                                        color = Color.Black,
                                        fontWeight = FontWeight.ExtraBold,
                                        fontFamily = FontFamily(
                                            Font(R.font.regular)
                                        ),
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.align(
                                            Alignment.Center
                                        )
                                    )
                                }
                                // Stops speech directly and hides the popup. The hidden-popup
                                // branch at the top then also clears pause on the next
                                // composition.
                                IconButton(onClick = {
                                    texttospeechviewmodel.textToSpeech?.stop()
                                    texttospeechpopup.value = false
                                }) {
                                    Icon(imageVector = Icons.Default.Close, contentDescription = "")
                                }
                            }
                            Box(modifier = Modifier.fillMaxWidth()) {
                                Row(
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Turned off on the first chapter (index 0). This check reads
                                    // the home chapernum state rather than the chapernum
                                    // parameter.
                                    IconButton(
                                        onClick = previousChapteronClick,
                                        enabled = com.velrovan.thaiholybible.view.home.chapernum.value != 0
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.KeyboardArrowLeft,
                                            contentDescription = ""
                                        )
                                    }
                                    // Shows the zero-based chapter as one-based, with a leading
                                    // zero below 10: chapernum 4 gives " Chapter 05", and
                                    // chapernum 9 gives 10 > 9, so " Chapter 10".
                                    Text(
                                        text = " Chapter " + (if (chapernum.value + 1 > 9) chapernum.value + 1 else "0" + (chapernum.value + 1)),
                                        modifier = Modifier.width((if (utils.isTabDevice(mainActivity)) 150 else 100).dp),
                                        color = Color.LightGray,
                                        fontSize = if (utils.isTabDevice(mainActivity)) {
                                            utils.default_fontSize.getNonScaledSp()
                                        } else {
                                            12.getNonScaledSp()
                                        },
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center
                                    )
                                    // Turned on while at least one chapter follows the home
                                    // chapernum value, that is, while chapcount - 1 is greater
                                    // than it.
                                    IconButton(
                                        onClick = NextChapteronClick,
                                        enabled = chapcount - 1 > com.velrovan.thaiholybible.view.home.chapernum.value
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.KeyboardArrowRight,
                                            contentDescription = ""
                                        )
                                    }
                                }
                                Row(
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .align(Alignment.CenterEnd),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "verse ",
                                        modifier = Modifier.width(60.dp),
                                        color = Color.LightGray,
                                        fontSize = utils.default_fontSize.getNonScaledSp(),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                    // The zero-based index is shown one-based against the verse
                                    // count: index 0 of 31 verses reads "1/31", and index -1 reads
                                    // "0/31".
                                    Text(
                                        text = "${index.value + 1}/${verse.size}",
                                        modifier = Modifier.width(80.dp),
                                        color = Color.LightGray,
                                        fontSize = utils.default_fontSize.getNonScaledSp(),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                }
                            }
                        } else {
                            // Layout for every theme other than 8, with no chapter arrows in the
                            // header.
                            Box(modifier = Modifier.fillMaxWidth()) {
                                Row(
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .align(Alignment.CenterStart),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "verse ",
                                        modifier = Modifier.width(60.dp),
                                        color = Color.LightGray,
                                        fontSize = utils.default_fontSize.getNonScaledSp(),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                    Text(
                                        text = "${index.value + 1}/${verse.size}",
                                        modifier = Modifier.width(80.dp),
                                        color = Color.LightGray,
                                        fontSize = utils.default_fontSize.getNonScaledSp(),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                    // The weight lets the title take the space left between the
                                    // counter and the close button.
                                    Box(modifier = Modifier.weight(1f)) {
                                        AutoResizeText(
                                            text = bibleviewmodel.getBookname(
                                                booknum.value
                                            ).toString(),
                                            fontSizeRange = FontSizeRange(
                                                min = 5.getNonScaledSp(),
                                                max = 15.getNonScaledSp(),
                                            ),
                                            color = Color.Black,
                                            fontWeight = FontWeight.ExtraBold,
                                            fontFamily = FontFamily(
                                                Font(R.font.regular)
                                            ),
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                    // Same close action as the theme-8 header: stop the engine,
                                    // then hide the popup.
                                    IconButton(
                                        onClick = {
                                            texttospeechviewmodel.textToSpeech?.stop()
                                            texttospeechpopup.value = false
                                        },
                                        modifier = Modifier.size(40.dp)
                                    ) {
                                        Icon(imageVector = Icons.Default.Close, contentDescription = "")
                                    }
                                }
                            }
                        }


                        Spacer(
                            modifier = Modifier
                                .padding(5.dp),
                        )
                        // Framed panel for the verse text. Its background differs between theme 8
                        // and the other themes.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            shape = RoundedCornerShape(5.dp),
                            backgroundColor = if (utils.APPTHEME == 8) Color.White
                            else Color(android.graphics.Color.parseColor("#E7F0FF")),
                            border = BorderStroke(1.dp, Color.LightGray),
                            elevation = 0.dp
                        ) {
                            // textvalue fetches its own verse list from utils.booknum and the home
                            // chapernum, not from the booknum and chapernum passed to this
                            // function.
                            textvalue(mainActivity)
                        }
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // Speech rate selector
                            Box(
                                modifier = Modifier
                                    .clickable {
                                        // Toggles the rate menu that the AnimatedVisibility below
                                        // shows.
                                        visible = !visible
                                    }
                                    .clip(RoundedCornerShape(if (utils.APPTHEME == 8) 8.dp else 0.dp))
                                    .width(50.dp)
                                    .height(30.dp)
                                    .align(Alignment.CenterStart)
                                    .background(if (utils.APPTHEME == 8) Color.LightGray else Color.White)
                                    .border(
                                        width = 2.dp,
                                        color = if (utils.APPTHEME == 8) Color.White
                                        else Color(android.graphics.Color.parseColor("#59A1D8")),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                            ) {
                                Row(
                                    modifier = Modifier.align(Alignment.Center),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The current rate label, e.g. range "0.5" reads "0.5x".
                                    Text(
                                        text = "${range.value}x",
                                        modifier = Modifier.padding(start = 3.dp),
                                        fontSize = 13.getNonScaledSp()
                                    )
                                    if (utils.APPTHEME == 8) {
                                        Icon(
                                            imageVector = Icons.Rounded.KeyboardArrowDown,
                                            contentDescription = null,
                                            modifier = Modifier.padding(start = 3.dp)
                                        )
                                    } else {
                                        Icon(
                                            painter = painterResource(id = R.drawable.down),
                                            contentDescription = null,
                                            modifier = Modifier.padding(start = 3.dp)
                                        )
                                    }
                                }
                            }
                            // The controls get the same verse list and chapter count as the
                            // header, so their index limits match the "n/total" counter.
                            Row(modifier = Modifier.align(Alignment.Center)) {
                                playpauseicons(
                                    index,
                                    pastandprevious_status,
                                    mainActivity,
                                    texttospeechviewmodel,
                                    verse,
                                    previousChapteronClick,
                                    NextChapteronClick,
                                    chapcount,
                                    coroutineScope
                                )
                            }
                        }
                        Spacer(modifier = Modifier.padding(10.dp))
                    }
                    // Fades the rate menu in and out. IntOffset is in pixels, so the menu is
                    // lifted 200 px up from the bottom-left of the sheet to sit above the
                    // selector.
                    AnimatedVisibility(
                        visible = visible,
                        modifier = Modifier
                            .offset { IntOffset(0, -200) }
                            .align(Alignment.BottomStart),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // the rate menu: the rate now, then each rate to choose (the speech goes on at it)
                        Column(Modifier.background(Color.White)) {
                        // The top entry shows the rate now in use. Tapping it closes the menu and,
                        // if playback is running and index is valid, speaks the current verse
                        // again from its start.
                        Text(
                            text = "${range.value}x",
                            modifier = Modifier
                                .background(Color.White)
                                .clickable {
                                    visible = false
                                    // Skips the call when playback is paused or index is -1 or
                                    // past the end of the list.
                                    if (pause.value && verse.size > index.value && index.value != -1) {
                                        texttospeechviewmodel.textToSpeech(
                                            context = mainActivity,
                                            speckhWord = verse[index.value].content
                                        )
                                    }
                                }
                                .padding(10.dp),
                            fontSize = 13.getNonScaledSp()
                        )
                            // The verse list is placed in a mutable holder that is passed to each
                            // rate handler.
                            val verses = Ref.ObjectRef<List<verse>>().apply { element = verse }
                            // Each TexttospeechRate call runs during composition and returns the
                            // click handler for its row. The rows appear in the order 0.5, 1, 1.5
                            // and 2, each labelled with its rate and "x".
                            listOf(
                                "0.5" to TexttospeechRate0Point5(texttospeechviewmodel, mainActivity, verses, index, rateMenu),
                                "1" to TexttospeechRate1(texttospeechviewmodel, mainActivity, verses, index, rateMenu),
                                "1.5" to TexttospeechRate1Point5(texttospeechviewmodel, mainActivity, verses, index, rateMenu),
                                "2" to TexttospeechRate2(texttospeechviewmodel, mainActivity, verses, index, rateMenu)
                            ).forEach { (rate, choose) ->
                                Text("${rate}x", Modifier.clickable(onClick = choose).padding(10.dp), fontSize = 13.getNonScaledSp())
                            }
                        }
                    }

                }
            }
        }
        // The callback checks each lifecycle event it receives. On ON_PAUSE it stops the engine
        // and clears pause, so the play icon shows again once the screen returns.
        ComposableLifecycle { source, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                textToSpeech?.stop()
                pause.value = false
            }
        }
    }
}


/**
 * Draws the play/pause button and the verse and chapter stepping icons for one verse list.
 * Stepping changes index, rebuilds the home text state, stores the index under tts_currentverse
 * and, while pause is true, restarts speech on the new verse. Under APPTHEME 8 the outer prev/next
 * icons step verses; under other themes they call the chapter callbacks and separate arrows step
 * verses. Each step and each play tap locks the buttons through pastandprevious_status for one
 * second.
 */
@Composable
fun playpauseicons(
    index: MutableState<Int>,
    pastandprevious_status: MutableState<Boolean>,
    mainActivity: MainActivity,
    texttospeechviewmodel: texttospeechMainViewmodel,
    list: List<verse>,
    prevChapterOnClik: () -> Unit,
    nextChapteronClick: () -> Unit,
    totalChapterCount: Int,
    coroutineScope: CoroutineScope
) {
    // Context for the speech calls and the preference writes.
    val context = mainActivity

    // With no verses, no controls are drawn and any speech in progress is stopped (the else branch
    // at the end).
    if (list.isNotEmpty()) {
        Row(
            modifier = Modifier.background(color = Color.White),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Under theme 8 this steps back one verse and is off at index 0 or during the
            // one-second lock. Under other themes it goes to the previous chapter and is off on
            // chapter index 0.
            Icon(
                painter = painterResource(id = (R.drawable.prev)),
                contentDescription = "",
                modifier = Modifier.clickable(
                    enabled =
                    if (utils.APPTHEME == 8)
                        !pastandprevious_status.value && index.value != 0
                    else
                        chapernum.value != 0,
                ) {
                    if (utils.APPTHEME == 8) {
                        // Clearing syncCompleted makes the play button show its spinner while
                        // pause is true, until the view model sets it again.
                        texttospeechviewmodel.syncCompleted = false
                        // Locks the buttons now and releases them from a coroutine after 1000 ms.
                        // Two taps within one second therefore count as one.
                        pastandprevious_status.value = true
                        // Makes textvalue show the plain verse at tts_index instead of the text
                        // state.
                        nextclicked = true
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(1000)
                            pastandprevious_status.value = false
                        }
                        // When paused, the engine is stopped and only the index moves back; for
                        // example, index 5 becomes 4 and text shows list[4]. When playing, the
                        // index moves first and then the engine is stopped and restarted on the
                        // new verse.
                        if (!pause.value) {
                            texttospeechviewmodel.textToSpeech?.stop()
                            index.value = index.value - 1
                            text.value =
                                AnnotatedString(
                                    if (
                                        list.isNotEmpty()
                                        && list.size > index.value
                                        && index.value != -1
                                    )
                                        list.get(index.value).content
                                    else ""
                                )
                        } else if (texttospeechviewmodel.textToSpeech != null) {
                            index.value = index.value - 1
                            texttospeechviewmodel.textToSpeech?.stop()
                            texttospeechviewmodel.textToSpeech(
                                context,
                                speckhWord = if (list.size > index.value && index.value != -1) list.get(
                                    index.value
                                ).content else ""
                            )
                        }
                        // Stores the new index so the verse position can be read back later under
                        // tts_currentverse.
                        utils.sharedHelper.putInt(
                            context,
                            utils.tts_currentverse,
                            index.value
                        )
                        // Overwrites the text state again with the new verse content, so textvalue
                        // sees this value whichever branch ran above.
                        text.value = buildAnnotatedString {
                            append(
                                text = if (list.isNotEmpty() && list.size > index.value && index.value != -1) list.get(
                                    index.value
                                ).content else ""
                            )
                            addStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                    background = Color(android.graphics.Color.parseColor("#ffffff"))
                                ),
                                start = 0,
                                0
                            )
                        }
                    } else {
                        // Theme-other-than-8 behaviour: the icon only forwards to the
                        // previous-chapter callback and leaves index alone.
                        prevChapterOnClik()
                    }
                },
                tint = if (utils.APPTHEME == 8)
                    Color(android.graphics.Color.parseColor("#59A1D8"))
                else if (chapernum.value == 0)
                    Color.Gray
                else
                    Color(android.graphics.Color.parseColor("#59A1D8"))
            )
            // Only themes other than 8 get this separate verse-back arrow, because there the outer
            // icon moves chapters.
            if (utils.APPTHEME != 8) {
                // Same rules as the theme-8 back step: off at index 0 or during the lock, then
                // move back one verse and restart speech if playing.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier.clickable(
                        enabled =
                        !pastandprevious_status.value && index.value != 0,
                    ) {
                        // Shows the spinner again until the view model marks the sync as done.
                        texttospeechviewmodel.syncCompleted = false
                        pastandprevious_status.value = true
                        nextclicked = true
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(1000)
                            pastandprevious_status.value = false
                        }
                        // Paused: stop, move back one, and show the plain verse. Playing: move
                        // back one, stop, and speak the new verse at once.
                        if (!pause.value) {
                            texttospeechviewmodel.textToSpeech?.stop()
                            index.value = index.value - 1
                            text.value =
                                AnnotatedString(
                                    if (
                                        list.isNotEmpty()
                                        && list.size > index.value
                                        && index.value != -1
                                    )
                                        list.get(index.value).content
                                    else ""
                                )
                        } else if (texttospeechviewmodel.textToSpeech != null) {
                            index.value = index.value - 1
                            texttospeechviewmodel.textToSpeech?.stop()
                            texttospeechviewmodel.textToSpeech(
                                context,
                                speckhWord = if (list.size > index.value && index.value != -1) list.get(
                                    index.value
                                ).content else ""
                            )
                        }
                        // Saves the new verse position under tts_currentverse.
                        utils.sharedHelper.putInt(
                            context,
                            utils.tts_currentverse,
                            index.value
                        )
                        // Final text value for textvalue: the content of the verse now at index,
                        // or empty if index is out of range.
                        text.value = buildAnnotatedString {
                            append(
                                text = if (list.isNotEmpty() && list.size > index.value && index.value != -1) list.get(
                                    index.value
                                ).content else ""
                            )
                            addStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                    background = Color(android.graphics.Color.parseColor("#ffffff"))
                                ),
                                start = 0,
                                0
                            )
                        }
                    },
                    tint = Color(android.graphics.Color.parseColor("#59A1D8"))
                )
            }
            // Play / pause button
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clickable(
                        enabled =
                        !pastandprevious_status.value
                    ) {
                        // Locks every control for one second so a double tap cannot toggle play
                        // and pause twice.
                        pastandprevious_status.value = true

                        coroutineScope.launch(Dispatchers.IO) {
                            delay(1000)
                            pastandprevious_status.value = false
                        }
                        // If playback is running, any utterance still in progress is stopped and
                        // pause becomes false. Otherwise, when the engine is idle and index is
                        // valid, the current verse is spoken from its start; for example, index 2
                        // of 10 speaks list[2].
                        if (texttospeechviewmodel.textToSpeech != null) {
                            if (texttospeechviewmodel.textToSpeech?.isSpeaking != null) {
                                if (pause.value) {
                                    if (texttospeechviewmodel.textToSpeech?.isSpeaking!!) {
                                        texttospeechviewmodel.textToSpeech?.stop()
                                    }
                                    pause.value = false

                                } else {
                                    if (!texttospeechviewmodel.textToSpeech?.isSpeaking!!) {
                                        if (list.isNotEmpty() && list.size > index.value && index.value != -1) {
                                            texttospeechviewmodel.textToSpeech(
                                                context,
                                                list[index.value].content
                                            )
                                        }
                                    }
                                    // Set even when the index check above skipped speaking, so the
                                    // icon switches to pause whenever play was tapped.
                                    pause.value = true
                                }
                            }
                        }
                    }
                    .clip(RoundedCornerShape(50))
                    .background(
                        color = Color(android.graphics.Color.parseColor("#e3e8ff"))
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The spinner shows only while playback runs and syncCompleted is false; each
                // verse step sets that state.
                if (pause.value && texttospeechviewmodel.syncCompleted == false) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White
                    )
                }
                // With no engine in the view model, the button shows no icon, and its click
                // handler above does nothing.
                if (texttospeechviewmodel.textToSpeech != null) {

                    Icon(
                        painter = painterResource(
                            id =
                            if (pause.value) R.drawable.pause
                            else R.drawable.play
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(start = 10.dp, end = 10.dp)
                            .size(30.dp),
                        tint = Color(android.graphics.Color.parseColor("#59A1D8"))
                    )
                }
            }
            // Only themes other than 8 get this separate verse-forward arrow. It is off on the
            // last verse (index == size - 1) and during the lock.
            if (utils.APPTHEME != 8) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "",
                    modifier = Modifier.clickable(
                        enabled =
                        !pastandprevious_status.value && (index.value != list.size - 1),
                    ) {
                        texttospeechviewmodel.syncCompleted = false
                        // Keeps textvalue on the plain tts_index verse, because nextclicked is
                        // cleared only once this is back to 0.
                        start_for_text_sentences = -1
                        pastandprevious_status.value = true
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(1000)
                            pastandprevious_status.value = false
                        }
                        nextclicked = true
                        // Paused: text is set from the verse at the old index before the index
                        // moves. With index 3, text shows list[3] and index becomes 4, and the
                        // engine is stopped in between.
                        if (!pause.value) {
                            text.value = buildAnnotatedString {
                                append(
                                    text = if (list.size > index.value && index.value != -1) list.get(
                                        index.value
                                    ).content else ""
                                )
                                addStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        background = Color(android.graphics.Color.parseColor("#ffffff"))
                                    ),
                                    start = 0,
                                    0
                                )
                            }
                            texttospeechviewmodel.textToSpeech?.stop()
                            index.value = index.value + 1
                        } else {
                            // Playing: the index moves first, then text and speech both use the
                            // new verse. Only this branch stores the index under tts_currentverse.
                            index.value = index.value + 1
                            if (texttospeechviewmodel.textToSpeech != null) {
                                text.value = buildAnnotatedString {
                                    append(
                                        text = if (list.size > index.value && index.value != -1) list.get(
                                            index.value
                                        ).content else ""
                                    )
                                    addStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.Bold,
                                            background = Color(android.graphics.Color.parseColor("#ffffff"))
                                        ),
                                        start = 0,
                                        0
                                    )
                                }
                                texttospeechviewmodel.textToSpeech?.stop()
                                texttospeechviewmodel.textToSpeech(
                                    context,
                                    speckhWord = if (list.size > index.value && index.value != -1) list.get(
                                        index.value
                                    ).content else ""
                                )
                            }
                            // Saves the position reached while playing.
                            utils.sharedHelper.putInt(
                                context,
                                utils.tts_currentverse,
                                index.value
                            )
                        }
                    },
                    tint = Color(android.graphics.Color.parseColor("#59A1D8"))
                )
            }

            // Under theme 8 this steps forward one verse and is off on the last verse or during
            // the lock. Under other themes it goes to the next chapter and is off once chapernum
            // reaches totalChapterCount - 1; with 50 chapters, index 49 is gray and off.
            Icon(
                painter = painterResource(id = (R.drawable.next)),
                contentDescription = "",
                modifier = Modifier.clickable(
                    enabled =
                    if (utils.APPTHEME == 8)
                        !pastandprevious_status.value && index.value != list.size - 1
                    else {
                        (totalChapterCount - 1) > chapernum.value
                    },

                    ) {
                    if (utils.APPTHEME == 8) {
                        // The same forward step as the separate arrow: clear the sync flag, set
                        // the text-state flags and lock for one second.
                        texttospeechviewmodel.syncCompleted = false
                        start_for_text_sentences = -1
                        pastandprevious_status.value = true
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(1000)
                            pastandprevious_status.value = false
                        }
                        nextclicked = true
                        // Paused: text holds the verse at the index before the step, then the
                        // engine stops and the index goes up by one.
                        if (!pause.value) {
                            text.value = buildAnnotatedString {
                                append(
                                    text = if (list.size > index.value && index.value != -1) list.get(
                                        index.value
                                    ).content else ""
                                )
                                addStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        background = Color(android.graphics.Color.parseColor("#ffffff"))
                                    ),
                                    start = 0,
                                    0
                                )
                            }
                            texttospeechviewmodel.textToSpeech?.stop()
                            index.value = index.value + 1
                        } else {
                            // Playing: step first, then show and speak the new verse. This branch
                            // alone stores the index.
                            index.value = index.value + 1
                            if (texttospeechviewmodel.textToSpeech != null) {
                                text.value = buildAnnotatedString {
                                    append(
                                        text = if (list.size > index.value && index.value != -1) list.get(
                                            index.value
                                        ).content else ""
                                    )
                                    addStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.Bold,
                                            background = Color(android.graphics.Color.parseColor("#ffffff"))
                                        ),
                                        start = 0,
                                        0
                                    )
                                }
                                texttospeechviewmodel.textToSpeech?.stop()
                                texttospeechviewmodel.textToSpeech(
                                    context,
                                    speckhWord = if (list.size > index.value && index.value != -1) list.get(
                                        index.value
                                    ).content else ""
                                )
                            }
                            utils.sharedHelper.putInt(
                                context,
                                utils.tts_currentverse,
                                index.value
                            )
                        }
                    } else {
                        // The chapter-forward callback leaves index and text to the caller.
                        nextChapteronClick()
                    }
                },
                tint = if (utils.APPTHEME == 8)
                    Color(android.graphics.Color.parseColor("#59A1D8"))
                else if (totalChapterCount - 1 <= chapernum.value)
                    Color.Gray
                else
                    Color(android.graphics.Color.parseColor("#59A1D8"))
            )
        }
    } else {
        // An empty verse list means nothing can be read, so any ongoing speech is stopped.
        texttospeechviewmodel.textToSpeech?.stop()
    }
}

/**
 * Shows the verse text in a 160dp scrolling panel and scrolls it each time the home text state
 * changes. It picks between the text state and the verse at tts_index using nextclicked and
 * start_for_text_sentences.
 */
@Composable
fun textvalue(mainActivity: MainActivity) {
    // The list comes from utils.booknum and the home chapernum, so tts_index must point into that
    // chapter's verses.
    val verseviewmodel = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    val verse = verseviewmodel.versebybook(utils.booknum.value, chapernum.value)
    // Remembered across compositions and starting at the top. The effect at the end is the only
    // thing here that moves it.
    var listState = rememberScrollState(0)
    // Runs during composition: once start_for_text_sentences is back at 0, the verse steps no
    // longer force the plain view.
    if (start_for_text_sentences == 0) {
        nextclicked = false
    }
    Column(
        modifier = Modifier
            .padding(10.dp)
            .height(160.dp)
            .verticalScroll(listState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Normal view: the text state is used when it is non-empty, keeping any styling it
        // carries. Otherwise the verse at tts_index is shown, or nothing if tts_index is -1 or
        // past the end.
        if (!nextclicked) {
            Text(
                text = if (!text.value.isNullOrEmpty()) {
                    text.value
                } else if (verse.size > tts_index.value && tts_index.value != -1) {
                    AnnotatedString(
                        verse.get(tts_index.value).content
                    )
                } else {
                    AnnotatedString("")
                },
                modifier = Modifier.padding(start = 15.dp, top = 30.dp, end = 9.dp),
                color = Color.Black,
                fontSize = 18.getNonScaledSp(),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Justify
            )
        } else {
            // After a verse step, the plain content at tts_index is shown even when the text state
            // holds other text.
            Text(
                text =
                if (verse.size > tts_index.value && tts_index.value != -1) verse.get(tts_index.value).content
                else "",
                modifier = Modifier.padding(start = 15.dp, top = 30.dp, end = 9.dp),
                color = Color.Black,
                fontSize = 18.getNonScaledSp(),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Justify
            )
        }

    }

    // Keyed on the text value, so each new verse or restyled text restarts the scroll animation to
    // the pixel offset in startsample.
    LaunchedEffect(text.value) {
        listState.animateScrollTo(startsample.value)
    }

}
