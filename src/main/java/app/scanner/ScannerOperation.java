/*
 * Two-argument function whose meaning, and the type context must have, depends on $arity. With 0
 * it posts a message and guard to a ScannerHandler's event channel on the main looper. With 1 it
 * finds the first delimiter character at or after a start index, returning Pair(index, 1) or null.
 * Any other value is a fold step over coroutine context elements: it checks each against a
 * SafeCollector's collect context, adds one per match, and throws when a Job emission comes from
 * another coroutine.
 */
package app.scanner;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;

public final class ScannerOperation implements Function2 {

  public final int $arity;
  public final Object context;

  public ScannerOperation(Object context, int $arity) {
    this.$arity = $arity;
    this.context = context;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    switch($arity) {
      case 0 : {
        String message = (String) arg1;
        Function0 guard = (Function0) arg2;

        // Posted with kind 5 to a new main-looper Handler, so this returns Unit before the event
        // is sent.
        new Handler(Looper.getMainLooper()).post(
            new ScannerEventSender(
                guard,
                ((ScannerHandler) context).eventChannel,
                message,
                5));

        return Unit.INSTANCE;
      }
      case 1 : {
        // Finds the first index at or after startIndex of any of the delimiters.
        char[] delimiters = (char[]) context;
        CharSequence text = (CharSequence) arg1;
        int startIndex = (Integer) arg2;

        Pair result = null;

        forLoop$_0:
        {
          // Fast path: a single delimiter searched in a String uses String.indexOf, which treats a
          // negative start as 0 and returns -1 when nothing is found.
          if (delimiters.length == 1 && text instanceof String) {
            int indexOfChar$_1;
            int length = delimiters.length;
            if (length == 0) {
              throw new NoSuchElementException("Array is empty.");
            }
            if (length == 1) {
              indexOfChar$_1 = ((String) text).indexOf(delimiters[0], startIndex);
            } else {
              Intrinsics.throwIllegalArgument("Array has more than one element.");
              indexOfChar$_1 = 0;
            }

            // The length is always 1 because each delimiter is one character.
            result = 
                indexOfChar$_1 < 0 ? null : new Pair(indexOfChar$_1, 1);

          } else {
            // A negative start is clamped to 0, matching the fast path.
            if (startIndex < 0) {
              startIndex = 0;
            }

            // For empty text last is -1, so the scan is skipped and the result is null.
            int last = text.length() - 1;

            if (startIndex <= last) {
              while (true) {

                // Each position is tested against every delimiter; for delimiters {',', ';'}, text
                // "a;b" and start 0, index 0 fails and index 1 matches, giving Pair(1, 1).
                char charAt = text.charAt(startIndex);
                char[] chars = delimiters;
                int count = delimiters.length;

                int position = 0;

                while (position < count) {
                  char ch = chars[position];
                  ++position;
                  if (ch == charAt) {
                    result = new Pair(startIndex, 1);
                    break forLoop$_0;
                  }
                }

                if (startIndex == last) {
                  break;
                }

                ++startIndex;
              }
            }

            // Reached only when no character matched, since a match leaves the labelled block
            // before this line.
            result = null;
          }
        }

        return result;
      }
      default:
      {
        SafeCollector collector = (SafeCollector) context;
        int emitted = (Integer) arg1;
        CoroutineContext.Element value = (CoroutineContext.Element) arg2;

        CoroutineContext.Key valueKey = value.getKey();
        // The collector's own element under the same key, or null when its context lacks one.
        CoroutineContext.Element collectorJob = collector.collectContext.get(valueKey);

        // Job elements are compared by ancestry rather than identity, because an emission may come
        // from scope coroutines nested inside the collector's job.
        if (valueKey == Job.Key) {
          Job collectorJob$_0 = (Job) collectorJob;
          Job emissionParentJob = (Job) value;

          Job expected = collectorJob$_0;
          Job actual = emissionParentJob;

          // Walk up from the emitting job until the collector's job or a non-scope job is reached.
          while (true) {
            if (actual == null) {
              actual = null;
              break;
            }
            // The walk climbs through ScopeCoroutine parents only; it stops on the expected job,
            // on any other kind of job, or with null once a parent handle is missing.
            if (actual == expected || !(actual instanceof ScopeCoroutine)) {
              break;
            }

            ScopeCoroutine scoped = (ScopeCoroutine) actual;
            ChildHandle parentHandle = scoped.getParentHandle$kotlinx_coroutines_core();
            Job parent = null;
            if (parentHandle != null) {
              parent = parentHandle.getParent();
            }
            actual = parent;
          }
          // Any job other than the collector's own ends here, so emitting from a different
          // coroutine fails with an IllegalStateException naming both jobs.
          if (actual != expected) {
            String msg = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected"
                + ".\n\t\tChild of "
                + actual
                + ", expected child of "
                + expected
                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
            IllegalStateException t = new IllegalStateException(msg);
            throw t;
          } else if (expected != null) {
            return emitted + 1;
          } else {
            return emitted;
          }
        }

        // Other keys must hold the same instance; a mismatch returns Integer.MIN_VALUE instead of
        // a count.
        if (value != collectorJob) {
          return Integer.MIN_VALUE;
        } else {
          return emitted + 1;
        }
      }
    }
  }
}
