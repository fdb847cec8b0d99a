/*
 * Clears the shared search text to an empty value, then navigates to the search screen route.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

class SearchNavigationAction(
  private val navController: NavHostController
) : () -> Unit {
  override fun invoke() {
    word = TextFieldValue("")
    navController.navigate(Screen.search.route)
  }
}
