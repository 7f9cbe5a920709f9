/*
 * Packs many unrelated one-argument conversions into one function class and picks the branch by
 * the kind fixed at construction. Each companion field is one shared instance bound to a kind, so
 * a caller hands that field over wherever a Function1 is expected, and invoke runs the matching
 * branch on the argument. Every branch first casts the argument to the type it needs, so an
 * argument of the wrong type throws ClassCastException. The final branches return nothing useful;
 * instead they register named elements on a kotlinx.serialization class descriptor builder.
 */
package coil.compose

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Shared function object: [kind] selects which conversion invoke performs.
class i(val kind: Int) :
  kotlin.jvm.internal.Lambda<Any?>(1),
  kotlin.jvm.functions.Function1<Any?, Any?> {

  /**
   * Reads no state besides kind, so repeated calls on one instance behave the same; what comes
   * back depends on the branch: a converted value, Unit, or null.
   */
  override fun invoke(input: Any?): Any? =
    when (kind) {
      // Only checks the type, allowing null, and returns the same object unchanged.
      0 -> {
        input as AsyncImagePainter.State?
      }
      // Fails unless the argument is a String, then discards it and returns Unit.
      1 -> {
        input as kotlin.String
        kotlin.Unit
      }
      2 -> {
        // optInt falls back to 1 when "priority" is absent or not numeric, and it coerces numeric
        // strings, so {"priority":"3"} gives 3.
        val inApp = input as org.json.JSONObject
        inApp.optInt("priority", 1)
      }
      // When "ti" is missing, the fallback is the current time in whole epoch seconds; integer
      // division floors, so 5500 ms becomes "5".
      3 -> {
        val inApp = input as org.json.JSONObject
        inApp.optString(
          "ti",
          (java.util.Date().time / 1000).toString()
        )
      }
      // A null file, a missing file or a header that cannot be read all give null.
      4 -> {
        val imageFile = input as java.io.File?
        var imageBitmap: android.graphics.Bitmap? = null
        if (imageFile != null) {
          var validImageFile = false
          var brokenImage = false
          if (imageFile.exists()) {
            validImageFile = true
            val opts = android.graphics.BitmapFactory.Options()
            // Decodes only the header, so size is checked without allocating pixels; outWidth and
            // outHeight stay -1 when the header cannot be parsed, and the full decode is then
            // skipped.
            opts.inJustDecodeBounds = true
            android.graphics.BitmapFactory.decodeFile(imageFile.path, opts)
            if (opts.outWidth == -1 || opts.outHeight == -1) {
              brokenImage = true
            }
          }
          if (validImageFile && !brokenImage) {
            // The full decode can still return null, and that null is what gets returned.
            imageBitmap =
              android.graphics.BitmapFactory.decodeFile(imageFile.absolutePath)
          }
        }
        imageBitmap
      }
      5 -> {
        // Null in gives null out; otherwise the whole file is read into memory and IO errors
        // propagate to the caller.
        val imageFile = input as java.io.File?
        imageFile?.readBytes()
      }
      6 -> {
        val input = input as kotlin.String
        val uuid: java.util.UUID? =
          try {
            // A name-based UUID built from the UTF-8 bytes, so the same string always maps to the
            // same UUID; if hashing raises InternalError, the decimal hashCode string is returned
            // instead.
            java.util.UUID.nameUUIDFromBytes(input.toByteArray(kotlin.text.Charsets.UTF_8))
          } catch (e: java.lang.InternalError) {
            input.hashCode().toString()
            null
          }
        uuid?.toString() ?: input.hashCode().toString()
      }
      7 -> {
        val matchResult = input as kotlin.text.MatchResult
        // Needs a non-empty match, since substring(0, 1) throws on an empty value; "_abc" becomes
        // "abc" and "abc" is left as it is.
        val firstChar = matchResult.value.substring(0, 1)
        if (
          "_".equals(firstChar, ignoreCase = true)
        ) {
          matchResult.value.substring(1)
        } else {
          matchResult.value
        }
      }
      8 -> {
        input as com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes
        input.id
      }
      9 -> {
        input as com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes
        input.id
      }
      10 -> {
        input as kotlin.Number
        // toInt truncates toward zero, so 3.9 gives "3"; a Long outside Int range wraps.
        input.toInt().toString()
      }
      11 -> {
        input as kotlin.Number
        input.toInt().toString()
      }
      12 -> {
        input as com.fsn.nds.app.objects.GiftCardRecipient
        input.amount
      }
      13 -> {
        input as com.fsn.nds.app.objects.GiftCardRecipient
        input.amount
      }
      14 -> {
        input as android.app.Activity
        kotlin.Unit
      }
      // Formats the value as a two-digit hex Byte: 10 gives "0a", and 255 turns into -1 after
      // toByte, which prints as "ff" because the formatter adds 256 to negative bytes.
      15 -> {
        input as kotlin.Number
        "%02x".format(input.toByte())
      }
      16 -> {
        input as com.evleno.pg_facade.NetBank
        kotlin.Unit
      }
      // kind 17: copy of kotlin-reflect internals (ReflectionObjectRenderer, a function descriptor and its JVM signature), run inside the library; no caller builds it
      // kind 18: copy of kotlin-reflect internals (ReflectionObjectRenderer, a property descriptor and its JVM signature), run inside the library; no caller builds it
      // kind 19: copy of kotlin-reflect internals (ReflectionObjectRenderer.renderType), run inside the library; no caller builds it
      // kind 20: copy of kotlin-reflect internals (ReflectionObjectRenderer.renderType), run inside the library; no caller builds it
      // kind 21: copy of kotlin-reflect internals (ReflectClassUtil classId), run inside the library; no caller builds it
      22 -> {
        // Arrays print their contents rather than an identity string, so ("ids", intArrayOf(1, 2))
        // gives "ids=[1, 2]"; a null value fails the cast to Any, and a null key prints as "null".
        input as kotlin.collections.Map.Entry<*, *>
        "${input.key as kotlin.String?}=${
          (input.value as Any).let {
            when (it) {
              is BooleanArray -> java.util.Arrays.toString(it)
              is CharArray -> java.util.Arrays.toString(it)
              is ByteArray -> java.util.Arrays.toString(it)
              is ShortArray -> java.util.Arrays.toString(it)
              is IntArray -> java.util.Arrays.toString(it)
              is FloatArray -> java.util.Arrays.toString(it)
              is LongArray -> java.util.Arrays.toString(it)
              is DoubleArray -> java.util.Arrays.toString(it)
              is Array<*> -> java.util.Arrays.toString(it)
              else -> it.toString()
            }
          }
        }"
      }
      23 -> {
        input
      }
      24 -> {
        // Checks for a nullable Throwable and always returns null.
        input as kotlin.Throwable?
        null
      }
      25 -> {
        // element takes a name, a descriptor, annotations and isOptional; here all seven are
        // optional, nanoseconds alone is Long, and the call order fixes element indices 0 to 6.
        input as ClassSerialDescriptorBuilder
        input.element(
          "years",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "months",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "days",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "hours",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "minutes",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "seconds",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "nanoseconds",
          Long.serializer().descriptor,
          emptyList(),
          true
        )
      }
      26 -> {
        // Builds the same seven optional elements in the same order as kind 25.
        input as ClassSerialDescriptorBuilder
        input.element(
          "years",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "months",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "days",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "hours",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "minutes",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "seconds",
          Int.serializer().descriptor,
          emptyList(),
          true
        )
        input.element(
          "nanoseconds",
          Long.serializer().descriptor,
          emptyList(),
          true
        )
      }
      27 -> {
        // A single required Int element.
        input as ClassSerialDescriptorBuilder
        input.element(
          "days",
          Int.serializer().descriptor,
          emptyList(),
          false
        )
      }
      28 -> {
        // epochSeconds is required, while nanosecondsOfSecond is optional, and both are Long.
        input as ClassSerialDescriptorBuilder
        input.element(
          "epochSeconds",
          Long.serializer().descriptor,
          emptyList(),
          false
        )
        input.element(
          "nanosecondsOfSecond",
          Long.serializer().descriptor,
          emptyList(),
          true
        )
      }
      else -> {
        // Three required elements, year as Int and month and day as Short; describeDate (29)
        // reaches this branch.
        input as ClassSerialDescriptorBuilder
        input.element(
          "year",
          Int.serializer().descriptor,
          emptyList(),
          false
        )
        input.element(
          "month",
          Short.serializer().descriptor,
          emptyList(),
          false
        )
        input.element(
          "day",
          Short.serializer().descriptor,
          emptyList(),
          false
        )
      }
    }

  /**
   * Holds one shared instance for each kind from 0 to 29, created once along with the companion.
   */
  companion object {
    val passThroughCast = i(0)
    val ignoreStringUnit = i(1)
    val inAppPriority = i(2)
    val inAppTimestamp = i(3)
    val decodeBitmapFile = i(4)
    val readFileBytes = i(5)
    val uuidFromKey = i(6)
    val stripUnderscorePrefix = i(7)
    val profileAttributeId = i(8)
    val profileAttributeIdAlt = i(9)
    val intToString = i(10)
    val intToStringAlt = i(11)
    val giftCardAmount = i(12)
    val giftCardAmountAlt = i(13)
    val ignoreActivity = i(14)
    val byteToHex = i(15)
    val ignoreNetBank = i(16)
    val describeDescriptor = i(17)
    val describeClassifier = i(18)
    val renderType = i(19)
    val renderTypeAlt = i(20)
    val classFqName = i(21)
    val mapEntryToString = i(22)
    val identity = i(23)
    val nullThrowable = i(24)
    val describeDuration = i(25)
    val describeDurationAlt = i(26)
    val describeDayOnly = i(27)
    val describeInstant = i(28)
    val describeDate = i(29)
  }
}
