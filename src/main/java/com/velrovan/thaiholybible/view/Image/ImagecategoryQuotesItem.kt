/*
 * Renders one category tile. Its colour cycles through quotesList by index, while the name, image
 * and id come from the shared Imageresponse data at the same index. A click stores the category id
 * in onClickHandleIs and navigates to the image-show route with the id and name appended.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.Image.imshow

@Composable
fun ImagecategoryQuotesItem(
    index: Int,
    quotesList: List<Color>,
    backgroundColor: Color,
    onClickHandleIs: MutableState<String>,
    navController: NavHostController
) {

    // Modulo wraps the palette, e.g. index 7 with 5 colours gives colour 2. An empty list throws
    // here.
    val dataIndex = index % quotesList.size
    val item = quotesList[dataIndex]
    val categoryImage = Imageresponse!!.data[index].category_image
    val catName = Imageresponse!!.data[index].category_name
    val onClickBooleanPlus = onClickHandleIs.value.isNullOrEmpty()


    val onClick: () -> Unit = {
        imshow = false
        onClickHandleIs.value = Imageresponse!!.data[index].category_id
        navController.navigate(route = Screen.imageshow.route + " /" + Imageresponse!!.data[index].category_id + " /" + Imageresponse!!.data[index].category_name) {
            launchSingleTop = true
        }
    }

    quotesCategoryItem(
        color = item,
        catName = catName,
        categoryImage = categoryImage,
        onClick = onClick,
        backgroundColor = backgroundColor,
        onClickBooleanPlus = onClickBooleanPlus
    )
}
