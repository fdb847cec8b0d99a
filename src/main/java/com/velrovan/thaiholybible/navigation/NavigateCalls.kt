/*
 * Top-level forwarding functions that take the controller as a plain argument and pass each call,
 * unchanged, to the matching NavHostController extension.
 */
package com.velrovan.thaiholybible.navigation

import androidx.navigation.NavHostController

// The call forms navigateBack(nav), navigateBackToHomeScreen(nav) and navigateToHomeScreen(nav, ...)
// of the NavHostController extensions in SetUpNavgition.kt.
fun navigateBack(navigationobject: NavHostController) = navigationobject.navigateBack()

fun navigateBackToHomeScreen(navigationobject: NavHostController) = navigationobject.navigateBackToHomeScreen()

/**
 * Arguments pass straight through in the same order: book, chapter, book name, verse.
 */
fun navigateToHomeScreen(
    navigationobject: NavHostController,
    booknum: String,
    chapernum: String,
    bookname: String,
    versenum: String
) = navigationobject.navigateToHomeScreen(booknum, chapernum, bookname, versenum)
