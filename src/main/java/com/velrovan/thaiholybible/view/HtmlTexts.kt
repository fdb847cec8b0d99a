/*
 * Draws an HTML string as styled Compose text. A regex first cuts out the head and style blocks,
 * and AnnotatedString.fromHtml then turns the remaining markup into spans for a single Text.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.fromHtml

/**
 * An HTML page drawn as plain Compose text (the share capture draws it instead of a WebView): the
 * head and style are dropped, the body's markup kept. Callers name the page content, htmlString,
 * text or HtmlURL, and the font fontFamily or font.
 */
@Composable
fun HtmlTexts(
    content: String = "",
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    htmlString: String = content,
    text: String = htmlString,
    HtmlURL: String = text,
    font: FontFamily? = fontFamily,
) {
    // HtmlURL defaults through text and htmlString to content, so it is the only parameter read.
    // (?is) ignores case and lets . cross newlines, and the lazy .*? stops at the first closing
    // tag. For example, "<head><title>A</title></head><p>B</p>" becomes "<p>B</p>". Only tags
    // written exactly <head> or <style> match, so a tag with attributes stays in.
    val body = HtmlURL.replace(Regex("(?is)<head>.*?</head>|<style>.*?</style>"), "")
    // font defaults to fontFamily, so only font reaches Text; when it is null, Text keeps its
    // default family.
    Text(AnnotatedString.fromHtml(body), modifier, color = color, fontFamily = font)
}
