package com.velrovan.thaiholybible.view

// No-op click handler for the Themesix arrow IconButton.
internal val ThemesixIconButtonClickLambda = {}
