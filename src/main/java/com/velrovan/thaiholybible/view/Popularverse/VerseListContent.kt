/*
 * Fills a lazy list with one card per entry of the verse list state, then adds a single footer
 * item. Each card is a Box that stacks three layers in draw order: a remote image over a cycling
 * highlight color, a dark scrim, and a column with the verse text and its reference. Clicking a
 * card runs a verseClickAction built from the shared references plus that card's entry. The
 * Ref.ObjectRef holders are read when a card is composed or clicked, not when this object is
 * created.
 */
package com.velrovan.thaiholybible.view.Popularverse

import android.content.Context
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Holds only references. All list content is produced each time invoke runs against a
 * LazyListScope.
 */
internal class VerseListContent(
    private val verselist: State<verseListState>,
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val clickedindex: Ref.ObjectRef<MutableState<Int>>,
    private val popup: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    private val context: Ref.ObjectRef<Context>,
    private val mainActivity: MainActivity
) : Function1<LazyListScope, Unit> {
    override fun invoke(bookcard: LazyListScope) {
        // Reads the list once, and both the item count and each card's entry come from this
        // snapshot. No key is given and the contentType lambda returns null, so items are
        // identified only by their position.
        verselist.value.data.let { data ->
            bookcard.items(data.size, null, { index: Int ->
                null
            }) { index1 ->
                data[index1].let { data ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(utils.size10.dp))
                            .noRippleClickable(
                                onClick = verseClickAction(
                                    scope,
                                    clickedindex,
                                    data,
                                    popup,
                                    verselist
                                )
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // FillBounds stretches the image to the card, and matchParentSize makes it
                        // follow the size set by the text column instead of deciding it. The Coil
                        // request turns off hardware bitmaps. The background cycles through the
                        // highlight palette by the entry's position: with five colors, the entry
                        // at index 7 gets color 7 % 5 = 2. indexOf returns the first equal entry,
                        // so equal entries share a color. The palette must be non-empty, and each
                        // string must be one that parseColor accepts, because it throws otherwise.
                        AsyncImage(
                            model = ImageRequest.Builder(context.element)
                                .data(data.img)
                                .allowHardware(false)
                                .build(),
                            contentDescription = "",

                            contentScale = ContentScale.FillBounds,
                            alpha = 10f,
                            modifier = Modifier
                                .fillMaxWidth()
                                .matchParentSize()
                                .background(
                                    Color(
                                        android.graphics.Color.parseColor(
                                            utils.color_popup_highlight[verselist.value.data.indexOf(data) % utils.color_popup_highlight.size]

                                        )
                                    )

                                )
                        )
                        // Drawn after the image, so the default bottom-sheet scrim color darkens
                        // it behind the white text. matchParentSize keeps the scrim within the
                        // card's bounds.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .matchParentSize()
                                .background(ModalBottomSheetDefaults.scrimColor)

                        )
                        // This is the only child sized by its content, so its height plus padding
                        // sets the card's height. Tablets get 80dp vertical padding and other
                        // devices 40dp.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End,
                            modifier = Modifier.padding(
                                vertical = (if (utils.isTabDevice(mainActivity))
                                    80f
                                else
                                    40f).dp,
                                horizontal = utils.size20.dp
                            )
                        ) {
                            // Verse text is centered line by line, while the column itself aligns
                            // its children to the end.
                            Text(
                                text = data.verse,
                                modifier = Modifier,
                                color = Color.White,
                                fontSize = utils.size18.getNonScaledSp(),
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.regular
                                    )
                                ),
                                textAlign = TextAlign.Center
                            )
                            // Chapter and verse numbers are stored from zero and shown from one.
                            // For example, chapternum 2 and versenum 15 display as 3:16, after a
                            // leading dash and the book name.
                            Text(
                                text = "-${data.bookname} ${data.chapternum + 1}:${data.versenum + 1}",
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .align(Alignment.End),
                                color = Color.White,
                                fontSize = utils.size18.getNonScaledSp(),
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.regular
                                    )
                                ),
                            )

                        }
                    }
                    // Emitted inside every item after its card, including the last one. The 5dp
                    // padding on each side makes the gap 10dp tall.
                    Spacer(modifier = Modifier.padding(5.dp))
                }
            }
        }
        // Added once, after all verse items, so the footer always ends the list. It receives the
        // state itself rather than the snapshot taken above.
        bookcard.item {
            footerContent(verselist)
        }
    }
}
