package `in`.pellalor.pgwrapper

/**
 * Represents a quintuple (5-tuple) of values A, B, C, D, and E.
 *
 * This class is Serializable and provides structural equality based on all fields.
 *
 * @param A Type of the first field.
 * @param B Type of the second field.
 * @param C Type of the third field.
 * @param D Type of the fourth field.
 * @param E Type of the fifth field.
 * @property first First value in the quintuple.
 * @property second Second value in the quintuple.
 * @property third Third value in the quintuple.
 * @property fourth Fourth value in the quintuple.
 * @property fifth Fifth value in the quintuple.
 */
data class Quintuple<A, B, C, D, E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) : java.io.Serializable {

    /**
     * Replaces the data-class form that names the class and fields. Quintuple(1, 2, 3, 4, 5)
     * prints "(1, 2, 3, 4, 5)".
     */
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
