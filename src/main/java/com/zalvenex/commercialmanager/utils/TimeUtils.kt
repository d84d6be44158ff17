/*
 * Formats and parses instants as text in the device's default time zone, and offers clock readings
 * and small date calculations. Two shared formatters back the conversions: one for day.month.year
 * timestamps with seconds, one for day, abbreviated month and year.
 */
package com.zalvenex.commercialmanager.utils

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private val timeStampFormatter =
    DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").withZone(ZoneId.systemDefault())

private val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy").withZone(ZoneId.systemDefault())

fun Instant.getTimestamp(): String {
    return timeStampFormatter.format(this)
}

object TimeUtils {

    @JvmStatic
    fun convert(formatter: DateTimeFormatter = timeStampFormatter, s: String?): Instant {
        // Parsing yields an instant because the formatter's attached zone supplies the offset the
        // pattern lacks.
        return Instant.from(formatter.parse(s))
    }

    @JvmStatic
    fun convert(instant: Instant?): String {
        return timeStampFormatter.format(instant)
    }

    @JvmStatic
    fun toString(epochMilli: Long): String {
        return timeStampFormatter.format(Instant.ofEpochMilli(epochMilli))
    }

    @JvmStatic
    val currentTimeStampString: String
        get() = timeStampFormatter.format(Instant.now())

    val currentDateString: String
        get() = dateFormatter.format(Instant.now())

    @JvmStatic
    val currentTimeInstant: Instant
        get() = Instant.now()

    @JvmStatic
    val currentTimeInMilliseconds: Long
        get() = Instant.now().toEpochMilli()

    fun daysBetween(instant1: Instant, instant2: Instant): Long {
        // Counts whole 24-hour periods, truncated toward zero. The result is negative when
        // instant2 is earlier.
        return ChronoUnit.DAYS.between(instant1, instant2)
    }

    fun isSameDayWithTodayDay(timestamp: Long): Boolean {
        // -1 marks a missing timestamp and is never treated as today.
        if (timestamp == -1L) return false
        val time = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())
        val now = currentTimeInstant.atZone(ZoneId.systemDefault())
        val date1 = time.toLocalDate()
        val date2 = now.toLocalDate()
        return date2.isEqual(date1)
    }

    fun getHoursAndMinutes(seconds: Long): String {
        // For example, 3725 seconds gives 1:02; leftover seconds are dropped.
        return String.format("%d:%02d", seconds / 3600, (seconds % 3600) / 60)
    }
}
