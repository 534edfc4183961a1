/*
 * Parses a date-time string with an optional offset into a ZonedDateTime on API 26 and later,
 * returning null on older versions; text that doesn't match the pattern makes parse throw.
 */
package app.date

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object IsoDateParser {
    fun parseIsoDate(isoDate: String): ZonedDateTime? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][Z]")
            return ZonedDateTime.parse(isoDate, formatter)
        }
        return null
    }
}
