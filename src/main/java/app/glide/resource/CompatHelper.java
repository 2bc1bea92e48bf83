/*
 * Collects many small callbacks in one class; the kind field is fixed at construction and picks
 * the branch in getInstance and in both media data-source setters. getInstance returns a JCA
 * engine for an algorithm name and uses the default provider lookup when provider is null. The tab
 * helpers compute rectangles for a TabLayout indicator and slide it between two tabs. The other
 * members give fixed responses: an identity apply, a boot-clock reading, a lifecycle that starts
 * listeners at once, and a Task continuation that maps results.
 */
package app.glide.resource;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.q1_2;
import androidx.fragment.app.u0_2;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import anim.AnimationUtils;
import arch.Callback;
import auth.AuthException;
import com.google.crypto.tink.subtle.EngineWrapper;
import manager.FrameWaiter;
import manager.Lifecycle;
import manager.LifecycleListener;
import manager.ManagerComponent;
import signal.CancelSignal;
import tabs.TabView;
import text.SpannedText;
import time.Clock;
import ui.ViewUtils;

public class CompatHelper implements DataSourceSetter, Callback, Lifecycle, FrameWaiter, ManagerComponent, com.google.crypto.tink.shaded.protobuf.c0_2, EngineWrapper, Clock, Continuation {
    public final int kind;

    public CompatHelper(CancelSignal ignored, q1_2 ignored2) {
        // This constructor ignores both arguments and always sets kind 10, which takes the default
        // branch in every switch.
        this.kind = 10;
    }

    public CompatHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Kind 17 gives a Cipher, 18 a KeyFactory, 19 a Mac, and any other kind a Signature
        // engine; an unknown algorithm raises NoSuchAlgorithmException.
        switch (kind) {
            case 17:
                return provider == null
                        ? Cipher.getInstance(algorithm)
                        : Cipher.getInstance(algorithm, provider);
            case 18:
                return provider == null
                        ? KeyFactory.getInstance(algorithm)
                        : KeyFactory.getInstance(algorithm, provider);
            case 19:
                return provider == null
                        ? Mac.getInstance(algorithm)
                        : Mac.getInstance(algorithm, provider);
            default:
                return provider == null
                        ? Signature.getInstance(algorithm)
                        : Signature.getInstance(algorithm, provider);
        }
    }

    @Override
    public Object apply(Object data) {
        return data;
    }

    @Override
    public void removeListener(LifecycleListener cb) {
    }

    @Override
    public long getTime() {
        // Returns time since boot, not wall-clock time, so changing the device clock does not
        // affect readings.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void registerSelf(u0_2 manager) {
    }

    @Override
    public void addListener(LifecycleListener cb) {
        // Listeners are started as soon as they register and are never stopped here, because
        // removeListener does nothing.
        cb.onStart();
    }

    /**
     * Java-serializes the list and Base64-encodes it with DEFAULT flags, so the text has a line
     * break every 76 characters. A non-Serializable element makes writeObject throw
     * NotSerializableException, which reaches the caller as an IOException.
     */
    public String serializeList(List users) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(users);
        oos.flush();
        String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        result.getClass();
        return result;
    }

    public boolean isSpannableText(CharSequence charSequence) {
        return charSequence instanceof SpannedText;
    }

    private void release(Object obj) {
    }

    @Override
    public void setExtractorSource(MediaExtractor extractor, Object data) throws IOException {
        switch (kind) {
            case 0:
                // Kind 0 expects a ByteBuffer, which is wrapped in a BufferDataSource; any other
                // kind expects a ParcelFileDescriptor. Passing the wrong type fails with
                // ClassCastException.
                ByteBuffer srcByteBuffer = (ByteBuffer) data;
                extractor.setDataSource(new BufferDataSource(srcByteBuffer, 0));
                return;
            default:
                ParcelFileDescriptor srcPfd = (ParcelFileDescriptor) data;
                extractor.setDataSource(srcPfd.getFileDescriptor());
        }
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object data) {
        switch (kind) {
            case 0:
                ByteBuffer srcByteBuffer = (ByteBuffer) data;
                retriever.setDataSource(new BufferDataSource(srcByteBuffer, 0));
                break;
            default:
                ParcelFileDescriptor srcPfd = (ParcelFileDescriptor) data;
                retriever.setDataSource(srcPfd.getFileDescriptor());
        }
    }

    public static RectF tabBounds(TabLayout layout, View tabView) {
        if (tabView == null) return new RectF();
        // When the layout's O0 flag is set, or the view is not a TabView, the indicator covers the
        // whole view.
        if (layout.O0 || !(tabView instanceof TabView)) {
            return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
        }
        TabView tab = (TabView) tabView;
        int contentWidth = tab.getContentWidth();
        final int i = (int) ViewUtils.dpToPx(tab.getContext(), 24);
        // Content narrower than 24 dp is widened to 24 dp.
        if (contentWidth < i) {
            contentWidth = i;
        }
        int tabLeft = tab.getLeft();
        int relativeLeft = (tabLeft + tab.getRight()) / 2;
        int tabTop = tab.getTop();
        final int relativeTop = (tabTop + tab.getBottom()) / 2;
        final int contentHeight = tab.getContentHeight();
        // Centres the content box on the view. A tab spanning x 100..300 and y 0..48 with 48x20
        // content gives 176, 14, 224, 34. Halving uses integer division, so an odd pixel is lost:
        // a content width of 49 also gives a width of 48.
        int left = relativeLeft - (contentWidth / 2);
        int top = relativeTop - (contentHeight / 2);
        int right = relativeLeft + (contentWidth / 2);
        int bottom = relativeTop + (contentHeight / 2);
        return new RectF(left, top, right, bottom);
    }

    public void updateIndicatorBounds(TabLayout layout, View startTab, View endTab, float fraction, Drawable  indicator) {
        RectF startTabBounds = tabBounds(layout, startTab);
        RectF endTabBounds = tabBounds(layout, endTab);
        // Only left and right move, interpolated between the two tabs' bounds by fraction; top and
        // bottom keep the indicator's current values.
        int left = AnimationUtils.lerp(fraction, (int) startTabBounds.left, (int) endTabBounds.left);
        int top = indicator.getBounds().top;
        int right = AnimationUtils.lerp(fraction, (int) startTabBounds.right, (int) endTabBounds.right);
        int bottom = indicator.getBounds().bottom;
        indicator.setBounds(left, top, right, bottom);
    }

    @Override public Object then(Task task) {
        if (task.isSuccessful()) {
            return Tasks.forResult(null);
        }
        Throwable exception = task.getException();
        // On failure the result is an AuthException with code INTERNAL_ERROR; if the task has no
        // exception, an empty message is used. On success the result is a completed Task holding
        // null.
        String message = exception != null ? exception.getMessage() : "";
        return Tasks.forException(new AuthException("INTERNAL_ERROR", zzac.zzb(message)));
    }
}
