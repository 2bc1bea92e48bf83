package app.scanner

import aa.MethodResult
import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchTask

/**
 * Answers a start call on the main looper: kind 26 replies with the start result, kind 27 with the
 * error code of the exception it is given.
 */
class ScannerCallback(private val result: MethodResult, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val task = if (kind == 26) DispatchTask(26, result, value) else DispatchTask(27, value, result)
        Handler(Looper.getMainLooper()).post(task)
    }
}
