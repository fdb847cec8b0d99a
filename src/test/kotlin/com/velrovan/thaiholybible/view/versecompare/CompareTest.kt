/*
 * Drives the app's Bible list and verse compare screens through Compose test nodes. It checks the
 * labels the screens show, the shared lists they fill, and the files left in the obb dir's
 * bibleList folder. Before each test, fresh() wipes the downloaded Bibles and resets the shared
 * lists, the selection and the cancel flag, so no test sees another's downloads or picks. Tests
 * either open a route directly or go through compareWithBothBibles, which downloads, selects and
 * compares both listed Bibles. The assertions then read the rendered text, dataList, tempList and
 * the folders.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ReadingScreensTestBase
import com.velrovan.thaiholybible.view.bibleSelect
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.view.utils
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Bible list (download, delete) and the verse compare, from the app's start. */
class CompareTest : ReadingScreensTestBase() {
    /**
     * The folder a listed Bible is unpacked into is named by its display name, e.g.
     * bibleList/World English Bible, which holds both its zip and its bible.db.
     */
    private fun folder(name: String) = File(app.obbDir, "bibleList/$name")

    /**
     * The lists, cencelbutton and bibleSelect are shared fields that outlive a test, so without
     * this reset a later test would start with an earlier test's picks or comparison rows.
     */
    @Before
    fun fresh() {
        ShadowEnvironment.addExternalDir("external")
        // Removing earlier downloads makes every listed Bible start undownloaded, showing Retry on
        // the list screen and download on the compare screen.
        File(app.obbDir, "bibleList").deleteRecursively()
        tempList.clear()
        dataList.clear()
        cencelbutton.value = false
        bibleSelect.value = null
        // Tests start connected; offlineABibleIsNotDownloaded turns the connection off only
        // partway through.
        online(true)
    }

    // the reader's verse: book, chapter and verse 0-based
    private fun at(book: Int, chapter: Int, verse: Int) {
        utils.booknum.value = book
        chapernum.value = chapter
        verseIndex.value = verse
    }

    /**
     * Counts the matches rather than asserting a single node, because one label per Bible row is
     * expected; it gives 0 when nothing matches.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    // the compare screen's Bible list: each Bible downloaded and picked, then compared
    private fun compareWithBothBibles() {
        open(Screen.versecompare.route)
        until { shown("Compare with other Bibles") }
        compose.onNodeWithText("Compare with other Bibles").performClick()
        until { count("download") == 2 }
        // a Bible whose download runs keeps its label until the first bytes come
        compose.onAllNodesWithText("download")[1].performClick()
        // The second row is tapped first: index 0 still names the first row whether or not the
        // second row's label has changed, while the reverse order could leave a single download
        // node and make [1] fail.
        compose.onAllNodesWithText("download")[0].performClick()
        until { count("Select") == 2 }
        // Both taps use index 0: the first row's label becomes Selected, which the exact text
        // Select no longer matches, so the second tap lands on the other row.
        compose.onAllNodesWithText("Select")[0].performClick()
        compose.onAllNodesWithText("Select")[0].performClick()
        until { count("Selected") == 2 }
        compose.onNodeWithText("Compare").performClick()
        // The comparison has finished once both Bibles are in dataList and the Compare button has
        // left the screen.
        until { dataList.size == 2 && count("Compare") == 0 }
    }

    @Test
    fun aBibleOfTheListIsDownloadedUnpackedAndDeleted() {
        open(Screen.bibleListScreen.route)
        until { shown("World English Bible") && shown("King James Version") }
        // On this screen an undownloaded Bible offers Retry; the first one is World English Bible,
        // as the folder checks below show.
        compose.onAllNodesWithText("Retry")[0].performClick()
        // A single Select means one Bible has finished downloading and unpacking.
        until { count("Select") == 1 }
        shot("biblelist")
        val web = folder("World English Bible")
        // The zip stays beside the unpacked, non-empty bible.db, and the untouched King James
        // Version has no folder at all.
        assertTrue(File(web, "worldenglishbible.zip").exists())
        assertTrue(File(web, "bible.db").length() > 0)
        assertFalse(folder("King James Version").exists())

        // Deleting removes the whole folder and sends the row back to Retry, so two Retry buttons
        // show again.
        compose.onNodeWithContentDescription("Delete World English Bible").performClick()
        until { count("Retry") == 2 }
        assertFalse(web.exists())
    }

    @Test
    fun aDownloadedBibleOfTheListIsPickedByItsButtonNotDownloadedAgain() {
        open(Screen.bibleListScreen.route)
        until { shown("World English Bible") && shown("King James Version") }
        compose.onAllNodesWithText("Retry")[0].performClick()
        until { count("Select") == 1 }
        // Picking a Bible that is already downloaded sets bibleSelect without fetching it again:
        // the zip is still there and the row still offers Select.
        compose.onNodeWithText("Select").performClick()
        until { bibleSelect.value?.biblename == "World English Bible" }
        assertTrue(File(folder("World English Bible"), "worldenglishbible.zip").exists())
        assertEquals(1, count("Select"))
    }

    @Test
    fun aVerseSideBySideInTheAppsBibleAndEachDownloadedOne() {
        // In 0-based numbers, book 42, chapter 2, verse 15 is John 3:16, which the reference
        // labels below spell as - John 3:16.
        at(42, 2, 15)
        compareWithBothBibles()
        shot("versecompare")
        // the app's Bible and the King James download say the same; the World English Bible its own
        val kjv = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life."
        assertEquals(2, count(kjv))
        compose.onNodeWithText("For God so loved the world, that he gave his only born Son", substring = true).assertExists()
        assertEquals(2, count("- John 3:16"))
        // dataList follows the list's row order, not the download order, since the second row was
        // downloaded first.
        assertEquals(listOf("World English Bible", "King James Version"), dataList.map { it.biblename })
        assertEquals(kjv, dataList[1].getVersecontent())
    }

    @Test
    fun aVerseMissingInOneBibleSaysSo() {
        at(18, 22, 0)   // Psalm 23:1: the King James download holds Genesis 1 and John 3 only
        compareWithBothBibles()
        compose.onNodeWithText("Yahweh is my shepherd; I shall lack nothing.").assertExists()
        // The verse the download lacks shows the generic error text instead, and only the verse
        // that was found carries a reference label.
        compose.onNodeWithText("Something went wrong. Please try Again").assertExists()
        assertEquals(1, count("- Psalms 23:1"))
    }

    @Test
    fun aFailedDownloadLeavesNoZip() {
        open(Screen.bibleListScreen.route)
        until { shown("World English Bible") }
        // The backend stops only after the list has loaded, so only the download call fails.
        Backend.stop()
        compose.onAllNodesWithText("Retry")[0].performClick()
        until { ShadowToast.getTextOfLatestToast() == "Download failed, please try again later" }
        until { count("Retry") == 2 }
        // The failed download leaves no partial zip in the Bible's folder.
        assertFalse(File(folder("World English Bible"), "worldenglishbible.zip").exists())
    }

    @Test
    fun offlineABibleIsNotDownloaded() {
        open(Screen.versecompare.route)
        until { shown("Compare with other Bibles") }
        // The connection drops after the compare screen has opened; the list still shows both
        // rows, but the tapped download stops with a toast and makes no folder.
        online(false)
        compose.onNodeWithText("Compare with other Bibles").performClick()
        until { count("download") == 2 }
        compose.onAllNodesWithText("download")[0].performClick()
        until { ShadowToast.getTextOfLatestToast() == "No Internet connection,please try again later" }
        assertFalse(folder("World English Bible").exists())
    }

    @Test
    fun anUnreadableBibleIsDownloadedAgainWhenPicked() {
        // a download cut short: the zip and a database that is not one
        val web = folder("World English Bible").apply { mkdirs() }
        File(web, "worldenglishbible.zip").writeText("cut")
        File(web, "bible.db").writeText("cut")
        open(Screen.versecompare.route)
        until { shown("Compare with other Bibles") }
        compose.onNodeWithText("Compare with other Bibles").performClick()
        // The leftover folder makes this row count as downloaded, so it offers Select rather than
        // download.
        until { count("Select") == 1 }
        // Picking it finds the database unreadable, so the Bible is fetched again instead of being
        // selected.
        compose.onNodeWithText("Select").performClick()
        // A real database is well over 100 bytes, unlike the 3-byte cut file; afterwards this row
        // still offers Select and the other row still offers download.
        until { File(web, "bible.db").length() > 100 && count("Select") == 1 && count("download") == 1 }
        // downloaded again, not yet picked
        assertTrue(tempList.isEmpty())
        // Only this second pick, made on the readable copy, adds the Bible to tempList.
        compose.onNodeWithText("Select").performClick()
        until { count("Selected") == 1 }
        assertEquals(listOf("World English Bible"), tempList.map { it.biblename })
    }
}
