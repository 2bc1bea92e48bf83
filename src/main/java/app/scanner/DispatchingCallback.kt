/*
 * Implements RotationCallback as one class whose caseIndex picks one of eight behaviours, with
 * arg1, arg2 and value cast to the types that case expects. Case 0 reacts to display rotation: it
 * drops session geometry recorded for another rotation, and it writes the new target rotation into
 * the image analysis config, swapping the stored size on quarter-turn changes. Cases 1 and 2 pass
 * a finished job's result, failure or cancellation on to a CompletableDeferred or a
 * FutureCompleter. Cases 6 and 7 complete or drop pending jobs under their owners' locks, while
 * the remaining cases run one call on their arguments.
 */
package app.scanner

import android.util.Size
import camera.h2_2
import f0.k0_2
import java.util.concurrent.CancellationException
import concurrent.FutureCompleter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import l0.c0_2
import l0.e1_2
import v.q0_2
import v.u1

/**
 * caseIndex must match the types of arg1 and arg2, or the casts throw ClassCastException. Any
 * index above 6 runs the else branch.
 */
internal class DispatchingCallback(
    val caseIndex: Int,
    val arg1: Any?,
    val arg2: Any?
) : RotationCallback {

    override fun invoke(value: Any?): Any? {

        when (caseIndex) {

            0 -> {
        val lastRotation = arg1 as kotlin.jvm.internal.Ref.IntRef
        val scannerController = arg2 as ScannerController
        val currentRotation = value as Int
        // Geometry is only re-checked when the rotation differs from the last one seen.
        if (currentRotation != lastRotation.element) {
            val session = scannerController.session
            // The rotation index is turned into degrees, so 3 becomes 270.
            val rotationDegrees = currentRotation * 90
            // A geometry recorded for another display rotation no longer applies.
            synchronized(session) {
                val geometry = session.geometry
                if (geometry == null || geometry.rotationDegrees != rotationDegrees) {
                    session.geometry = null
                }
            }
            lastRotation.element = currentRotation
        }
        val analysis = scannerController.imageAnalysis
        if (analysis != null) {
            // -1 means no target rotation is set. This check runs on every call, not only when
            // lastRotation changed.
            val targetRotation = (analysis.h_2 as e1_2).u(-1)
            if (targetRotation == -1 || targetRotation != currentRotation) {
                val useCaseConfig = analysis.m(analysis.f)
                val config = useCaseConfig.d() as e1_2
                val configRotation = config.u(-1)
                if (configRotation == -1 || configRotation != currentRotation) {
                    val configBuilder = useCaseConfig as k0_2
                    // Every branch sets D. Only the else branch also sets E.
                    when (configBuilder.a) {
                        0 -> {
                            configBuilder.b.x(e1_2.D, currentRotation)
                        }
                        1 -> {
                            configBuilder.b.x(e1_2.D, currentRotation)
                        }
                        else -> {
                            val options = configBuilder.b
                            options.x(e1_2.D, currentRotation)
                            options.x(e1_2.E, currentRotation)
                        }
                    }
                }
                // The size is swapped only when both rotations are known and the two N values
                // differ by 90 modulo 180. For values 0 and 90, |90−0| % 180 = 90, so the size is
                // swapped. For 0 and 180, the remainder is 0, so it is kept.
                if (configRotation != -1 && currentRotation != -1 && configRotation != currentRotation) {
                    val rotationDegrees = com.bumptech.glide.d_2.N(configRotation)
                    if (Math.abs(com.bumptech.glide.d_2.N(currentRotation) - rotationDegrees) % 180 == 90) {
                        val size = config.h(e1_2.G, null) as Size?
                        if (size != null) {
                            val configBuilder = useCaseConfig as k0_2
                            // Width and height trade places, so 640×480 becomes 480×640.
                            val swappedSize = Size(size.height, size.width)
                            when (configBuilder.a) {
                                0 -> {
                                    configBuilder.b.x(e1_2.G, swappedSize)
                                }
                                1 -> {
                                    configBuilder.b.x(e1_2.G, swappedSize)
                                }
                                else -> {
                                    configBuilder.b.x(e1_2.G, swappedSize)
                                }
                            }
                        }
                    }
                }
                // The rebuilt config is stored in f. When d() returns null, f is used directly.
                // Otherwise it goes through p with the camera's q(). J() runs last in both cases.
                analysis.f = useCaseConfig.d()
                val camera = analysis.d()
                if (camera == null) {
                    analysis.h_2 = analysis.f
                } else {
                    analysis.h_2 = analysis.p(camera.q(), analysis.e, analysis.j)
                }
                analysis.J()
            }
        }
        return Unit
            }

            1 -> {
        val outcome = arg1 as Deferred<*>
        val deferred = arg2 as CompletableDeferred<Any?>
        val error = value as Throwable?
        if (error != null) {
            // Cancellation goes to cancel, any other error to completeExceptionally, and success
            // passes the completed outcome to complete.
            if (error is CancellationException) {
                deferred.cancel(error)
            } else {
                deferred.completeExceptionally(error)
            }
        } else {
            // getCompleted throws if outcome has not finished, so this case must only run after
            // outcome completes without error.
            deferred.complete(outcome.getCompleted())
        }
        return Unit
            }

            2 -> {
        val completer = arg1 as FutureCompleter
        val job = arg2 as Deferred<*>
        val error = value as Throwable?
        if (error != null) {
            // Cancellation, failure and success each map to a different completer call:
            // setCancelled, setException and set.
            if (error is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(error)
            }
        } else {
            // As in case 1, job must already have completed when error is null.
            completer.set(job.getCompleted())
        }
        return Unit
            }

            3 -> {
        val handler = arg1 as android.os.Handler
        val runnable = arg2 as Runnable
        // Removes a runnable still pending on the handler. Cases without their own return end at
        // the shared return Unit.
        handler.removeCallbacks(runnable)
            }

            4 -> {
        val owner = arg1 as r.g_2
        val entry = arg2 as r.f_2
        owner.b.b(entry)
            }

            5 -> {
        val hashMap = arg1 as HashMap<Any, Any>
        val cameraInternal = arg2 as c0_2
        val useCaseConfig = value as h2_2
        val obj = hashMap[useCaseConfig]
        // A config with no entry in the map fails as a missing required value.
        return if (obj != null) {
            val pair = obj as r0.e_2
            // The two fields of the pair stored for this config are passed to p along with the
            // camera.
            useCaseConfig.p(cameraInternal, pair.a, pair.b)
        } else {
            throw IllegalArgumentException("Required value was null.")
        }
            }

            6 -> {
        val pending = arg1 as List<*>
        val capturesPool = arg2 as q0_2
        val error = value as Throwable?
        if (error != null) {
            // Every pending deferred gets the same error. On success each one completes with Unit.
            for (deferred in pending) {
                (deferred as kotlinx.coroutines.CompletableDeferred<Any?>).completeExceptionally(error)
            }
        } else {
            for (deferred in pending) {
                (deferred as kotlinx.coroutines.CompletableDeferred<Any?>).complete(Unit)
            }
        }
        // The deferreds are removed from the pool under its lock after they are completed, whether
        // they succeeded or failed.
        synchronized(capturesPool.d) {
            capturesPool.f.removeAll(pending as Collection<Any?>)
        }
            }

            else -> {
        val owner = arg1 as u1
        val job = arg2 as kotlinx.coroutines.Job
        // Removes the finished job from the owner's collection under the owner's lock.
        synchronized(owner.k) {
            owner.w.remove(job)
        }
            }
        }
        return Unit
    }
}
