/*
 * Serves as a one-argument callback whose index chooses the action. Index 0 writes b as the
 * content description and the Image role onto a semantics receiver. Every other index hands a
 * builder to a, which issues a fixed series of calls on it, each taking b as its first argument.
 * The argument type must match the index, because invoke casts without checking.
 */
package coil.compose

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.m
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.t
import kotlin.reflect.jvm.internal.impl.resolve.jvm.e

/**
 * Index 0 applies image semantics with [b] as the description;
 * every other index describes the signature of the function named [b].
 */
class g(@JvmField val b: String, @JvmField val a: Int) : (Any?) -> Unit {

    /**
     * Several indices share a branch (8 and 9, 12 and 13). Index 0 and anything above 20 fall to
     * else; for example, index 21 makes two a calls, then c with e.BOOLEAN.
     */
    fun a(builder: t.a_2) {
        when (a) {
            1 -> builder.a(b, m.b, m.b)
            2 -> builder.a(b, m.b)
            3 -> {
                builder.a(b, m.b)
                builder.a(b, m.b)
            }
            4 -> {
                builder.a(b, m.b)
                builder.b(b, m.b)
            }
            5 -> {
                builder.a(b, m.b)
                builder.a(b, m.b)
                builder.b(b, m.b)
            }
            6 -> builder.b(b, m.b)
            7 -> {
                builder.a(b, m.b, m.b)
                builder.c(e.BOOLEAN)
            }
            8, 9 -> builder.b(b, m.b, m.b)
            10 -> builder.a(b, m.b, m.b)
            11 -> builder.a(b, m.b, m.b, m.b)
            12, 13 -> {
                builder.a(b, m.b)
                builder.a(b, m.b)
                // Only this branch and index 19 pass m.a rather than m.b.
                builder.b(b, m.a)
            }
            14 -> {
                builder.a(b, m.b)
                builder.a(b, m.b)
                builder.a(b, m.b)
                builder.c(e.BOOLEAN)
            }
            15 -> builder.a(b, m.b, m.b, m.b, m.b)
            // Indices 16 to 18 are the only ones passing m.c.
            16 -> builder.b(b, m.b, m.c)
            17 -> builder.b(b, m.c)
            18 -> builder.a(b, m.b, m.c)
            19 -> builder.b(b, m.a)
            20 -> {
                builder.a(b, m.b)
                builder.c(e.BOOLEAN)
            }
            else -> {
                builder.a(b, m.b)
                builder.a(b, m.b)
                builder.c(e.BOOLEAN)
            }
        }
    }

    /**
     * A mismatched argument, such as a builder passed with index 0, fails the cast with
     * ClassCastException. For example, g("x", 12) called with a builder runs two a calls, then b
     * with m.a.
     */
    override fun invoke(o: Any?) {
        when (a) {
            0 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.contentDescription = b
                receiver.role = Role.Image
            }
            else -> a(o as t.a_2)
        }
    }
}
