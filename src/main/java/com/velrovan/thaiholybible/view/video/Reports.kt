/*
 * Lists the report reasons offered for a video, each paired with the text shown to users.
 */
package com.velrovan.thaiholybible.view.video

enum class Reports(val content: String) {
    REPORT1("Contains adult or explicit material"),
    REPORT2("Promotes hate or violence."),
    REPORT3("Spreads misleading or fake info"),
    REPORT4("Unwanted or suspicious content."),
    REPORT5("Copies someone else's work or creation."),
    OTHERS("Others");

}
