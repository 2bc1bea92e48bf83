package app.startup

import android.content.SharedPreferences
import o2.d_2

/** An edit step storing a double under the key, as its raw long bits. */
internal fun storeDoubleStep(key: d_2<Double>, value: Double): (SharedPreferences.Editor) -> Unit = {
    it.putLong(key.name, value.toRawBits())
}
