/*
 * Builds Compose wheel pickers for an hour, a minute and AM/PM, plus looping wheels for number
 * ranges and string lists. VerticalWheelPicker is the shared core. It is a LazyColumn padded so
 * that the first visible item sits in the centre row. It snaps to the nearest item whenever
 * scrolling starts or stops, and reports the settled index once a scroll ends. The looping pickers
 * imitate endless scrolling by giving that column a huge item count, starting near its middle, and
 * mapping each index back into their list with a modulo. ThemeEightTimePicker lays out two looping
 * wheels and the AM/PM wheel over a translucent highlight bar, and writes each settled choice both
 * to local state and to the AlarmScreens values it was seeded from.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.view.AlarmScreens.hours_Time
import com.velrovan.thaiholybible.view.AlarmScreens.minites_Time
import com.velrovan.thaiholybible.view.AlarmScreens.selectAm_Pm
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class wheeltimePicker {

    //..................... time wheel..............
     val loopingRealCount = 1_000000000

    /**
     * Starting near this midpoint leaves roughly half a billion rows to scroll in either direction
     * before reaching an end of the list.
     */
    val halfLoopingRealCount = loopingRealCount / 2


    /**
     * Rounds the midpoint down to a multiple of count and adds startIndex, so the result modulo
     * count equals startIndex. For count 12 and startIndex 3: 500,000,000 % 12 is 8, giving
     * 499,999,995, and 499,999,995 % 12 is 3. A startIndex of -1 lands on the last item. A count
     * of 0 throws ArithmeticException.
     */
    fun getLoopingStartIndex(startIndex: Int, count: Int): Int {
        return halfLoopingRealCount - halfLoopingRealCount % count + startIndex
    }

    @Composable
    fun VerticalWheelPicker(
        modifier: Modifier = Modifier,
        count: Int,
        state: LazyListState = rememberLazyListState(),
        itemHeight: Dp,
        visibleItemCount: Int,
        onScrollFinish: (Int) -> Unit,
        content: @Composable BoxScope.(Int) -> Unit
    ) {
        // Half an item in pixels is the rounding threshold for snapping. At 44dp and density 2 it
        // is 44px.
        val halfItemHeightPx = with(LocalDensity.current) { itemHeight.toPx() / 2 }

        val latestOnScrollFinish by rememberUpdatedState(onScrollFinish)

        // Reading this flag during composition makes the composable recompose when it flips, and
        // that restarts the snapping effect keyed on it.
        val isScrolling = state.isScrollInProgress

        // Each start or stop of scrolling cancels the previous collector and starts a new one. The
        // flow rounds the first visible item to the nearer neighbour and animates there. For
        // example, an offset of 50px against a 44px threshold moves to the next item, while 30px
        // stays on the current one.
        LaunchedEffect(isScrolling) {
            snapshotFlow {
                state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset > halfItemHeightPx) {
                    1
                } else {
                    0
                }
            }.onEach { index ->
                state.animateScrollToItem(index)
            }.launchIn(this)
        }

        // Maps scrolling to null and a stop to the first visible index. distinctUntilChanged
        // suppresses repeats, and drop(1) skips the value present when collection begins, so the
        // starting position is not reported as a user choice. The let filters out the nulls.
        LaunchedEffect(state) {
            snapshotFlow { state.isScrollInProgress }.map { isScrolling ->
                if (isScrolling) {
                    null
                } else {
                    state.firstVisibleItemIndex
                }
            }.distinctUntilChanged().drop(1).onEach { index ->
                index?.let { latestOnScrollFinish.invoke(it) }
            }.launchIn(this)
        }

        // Height is itemHeight times visibleItemCount, and the top and bottom padding is
        // itemHeight times half that count. With 5 rows of 44dp, the column is 220dp tall with
        // 88dp of padding, so the item at firstVisibleItemIndex sits in the middle row.
        LazyColumn(
            modifier = modifier.height(itemHeight * visibleItemCount), state = state,
            contentPadding = PaddingValues(
                vertical = itemHeight * (visibleItemCount / 2)
            )
        ) {
            // Each slot is exactly itemHeight tall, which keeps the index-to-row arithmetic used
            // by snapping and padding exact.
            items(count) { index ->
                Box(
                    modifier = Modifier.height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    content.invoke(this, index)
                }
            }
        }
    }

    @Composable
    internal fun DayTimePicker(
        modifier: Modifier = Modifier,
        itemHeight: Dp,
        currentDayTime: DayTime,
        onDayTimeChange: (DayTime) -> Unit,
        SelectedNumberColor: Color = Color.Black
    ) {
        val count = 2

        // Enum ordinals double as list indices, since the wheel shows DayTime.values() in
        // declaration order with count 2.
        val state = rememberLazyListState(initialFirstVisibleItemIndex = currentDayTime.ordinal)

        val coroutineScope = rememberCoroutineScope()

        // The highlight follows state.firstVisibleItemIndex, so it moves live while dragging. The
        // looping pickers, by contrast, highlight only once a scroll has finished.
        VerticalWheelPicker(modifier = modifier,
            count = count,
            state = state,
            itemHeight = itemHeight,
            visibleItemCount = 5, onScrollFinish =
            { index ->
                val selectedDayTime = DayTime.values()[index]

                onDayTimeChange.invoke(selectedDayTime)
            },
            content = { index ->
                Text(
                    text = DayTime.values()[index].name,
                    fontSize = 18.sp,
                    style = TextStyle(
                        color = if (state.firstVisibleItemIndex == index) SelectedNumberColor else Color.Gray,
                        fontWeight = FontWeight(600)
                    )
                )
            })
    }

    @Composable
    internal fun LoopingNumberPicker(
        modifier: Modifier = Modifier,
        range: IntRange,
        currentNumber: Int,
        itemHeight: Dp,
        onCurrentNumberChange: (Int) -> Unit,
        SelectedNumberColor: Color = Color.Black
    ) {
        try{
            require(currentNumber in range)
        }
        catch (e:IllegalArgumentException){
            e.printStackTrace()
        }
        catch (e: IllegalStateException){
            e.printStackTrace()
        }
        catch (e:Exception){
            e.printStackTrace()
        }

        val numbers = range.toList()
        // Remembered without a key, so the index is computed once. Later changes to currentNumber
        // or range do not re-seat the wheel. A value not found in the list gives -1.
        val initIndex =  remember {  numbers.indexOfFirst { it == currentNumber }}
        val size = numbers.size

        // Recomputed on every composition, but rememberLazyListState uses it only when the state
        // is first created.
        val startIndex = getLoopingStartIndex(initIndex, size)
        val state = rememberLazyListState(
            initialFirstVisibleItemIndex = startIndex
        )

        val coroutineScope = rememberCoroutineScope()
        // Holds the absolute looping index, not the list index. Because of that, only the one
        // centred copy is highlighted, not every row showing the same value. It is updated only
        // when a scroll finishes.
        var selectedIndex by remember {
            mutableStateOf(startIndex)
        }
        // index % size turns a looping row back into a list position. For size 12, row 499,999,995
        // shows numbers[3].
        VerticalWheelPicker(modifier = modifier, count = loopingRealCount,
            state = state,
            itemHeight = itemHeight,
            visibleItemCount = 5,
            onScrollFinish = { index ->
                val itemIndex = index % size

                selectedIndex = index

                onCurrentNumberChange.invoke(numbers[itemIndex])
            }, content = { index ->
                Text(text = numbers[index % size].toString(), fontSize = 18.sp, style = TextStyle(
                    fontWeight = FontWeight(500),
                    color = if (index == selectedIndex) SelectedNumberColor else Color.Gray, )
                )
        })
    }


    @Composable
    internal fun yearORDatePickerLoopingNumberPicker(
        modifier: Modifier = Modifier,
        range: IntRange,
        currentNumber: Int,
        itemHeight: Dp,
        onCurrentNumberChange: (Int) -> Unit,
    ) {
        // Here a currentNumber outside range throws IllegalArgumentException out of the
        // composable.
        require(currentNumber in range)

        val numbers = range.toList()
        val initIndex =  remember {  numbers.indexOfFirst { it == currentNumber }}
        val size = numbers.size

        val startIndex = getLoopingStartIndex(initIndex, size)
        val state = rememberLazyListState(
            initialFirstVisibleItemIndex = startIndex
        )

        val coroutineScope = rememberCoroutineScope()
        var selectedIndex by remember {
            mutableStateOf(startIndex)
        }
        // Same looping behaviour as LoopingNumberPicker, but with 20sp text and colours taken from
        // MaterialTheme: onSecondary for the selected row and secondary for the others.
        VerticalWheelPicker(modifier = modifier, count = loopingRealCount,
            state = state,
            itemHeight = itemHeight,
            visibleItemCount = 5,
            onScrollFinish = { index ->
                val itemIndex = index % size

                selectedIndex = index

                onCurrentNumberChange.invoke(numbers[itemIndex])
            }, content = { index ->
            Text(text = numbers[index % size].toString(),
                fontSize = 20.sp,
                style = TextStyle(

                color = if (index == selectedIndex) MaterialTheme.colors.onSecondary else MaterialTheme.colors.secondary,
                fontWeight = FontWeight(500)
            )
            )
        })
    }




    @Composable
    internal fun LoopingNumberPickerMonthPicker(
        modifier: Modifier = Modifier,
        range: List<String>,
        currentNumber: String  ,
        itemHeight: Dp,
        onCurrentNumberChange: (String) -> Unit,
    ) {

        // There is no membership check for this list. An unknown currentNumber gives -1 and starts
        // on the last entry, and an empty list throws ArithmeticException inside
        // getLoopingStartIndex.
        val numbers = range.toList()
        val initIndex =  remember {  numbers.indexOfFirst { it == currentNumber }}
        val size = numbers.size

        val startIndex = getLoopingStartIndex(initIndex, size)
        val state = rememberLazyListState(
            initialFirstVisibleItemIndex = startIndex
        )

        val coroutineScope = rememberCoroutineScope()
        var selectedIndex by remember {
            mutableStateOf(startIndex)
        }
        // Each settled scroll reports the string at index % size, the same mapping used for
        // display.
        VerticalWheelPicker(modifier = modifier, count = loopingRealCount,
            state = state,
            itemHeight = itemHeight,
            visibleItemCount = 5,
            onScrollFinish = { index ->
                val itemIndex = index % size

                selectedIndex = index

                onCurrentNumberChange.invoke(numbers[itemIndex])
            }, content = { index ->
            Text(text = numbers[index % size].toString(),
                fontSize = 18.sp,
                style = TextStyle(

                    color = if (index == selectedIndex) MaterialTheme.colors.onSecondary else MaterialTheme.colors.secondary,
                    fontWeight = FontWeight(500)
                )

                )
        })
    }


    /**
     * Declaration order fixes the wheel order: AM at index 0 and PM at index 1.
     */
    enum class DayTime {
        AM, PM,
    }

    /**
     * The remembered values are seeded from the AlarmScreens fields only on first composition.
     * After that, each picker's callback updates both the local state and the shared field.
     */
    @Composable
    internal fun ThemeEightTimePicker(isDark: Boolean){
        var hours by remember { mutableStateOf(hours_Time) }
        var minutes by remember { mutableStateOf(minites_Time) }
        // A true selectAm_Pm value maps to AM.
        var dayTime by remember { mutableStateOf(if (selectAm_Pm.value)DayTime.AM else DayTime.PM) }

        // Wheels and highlight bar share this height, so the bar covers exactly one row.
        val heightofWheel = 44.dp
        val selectedNumberColor = if (isDark)White else Black

        Box(modifier = Modifier.fillMaxWidth(0.8f),
            contentAlignment = Alignment.Center) {

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The trailing positional argument fills SelectedNumberColor, which follows the
                // named arguments in parameter order.
                LoopingNumberPicker(modifier = Modifier.weight(1f),
                    range = 1..12,
                    currentNumber = hours,
                    itemHeight = heightofWheel,
                    onCurrentNumberChange = { number -> hours = number; hours_Time = number },
                    selectedNumberColor)
                Text(
                    text = ":", style = TextStyle(color = Black, fontSize = 18.sp, fontWeight = FontWeight(500))
                )
                LoopingNumberPicker(modifier = Modifier.weight(1f),
                    range = 0..59,
                    currentNumber = minutes,
                    itemHeight = heightofWheel,
                    onCurrentNumberChange = { number -> minutes = number; minites_Time = number },
                    selectedNumberColor)
                DayTimePicker(
                    modifier = Modifier.weight(1f),
                    itemHeight = heightofWheel,
                    currentDayTime = dayTime,
                    onDayTimeChange = { newDayTime -> dayTime = newDayTime; selectAm_Pm.value = newDayTime == DayTime.AM },
                    SelectedNumberColor = selectedNumberColor
                )
            }
            // Drawn after the Row inside a centre-aligned Box, the bar sits over the middle of the
            // five rows, where the centred value rests.
            HoursBackground(Modifier.fillMaxWidth().height(heightofWheel))

        }
    }

    @Composable
    internal fun HoursBackground(modifier: Modifier = Modifier) {
        // Ten-percent black leaves the selected value readable through the bar, and the 12dp
        // rounded clip gives it its shape.
        Box(
            modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0f, 0f, 0f, 0.1f))
        )
    }


}
