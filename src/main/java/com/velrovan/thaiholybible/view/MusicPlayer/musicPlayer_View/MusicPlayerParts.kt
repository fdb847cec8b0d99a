/*
 * Gathers shared pieces of the music player screens: small data holders, play and pause calls on
 * utils.exoPlayer, the playback notification, and composables for rows, cards, icons and loading
 * tiles. Click handlers here write package-level values such as movieId, checkis and the singer
 * fields first, and only then navigate or flip a loader, so whatever reacts next finds those
 * values already set. Several composables build a cover through a helper and invoke its result at
 * once.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationCompat
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi.Data
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import kotlin.jvm.internal.Ref

// An entry of the show-more grid: the id, picture and name of an album, category or singer, and
// for recently played entries their type (0 album, 1 category, 2 singer)
data class showmoredataclass(val id: String, val imageurl: String, val name: String, val type: Int = -1)

// A song of a queue: its name and address
data class songnameAndLink(val songName: String, val songUrl: String)

// A holder of one value, as the click actions take them
fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

/**
 * Does nothing while utils.exoPlayer is null; otherwise it asks the player to play whatever it has
 * loaded.
 */
fun playSong() {
    utils.exoPlayer?.play()
}

/**
 * Does nothing while utils.exoPlayer is null; the player keeps its position, so a later playSong
 * resumes from there.
 */
fun pauseSong() {
    utils.exoPlayer?.pause()
}

/**
 * The id is fixed, so each call to showNotificationTrigger replaces the earlier notification
 * instead of adding another.
 */
private const val MUSIC_NOTIFICATION_ID = 7001

// Shows (or updates) the music player's notification: the song that plays and its singer; a tap
// opens the app.
fun showNotificationTrigger(activity: MainActivity) {
    // The !! turns a missing NotificationManager into an exception rather than a quiet return.
    val manager = activity.getSystemService(NotificationManager::class.java)!!
    // Creating a channel that already exists does not make a second one, so running this on every
    // call leaves a single channel. The id "music_player" must match the one given to the builder
    // below, and IMPORTANCE_LOW posts without sound.
    manager.createNotificationChannel(
        NotificationChannel("music_player", activity.getString(R.string.music_module_name), NotificationManager.IMPORTANCE_LOW)
    )
    // A tap opens MainActivity from a plain intent with no extras; request code 0 with the same
    // intent gives back the same PendingIntent on every call.
    val open = PendingIntent.getActivity(activity, 0, Intent(activity, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
    // The title and text read songName and singerName at call time, so set both for the new song
    // before calling this.
    manager.notify(
        MUSIC_NOTIFICATION_ID,
        NotificationCompat.Builder(activity, "music_player")
            .setSmallIcon(R.drawable.musicplayericon)
            .setContentTitle(songName)
            .setContentText(singerName)
            .setContentIntent(open)
            .build()
    )
}

// One line of text that scrolls sideways when it is longer than its room
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarqueeText(
    text: String,
    fontWeight: FontWeight? = null,
    textColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Transparent,
    overflow: TextOverflow = TextOverflow.Clip,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null
) {
    // maxLines = 1 keeps the text on a single line, which gives basicMarquee something to scroll
    // through; a string that fits stays still.
    Text(
        text = text,
        modifier = Modifier.background(backgroundColor).basicMarquee(),
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        overflow = overflow,
        maxLines = 1
    )
}

// The player's play/pause sign: a spinner while the song loads
@Composable
fun playPauseIcon(
    exoplayerplaypauseStatus: MutableState<Boolean>,
    loader: Boolean,
    mainActivity: MainActivity,
    songDetailListviewmodel: songListDetails_viewmodel,
    activity: MainActivity
) {
    Box(Modifier.size(60.dp)) {
        // The checks run in order, so loading wins: with loader true the spinner shows even when
        // exoplayerplaypauseStatus.value is true. For example, loader false and status true draws
        // the pause sign.
        if (loader) {
            CircularProgressIndicator(Modifier.fillMaxSize(), color = Color.White)
        } else if (exoplayerplaypauseStatus.value) {
            Icon(painterResource(R.drawable.pause), contentDescription = "pause", Modifier.fillMaxSize(), tint = Color.White)
        } else {
            Icon(Icons.Default.PlayArrow, contentDescription = "play", Modifier.fillMaxSize(), tint = Color.White)
        }
    }
}

// A grey tile that shimmers while the popular categories load
@Composable
fun ShimmerItemContent(modifier: Modifier) {
    // Padding comes first, so the tile sits 5dp inside its slot; clip comes before shimmerEffect,
    // which keeps whatever it draws inside the 15dp rounded corners.
    Box(modifier.padding(5.dp).fillMaxWidth().height(150.dp).clip(RoundedCornerShape(15.dp)).shimmerEffect())
}

// The shimmering edge that leads the albums row
@Composable
fun MusicPlayerHomeShimmerEffect() {
    // Uses the same clip-before-shimmer order as ShimmerItemContent, with a 3dp radius to suit the
    // 6dp width.
    Box(Modifier.padding(5.dp).width(6.dp).height(155.dp).clip(RoundedCornerShape(3.dp)).shimmerEffect())
}

// The title that leads the categories row
@Composable
fun playlistRowStart() {
    Text(
        text = "Playlists", fontSize = 13.sp, fontFamily = FontFamily(Font(R.font.regular)),
        fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(start = 5.dp)
    )
}

// The cover of the category at index of a categories row
@Composable
fun playlistCardContent(getallplaylist: List<com.velrovan.thaiholybible.Room.Entitys.playlist_details>, index: Int) {
    // PlaylistCoverImage builds something callable, and the trailing () runs it here, so its
    // content is drawn in this composable's place.
    PlaylistCoverImage(getallplaylist, index)()
}

// Opens the song list of an album of an artist's album grid
fun onArtistItemClick(movie: moviedetails, mainActivity: MainActivity, navigationObject: NavHostController?) {
    // Every value the song list screen reads is written before navigate, so that screen starts
    // from the tapped album: movieId and movieName come from it, and the other values get fixed
    // starting numbers.
    initialExoplayer = 0
    checkis = 4
    ApionetimeCall = 0
    type = 0
    movieId = movie.movie_id
    movieName = movie.movie_name
    // A missing LanguageCode entry becomes the empty string, never null.
    languageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
    // With navigationObject null the values are still written, but no screen opens.
    navigationObject?.navigate(Screen.songListScreen.route)
}

// An album of an artist's album grid: its cover over its name
@Composable
fun ArtistCardContent(movie: moviedetails, isDark: Boolean) {
    Column {
        // MovieCoverContent gets a one-element list and index 0, so it draws this movie's cover
        // alone; the trailing () invokes what it builds.
        Box(Modifier.fillMaxWidth().height(150.dp)) { MovieCoverContent(ref(listOf(movie)), 0)() }
        Text(
            text = movie.movie_name, color = if (isDark) Color.White else Color.Black, fontSize = 13.sp,
            fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(5.dp)
        )
    }
}

// A singer of the similar-artists row: its picture (content) over its name. A tap opens that
// singer on this same screen (consolecheck), the loader shown until its songs are in.
@Composable
fun artistCard(
    mainActivity: MainActivity,
    artist: artistdetails,
    size: Dp,
    consolecheck: Boolean,
    loader: MutableState<Boolean>,
    content: @Composable () -> Unit
) {
    // The whole column is clickable, picture and name alike, and is 10dp wider than size; when
    // consolecheck is false a tap is taken but changes nothing.
    Column(Modifier.width(size + 10.dp).clickable {
        if (consolecheck) {
            // The singer fields are written before changeoption and loader, so whatever reacts to
            // those two finds the new singer already in place.
            artistImages = artist.singer_image
            artistDescrption = artist.description
            artistName = artist.singer_name
            singer_id = artist.singer_id
            singerDetailsApiOnetimeHandle = 0
            changeoption.value = 0
            loader.value = true
        }
    }) {
        content()
        Text(text = artist.singer_name, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

// A picture at an address, rounded by radius; error (a drawable) when it cannot load
@Composable
fun RoundedAsync(mainActivity: MainActivity, url: String, size: Dp, placeholder: Int, error: Int, radius: Dp) {
    // A placeholder of 0 means none, because painterResource is called only for a non-zero id and
    // 0 is never a resource id; error gets no such check. Crop fills the size-by-size square and
    // trims what overflows, and clip rounds the corners by radius.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier.size(size).clip(RoundedCornerShape(radius)),
        placeholder = if (placeholder != 0) painterResource(placeholder) else null,
        error = painterResource(error),
        contentScale = ContentScale.Crop
    )
}

// A playlist of the user's: its cover (the songs' pictures) over its name and song count
@Composable
fun ListItemContent(playlist: userdefineplaylistEntity, isDark: Boolean, songsList: List<userdefineplaylistEntity>) {
    Column {
        // weight(1f) gives the cover whatever height the column has left after both text lines;
        // UserdefinePlaylistContent gets songsList wrapped by ref, and its result is invoked at
        // once.
        Box(Modifier.fillMaxWidth().weight(1f)) { UserdefinePlaylistContent(ref(songsList))() }
        Text(
            text = playlist.playlistname, color = if (isDark) Color.White else Color.Black, fontWeight = FontWeight.Bold,
            maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(start = 5.dp, top = 5.dp)
        )
        // The second line is only the number of entries in songsList, with no label: three songs
        // show "3".
        Text(text = "${songsList.size}", color = Color.Gray, fontSize = 12.sp, modifier = Modifier.padding(start = 5.dp))
    }
}

// The queue when no song has been played yet
@Composable
fun emptyQueueItem(mainActivity: MainActivity) {
    Text(text = mainActivity.resources.getString(R.string.no_queue), modifier = Modifier.padding(20.dp))
}

// The "more" sign of a queue row
@Composable
fun QueueIconButtonContent(isDark: Boolean) {
    // The tint follows isDark, white on dark and black on light, so the sign stays visible.
    Icon(painterResource(R.drawable.more), contentDescription = null, tint = if (isDark) Color.White else Color.Black)
}

// One song row of a song list: a tap plays it (and the list after it), the "more" sign opens its
// menu, a long press (where enabled) offers to take it out of the playlist.
@Composable
fun listofSongViewItem(
    songs: List<songDetailList>,
    index: Int,
    isDark: Boolean,
    longClickisEnable: Boolean,
    mainActivity: MainActivity,
    songListApi: songListDetails_viewmodel,
    playlistDetailsViewmodel: playlist_details_viewmodel,
    artistdetailsViewmodel: artistdetails_viewmodel,
    movieDetailsViewmodel: movie_details_viewmodel
) {
    // songs[index] throws if index falls outside songs.
    val item = songs[index]
    // SongListItems draws the row from the two actions built here; only the play action gets the
    // list, wrapped by ref, and the view models.
    SongListItems(
        item,
        ListofSongViewPlayClickAction(mainActivity, item, ref(songs), playlistDetailsViewmodel, artistdetailsViewmodel, movieDetailsViewmodel, ref(songListApi)),
        ListofSongViewMoreAboutAction(item),
        isDark,
        longClickisEnable,
        mainActivity
    )
}

// The popular songs of a category: they replace those held before for it
fun categorizeSongs(category: String, songs: List<Data>) {
    // Entries of this category are removed before the new ones are added, so repeated calls do not
    // pile up copies: 5 held plus the same 5 again leaves 5, not 10. Other categories stay
    // untouched, and every element of songs is added whatever its own category_id.
    popularListSongs.removeAll { it.category_id == category }
    popularListSongs.addAll(songs)
}
