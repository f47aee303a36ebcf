/*
 * Lets Room store a string list in one column, joined by commas.
 */
package converter

import androidx.room.TypeConverter

/** Lists of strings as one comma-separated column. */
class Converters {

    @TypeConverter
    fun fromStringList(values: List<String>?): String? = values?.joinToString(SEPARATOR)

    /**
     * Empty pieces are dropped, so "a,,b" reads back as [a, b].
     */
    @TypeConverter
    fun toStringList(value: String?): List<String>? = value?.split(SEPARATOR)?.filter { it.isNotEmpty() }

    private companion object {
        const val SEPARATOR = ","
    }
}
