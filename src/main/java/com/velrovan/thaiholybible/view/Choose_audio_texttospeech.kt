/*
 * Draws a bottom sheet over a dimmed full-screen backdrop where the reader picks either the audio
 * Bible or text-to-speech for the current book and chapter, and also composes the text-to-speech
 * and audio-player UIs after it. Each option's visibility comes from string flags read from
 * sharedHelper preferences on every recomposition, and a flag that is null, empty or "0" hides its
 * option. Picking audio only sets audiovisibale, which is also handed to audiobible_design.
 * Picking text-to-speech sets pause, speaks the verse at tts_index through
 * texttospeechMainViewmodel and raises texttospeechpopup. Dismissing through the backdrop or
 * Cancel clears chooseaudiotexttospeechsheet and gives timerViewModel callbacks that open or close
 * the AutoIntertialLoaderstate popup.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate
import com.velrovan.thaiholybible.view.home.chooseaudiotexttospeechsheet
import com.velrovan.thaiholybible.view.home.texttospeechpopup
import com.velrovan.thaiholybible.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.thaiholybible.view.utils.Companion.APPTHEME
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.audio_bible_basepath_type
import com.velrovan.thaiholybible.view.utils.Companion.audio_bible_baseurl
import com.velrovan.thaiholybible.view.utils.Companion.audiobibleisenable
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.default_fontSize
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.texttospeechisenable
import com.velrovan.thaiholybible.view.utils.Companion.texttospeechlanguagecode
import com.velrovan.thaiholybible.view.utils.Companion.theme
import com.velrovan.thaiholybible.viewModel.verse_viewModel

/**
 * booknum and chapernum pick the chapter whose verses feed text-to-speech, and tts_index is the
 * verse to speak, with -1 treated as none. The two chapter callbacks pass unchanged to
 * texttospeech.
 */
@Composable
fun choose_audio_texttospeech(
    booknum: MutableState<Int>, chapernum: MutableState<Int>,
    mainActivity: MainActivity,
    tts_index: MutableState<Int>, text: MutableState<AnnotatedString>,
    audiovisibale: MutableState<Boolean>,
    texttospeechviewmodel: texttospeechMainViewmodel,
    previousChapteronClick:()->Unit,
    NextChapteronClick: () -> Unit,

    ) {

    // bottomspace serves as the side and bottom padding and also as the corner radius of every
    // option card.
    val bottomspace = 10.dp
    val bottomspaceforlanguageitem = 25.dp
    var context = mainActivity
    // Scoping the provider to mainActivity returns the same verse_viewModel to every caller in
    // that activity. Because booknum.value and chapernum.value are read during composition, a
    // change to either recomposes this function and reruns versebybook for the new chapter.
    val viewModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    val versebybook_results =
        viewModel.versebybook(booknum.value, chapernum.value)


    val localcontex = LocalContext.current

    // Black in dark mode, otherwise the saved theme colour or the app type's default
    val tintcolor = Color(if (sharedHelper.getBoolean(context, dark)) {
        android.graphics.Color.parseColor("#000000")
    } else {
        // With no saved theme, the colour falls back to a default chosen by APPTYPE, and APPTHEME
        // 5 picks a separate colour for type 1. A saved string that parseColor cannot read throws
        // IllegalArgumentException during composition.
        if (sharedHelper.getString(context, theme)
                .isNullOrEmpty()
        ) android.graphics.Color.parseColor(if (APPTYPE == 1) if (APPTHEME == 5) "#043153" else "#3e54af" else "#009000") else android.graphics.Color.parseColor(
            sharedHelper.getString(
                context,
                theme
            )
        )
    })
    // The backdrop fills the screen, so a tap anywhere on the dimmed area dismisses the sheet the
    // same way Cancel does.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(shadow)
            .clickable {
                chooseaudiotexttospeechsheet.value = false
                // timerViewModel is nullable. When it is null the sheet just closes with no
                // interstitial check. Otherwise the two lambdas let it open or close the loader
                // popup.
                timerViewModel?.manualCheckConditionForAutoIntertial(
                    { timerViewModel?.popupState(
                        AutoIntertialLoaderstate.OPEN)
                    }, {
                        timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)
                    })
            }
    ) {


        Card(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            backgroundColor = Color(android.graphics.Color.parseColor("#73A2A1A1")), elevation = 0.dp
        ) {



            Column(
                modifier = Modifier
                    .padding(start = bottomspace, end = bottomspace)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color(android.graphics.Color.parseColor("#73A2A1A1"))),

                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.padding(bottom = bottomspaceforlanguageitem))

                // The audio option needs the enable flag, the base URL and the base path type all
                // non-empty, and the flag must not be "0". For example, a flag of "1" with an
                // empty base URL hides the option.
                if (!sharedHelper.getString(localcontex, audiobibleisenable)
                        .isNullOrEmpty() && !sharedHelper.getString(
                        localcontex,
                        audio_bible_baseurl
                    )
                        .isNullOrEmpty() && !sharedHelper.getString(
                        localcontex,
                        audio_bible_basepath_type
                    )
                        .isNullOrEmpty() && sharedHelper.getString(
                        localcontex,
                        audiobibleisenable
                    )
                        ?.equals("0") != true
                ) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // This only flips the shared visibility state and leaves the sheet
                                // open. The same state object is passed to audiobible_design
                                // further down.
                                audiovisibale.value = true
                            }
                            .height(50.dp),
                        shape = RoundedCornerShape(bottomspace),
                        backgroundColor = Color.White
                    ) {
                        Text(
                            mainActivity.resources.getString(R.string.choose_audio_texttospeech_option1),
                            modifier = Modifier.padding(top = 11.dp),
                            color = Color.Black,
                            fontSize = getNonScaledSp(default_fontSize),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,)

                    }
                }
                // This gap separates the two option cards.
                Spacer(modifier = Modifier.padding(bottom = 5.dp))

                // Besides the preference flags, the chapter must have verses and tts_index must be
                // below their count. So 30 verses with tts_index 30 hides the option, while a
                // negative index still passes this check.
                if (versebybook_results.isNotEmpty() && versebybook_results.size > tts_index.value && !sharedHelper.getString(
                        localcontex,
                        texttospeechisenable
                    )
                        .isNullOrEmpty() &&
                    !sharedHelper.getString(localcontex, texttospeechlanguagecode)
                        .isNullOrEmpty() &&
                    sharedHelper.getString(localcontex, texttospeechisenable)?.equals("0") != true
                ) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // pause is shared state declared elsewhere, and it is set before
                                // any speech starts.
                                pause.value = true
                                // When tts_index is -1 nothing is spoken, but the popup below
                                // still opens.
                                if (!versebybook_results.isNullOrEmpty() && tts_index.value != -1) {
                                    texttospeechviewmodel.textToSpeech(
                                        context = mainActivity,
                                        speckhWord = if (versebybook_results.size < tts_index.value) "" else versebybook_results[tts_index.value].content
                                    )
                                }
                                // texttospeechpopup is raised whether or not speech was started,
                                // and the sheet itself is not closed here.
                                texttospeechpopup.value = true
                            }
                            .height(50.dp),
                        shape = RoundedCornerShape(bottomspace),
                        backgroundColor = Color.White
                    ) {
                        Text(
                            mainActivity.resources.getString(R.string.choose_audio_texttospeech_option2),
                            modifier = Modifier.padding(top = 11.dp),
                            color = Color.Black,
                            fontSize = getNonScaledSp(default_fontSize),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        )

                    }
                }
                Spacer(modifier = Modifier.padding(bottom = bottomspaceforlanguageitem))

                // Cancel repeats the backdrop's dismissal and timer check. Its background uses
                // tintcolor so it follows the theme or dark mode.
                Card(modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        chooseaudiotexttospeechsheet.value = false
                        timerViewModel?.manualCheckConditionForAutoIntertial(
                            { timerViewModel?.popupState(
                                AutoIntertialLoaderstate.OPEN) }, {
                                timerViewModel?.popupState(
                                    AutoIntertialLoaderstate.CLOSE)
                            })
                    }
                    .height(46.dp),
                    shape = RoundedCornerShape(bottomspace),
                    backgroundColor = tintcolor
                ) {
                    Text(
                        mainActivity.resources.getString(R.string.choose_audio_texttospeech_cancel),
                        modifier = Modifier.padding(top = 11.dp),
                        color = Color.White,
                        fontSize = getNonScaledSp(default_fontSize),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                }



                // This bottom gap keeps Cancel off the screen edge.
                Spacer(modifier = Modifier.padding(bottom = bottomspace))
            }

        }
    }


    // texttospeech is composed as a sibling after the Box, gated only by the text-to-speech
    // preference flags. It does not use the verse-count and index checks that gate the option card
    // above.
    if (!sharedHelper.getString(context, texttospeechisenable).isNullOrEmpty() && !sharedHelper.getString(context, texttospeechlanguagecode)
            .isNullOrEmpty() && sharedHelper.getString(context, texttospeechisenable)?.equals("0") != true
    ) {
        texttospeech(booknum, chapernum,mainActivity, tts_index, text,
            texttospeechviewmodel ,previousChapteronClick,
            NextChapteronClick)}

    // This is the same audio gate as the option card. The extra comparison with "" is already
    // covered by isNullOrEmpty on the base URL.
    if (!sharedHelper.getString(context, audiobibleisenable)
            .isNullOrEmpty() && !sharedHelper.getString(context, audio_bible_baseurl)
            .isNullOrEmpty() && !sharedHelper.getString(
            context,
            audio_bible_baseurl
        ).equals("") && !sharedHelper.getString(context,
            audio_bible_basepath_type)
            .isNullOrEmpty() && sharedHelper.getString(context, audiobibleisenable)
            ?.equals("0") != true
    ) {
        // audiovisibale, set true by the audio option, is passed in here along with the current
        // book and chapter.
        audiobible_design(mainActivity, booknum, chapernum, audiovisibale)

    }

}
