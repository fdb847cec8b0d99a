/*
 * Stands in for the alarm clock's tones on the app's backend (see Backend.kt): the tone
 * categories and their tones (alarmtones.json), and each tone's file (tones/<songID>.wav), which
 * it makes as a short tone.
 */
package backend

object AlarmCalls {
    private fun tones() = Backend.data("alarmtones").asJsonObject

    // every category and tone, with result "1"
    fun alarmtonelist(r: Request): Any = tones()

    // tones/<songID>.wav: a three-second tone of its own pitch for each tone held
    fun toneFile(r: Request): ByteArray? {
        val id = r["path"].removeSuffix(".wav")
        if (tones().getAsJsonArray("tones").none { it.asJsonObject.get("songID").asString == id }) return null
        return MusicCalls.tone(440.0 + 10 * (id.toIntOrNull() ?: 0), 3.0)
    }
}
