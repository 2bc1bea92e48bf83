/*
 * Combines unrelated callbacks behind a kind field set at construction, which decides what
 * getInstance and get produce. getInstance returns JCA engines. get builds either a single-thread
 * executor wrapper or a scheduler configuration. encode writes a GIF drawable's raw source bytes
 * to a file. The static deleteSurroundingSpans widens a deletion around the cursor so that atomic
 * spans are removed whole. getTime reads wall-clock time, unlike CompatHelper's boot clock.
 */
package app.glide.resource;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;

import load.DecodeOptions;
import load.EncodeStrategy;
import load.ResourceEncoder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;
import engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.KeyAgreement;

import auth.AuthException;
import channel.Reply;
import components.Component;
import components.ComponentRegistrarProcessor;
import concurrent.ExecutorWrapper;
import com.google.crypto.tink.subtle.EngineWrapper;
import factory.Factory;
import gif.GifDrawable;
import gif.GifFrameLoader;
import host.ComponentHost;
import input.BatchEditConnection;
import manager.ManagerComponent;
import messaging.MessageCodec;
import messaging.MessageHandler;
import reporting.ErrorReporter;
import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfig;
import spans.AtomicSpan;
import time.Clock;
import transport.Priority;
import util.ByteBufferUtil;

public class ComponentHelper implements javax.inject.Provider, ComponentRegistrarProcessor, ResourceEncoder, ManagerComponent, MessageHandler, com.google.crypto.tink.shaded.protobuf.c0_2, EngineWrapper, Clock, Factory, Continuation {

	public static ComponentHelper instance;
	public static volatile ComponentHelper sharedInstance;

	public final int kind;

	/**
	 * The host argument is ignored; kind 13 takes the default branch of both switches.
	 */
	public ComponentHelper(ComponentHost ignored) { this.kind = 13; }
	public ComponentHelper(int kind) { this.kind = kind; }

	@Override
	public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
		// Kind 17 gives a KeyAgreement, 18 a KeyPairGenerator, and any other kind a MessageDigest;
		// a null provider uses the default provider lookup.
		switch (kind) {
			case 17:
				return provider == null
						? KeyAgreement.getInstance(algorithm)
						: KeyAgreement.getInstance(algorithm, provider);
			case 18:
				return provider == null
						? KeyPairGenerator.getInstance(algorithm)
						: KeyPairGenerator.getInstance(algorithm, provider);
			default:
				return provider == null
						? MessageDigest.getInstance(algorithm)
						: MessageDigest.getInstance(algorithm, provider);
		}
	}

	@Override
	public List processRegistrar(ComponentRegistrar registrar) {
		final List<Component> components = registrar.getComponents();
		List<Component> list = new ArrayList<>();
		// Copies the registrar's components into a new list. A null entry makes getClass throw
		// NullPointerException, so the result never holds null.
		for (Component component : components) {
			component.getClass();
			list.add(component);
		}
		return list;
	}

	@Override
	public long getTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Uses the same Java serialization and Base64 encoding as CompatHelper.serializeList, but an
	 * IOException is reported through ErrorReporter and null is returned instead of throwing.
	 */
	public String encodeList(List list) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(list);
			oos.flush();
			String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
			result.getClass();
			return result;
		} catch (IOException e) {
			ErrorReporter.report(e);
			return null;
		}
	}

	@Override
	public boolean encode(Object data, File file, DecodeOptions options) {
		final Resource res = (Resource) data;
		final GifDrawable drawable = (GifDrawable) res.get();
		try {
			final GifFrameLoader frameLoader = drawable.state.frameLoader;
			// asReadOnlyBuffer gives a view with its own position, so writing the file leaves the
			// position of the decoder's rawData unchanged.
			final ByteBuffer byteBuffer = frameLoader.gifDecoder.rawData.asReadOnlyBuffer();
			ByteBufferUtil.toFile(byteBuffer, file);
			return true;
		} catch (IOException exception) {
			if (Log.isLoggable("GifEncoder", Log.WARN)) Log.w("GifEncoder", "Failed to encode GIF drawable data", exception);
		}
		return false;
	}

	@Override public Object get(){
		switch(kind){
			case 2: return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 1);
			default: {
				// Any other kind builds a SchedulerConfig from a kind-21 ComponentHelper and a map
				// with one ConfigValue for each configured Priority.
				final ComponentHelper helper = new ComponentHelper(21);
				final Map earlyQueues = new HashMap();
				final Set<Flag> NONE = Collections.emptySet();

				if (NONE != null) {
					earlyQueues.put(Priority.DEFAULT, new ConfigValue(30000L, 86400000L, NONE));
					if (NONE != null) {
						earlyQueues.put(Priority.HIGHEST, new ConfigValue(1000L, 86400000L, NONE));
						if (NONE != null) {
							// Only VERY_LOW carries the DEVICE_IDLE flag; DEFAULT and HIGHEST use
							// an empty flag set.
							final Set<Flag> DEVICE_IDLE = Collections.unmodifiableSet(
								new HashSet(Arrays.asList(new Flag[] { Flag.DEVICE_IDLE }))
							);
							if (DEVICE_IDLE != null) {
								earlyQueues.put(Priority.VERY_LOW, new ConfigValue(86400000L, 86400000L, DEVICE_IDLE));
								// Only DEFAULT, HIGHEST and VERY_LOW get entries. Any other
								// Priority value leads to an IllegalStateException.
								if (earlyQueues.keySet().size() >= Priority.values().length) {
									return new SchedulerConfig(helper, earlyQueues);
								}
								throw new IllegalStateException("Not all priorities have been configured");
							} else throw new NullPointerException("Null flags");
						} else throw new NullPointerException("Null flags");
					} else throw new NullPointerException("Null flags");
				} else throw new NullPointerException("Null flags");
			}
		}
	}

	@Override public Object newList() {
		return new ArrayList();
	}

	@Override
	public void onMessage(ByteBuffer message, Reply reply) {
		MessageCodec impl = MessageCodec.INSTANCE;
		impl.getClass();
		// The message is decoded through MessageCodec; this handler does not call reply.
		MessageCodec.decodeMessage(message);
	}

	@Override
	public EncodeStrategy getEncodeStrategy(DecodeOptions options) {
		// SOURCE matches encode, which writes the undecoded GIF bytes instead of re-encoding the
		// image.
		return EncodeStrategy.SOURCE;
	}

	// Deletes around a collapsed selection, widened to cover every AtomicSpan it touches; returns false if no such span is found.
	public static boolean deleteSurroundingSpans(BatchEditConnection connection, final Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
		// A negative length, a missing selection or a non-collapsed selection returns false, and
		// nothing is deleted.
		if (editable == null || beforeLength < 0 || afterLength < 0) return false;
		int start = Selection.getSelectionStart(editable);
		int end = Selection.getSelectionEnd(editable);
		if (start == -1 || end == -1 || start != end) return false;
		// In code-point mode, start and end step over surrogate pairs as single units; a broken
		// pair sets the index to -1, and the method returns false.
		if (inCodePoints) {
			int remainingCodePointCount;
			{
				remainingCodePointCount = Math.max(beforeLength, 0);
				int i = start;
				int surrogateLengthInChars = 0;
				if (i < 0 || editable.length() < i) {
					i = -1;
				} else {
					// Walking backward, a low surrogate must be preceded by a high one. For "ab"
					// plus an emoji with the cursor at 4, beforeLength 1 reads the low surrogate
					// at 3 and the high at 2, so start becomes 2.
					while (remainingCodePointCount > 0) {
						i--;
						if (i < 0) {
							// Running out of text in the middle of a pair is an error. Running out
							// between code points stops at 0, so less is deleted than asked.
							i = surrogateLengthInChars != 0 ? -1 : 0;
							break;
						}
						final char c = editable.charAt(i);
						if (surrogateLengthInChars != 0) {
							if (!Character.isHighSurrogate(c)) {
								i = -1;
								break;
							} else {
								surrogateLengthInChars = 0;
								remainingCodePointCount--;
							}
						} else if (Character.isSurrogate(c)) {
							if (Character.isHighSurrogate(c)) {
								i = -1;
								break;
							} else {
								surrogateLengthInChars = 1;
							}
						} else {
							remainingCodePointCount--;
						}
					}
				}
				start = i;
			}
			remainingCodePointCount = Math.max(afterLength, 0);
			int i = end;
			int surrogateLengthInChars = 0;
			if (i < 0 || editable.length() < i) {
				i = -1;
			} else {
				// The forward walk mirrors the backward one: a high surrogate must be followed by
				// a low one, and reaching the end between code points stops at the length.
				while (remainingCodePointCount > 0) {
					if (i >= editable.length()) {
						if (surrogateLengthInChars != 0) {
							i = -1;
						}
						break;
					}

					final char c = editable.charAt(i);
					if (surrogateLengthInChars != 0) {
						if (!Character.isLowSurrogate(c)) {
							i = -1;
							break;
						} else {
							surrogateLengthInChars = 0;
							remainingCodePointCount--;
							i++;
						}
					} else if (Character.isSurrogate(c)) {
						if (Character.isLowSurrogate(c)) {
							i = -1;
							break;
						} else {
							i++;
							surrogateLengthInChars = 1;
						}
					} else {
						remainingCodePointCount--;
						i++;
					}
				}
			}
			end = i;
			if (start == -1 || end == -1) return false;
		} else {
			// Char mode only clamps the range. With the cursor at 3 and beforeLength 5 in a
			// 10-char text, start is 0, and end is 3 plus afterLength, capped at 10.
			start = Math.max(start - beforeLength, 0);
			end = Math.min(end + afterLength, editable.length());
		}

		// Text is deleted only if at least one AtomicSpan overlaps the range. The range then grows
		// to cover every such span: range 2..4 with a span at 1..6 deletes 1..6.
		final AtomicSpan[] spans = editable.getSpans(start, end, AtomicSpan.class);
		if (spans != null && spans.length > 0) {
			for (AtomicSpan span : spans) {
				final int i = editable.getSpanStart(span);
				final int j = editable.getSpanEnd(span);
				start = Math.min(i, start);
				end = Math.max(j, end);
			}
			// Clamping keeps a span that reaches past the text from producing an out-of-range
			// delete.
			start = Math.max(start, 0);
			end = Math.min(end, editable.length());
			connection.beginBatchEdit();
			editable.delete(start, end);
			connection.endBatchEdit();
			return true;
		} else return false;
	}

	public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
		// GET_SIGNATURES fills PackageInfo.signatures; an unknown package throws
		// NameNotFoundException.
		final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		return packageInfo.signatures;
	}

	@Override public Object then(Task task) {
		// Only a failed task whose AuthException code is ERROR_INTERNAL_SUCCESS_SIGN_OUT becomes a
		// successful null result. Every other task, whether it succeeded or failed, is returned
		// unchanged.
		if (!task.isSuccessful()
				&& task.getException() instanceof AuthException
				&& ((AuthException) task.getException()).errorCode.equals("ERROR_INTERNAL_SUCCESS_SIGN_OUT")
		) return Tasks.forResult(null);
		return task;
	}
}
