/*
 * Drives TextInputPlugin and its helpers under Robolectric, mostly through TypedDelegate. It
 * checks autofill attachment, the mapping of a transform matrix to view bounds, editing-state
 * updates, focus changes, atomic-span deletion and key-event replies. The two shadows keep static
 * logs of input restarts and autofill values, so setUp clears them before every test and the
 * assertions read them after the calls. A key that the plugin's reply path leaves unhandled
 * reaches the view's key listener again and lands in redispatched, which is how the key tests see
 * the outcome.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.text.Selection;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAutofillManager;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.ListenerAdapter;
import app.glide.resource.CompatHelper;
import app.glide.resource.ComponentHelper;
import auth.bridge.CameraPermissionHandler;
import authplugin.ChannelCallback;
import input.BatchEditConnection;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.editing.i_2;
import keyboard.KeyEventAggregator;
import keyboard.KeyboardManager;
import plugins.KeyEventReply;
import spans.AtomicSpan;
import text.SpannedText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", shadows = {TextInputJobsTest.Imm.class, TextInputJobsTest.Afm.class})
public class TextInputJobsTest {
    // The input method and autofill service record what reaches them.
    @Implements(InputMethodManager.class)
    public static class Imm extends ShadowInputMethodManager {
        /**
         * Static, so the shadow instance Robolectric creates and the test share one count; setUp
         * zeroes it because otherwise it would carry over between tests.
         */
        static int restarts;

        @Implementation
        protected void restartInput(View view) { restarts++; }
    }

    @Implements(AutofillManager.class)
    public static class Afm extends ShadowAutofillManager {
        /**
         * Each entry is the autofill id and the text joined by '=', in the order the notifications
         * arrive.
         */
        static final List<String> values = new ArrayList<>();

        @Implementation
        protected void notifyValueChanged(View view, int id, AutofillValue value) {
            values.add(id + "=" + value.getTextValue());
        }
    }

    private View view;
    private TextInputPlugin plugin;
    private TypedDelegate input;
    private final List<KeyEvent> redispatched = new ArrayList<>();

    @Before
    public void setUp() {
        Imm.restarts = 0;
        Afm.values.clear();
        view = new View(RuntimeEnvironment.getApplication());
        view.setFocusableInTouchMode(true);
        // The listener returns add's result, true, so the view treats every redispatched key as
        // consumed.
        view.setOnKeyListener((v, code, event) -> redispatched.add(event));
        plugin = new TextInputPlugin(view);
        input = new TypedDelegate(plugin, 0);
    }

    // Builds a node with its selection running from 0 to the text's length; t1 expects the id
    // reported for it to be key.hashCode().
    private static AutofillNode node(String key, String text, AutofillNode[] fields) {
        return new AutofillNode(new AbstractMap.SimpleEntry<>(key, new AutofillText(text, 0, text.length())), fields);
    }

    // Wraps the handler's onKeyEventHandled as a KeyEventReply inside the channel and adapter
    // types, so a messenger reply or a direct reply call reaches the handler.
    private static ListenerAdapter replyTo(CameraPermissionHandler callback) {
        return new ListenerAdapter(new ChannelCallback((KeyEventReply) callback::onKeyEventHandled, 0), 0);
    }

    @Test
    public void t1AttachAutofill() {
        AutofillNode name = node("name", "Ann", null), mail = node("mail", "a@b", null);
        // The third field has no autofill data and is expected to be skipped, so only two values
        // are reported and only two entries are stored.
        input.attachAutofill(7, new AutofillNode(name.autofill, new AutofillNode[] {name, mail, new AutofillNode(null, null)}));
        assertEquals(Arrays.asList("name".hashCode() + "=Ann", "mail".hashCode() + "=a@b"), Afm.values);
        assertSame(mail, plugin.g.get("mail".hashCode()));
        assertEquals(2, plugin.g.size());
        assertEquals(i_2.FRAMEWORK_CLIENT, plugin.e.type);
        assertEquals(7, plugin.e.id);
        // The editing text comes from the parent's own autofill, which is name's "Ann".
        assertEquals("Ann", plugin.h.toString());
        // Without fields the configuration is stored under its own key.
        input.attachAutofill(8, name);
        assertSame(name, plugin.g.get("name".hashCode()));
        assertEquals(1, plugin.g.size());
    }

    @Test
    public void t2UpdateViewBounds() {
        double[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.3, 20.2, 0, 1};
        // Worked example: the column-major matrix translates by (10.3, 20.2), so corners (0,0) and
        // (5,5) become (10.3, 20.2) and (15.3, 25.2). The xhdpi density doubles them to (20.6,
        // 40.4) and (30.6, 50.4), and rounding the minimum down and the maximum up gives (20, 40,
        // 31, 51).
        input.updateViewBounds(5, 5, m);
        assertEquals(new Rect(20, 40, 31, 51), plugin.m);
        // Perspective: w grows with y, so the far corners come closer.
        m = new double[] {1, 0, 0, 0, 0, 1, 0, 0.5, 0, 0, 1, 0, 0.3, 0, 0, 1};
        // Traced: x' = x + 0.3 and w = 1 + 0.5y, so corner (0,3) becomes (0.3, 3) / 2.5 = (0.12,
        // 1.2). The extremes 0.12, 0, 3.3 and 1.2, doubled and rounded outward, give (0, 0, 7, 3).
        input.updateViewBounds(3, 3, m);
        assertEquals(new Rect(0, 0, 7, 3), plugin.m);
    }

    @Test
    public void t3UpdateEditingState() {
        // Attaching first gives the update an autofill id to report under, the hash of "name".
        input.attachAutofill(1, node("name", "", null));
        input.updateEditingState(new AutofillText("abc", 0, 3));
        assertEquals(1, Imm.restarts);
        assertEquals("abc", plugin.h.toString());
        assertEquals(3, Selection.getSelectionEnd(plugin.h));
        assertEquals("name".hashCode() + "=abc", Afm.values.get(Afm.values.size() - 1));
        // The same characters in another range do not restart; a changed one restarts once.
        input.updateEditingState(new AutofillText("zabc", 1, 4));
        assertEquals(1, Imm.restarts);
        input.updateEditingState(new AutofillText("zabd", 1, 4));
        // The repeat carries identical text and selection, so the count stays at two.
        input.updateEditingState(new AutofillText("zabd", 1, 4));
        assertEquals(2, Imm.restarts);
    }

    @Test
    public void t3SetFocusState() {
        // Set beforehand to show that gaining focus clears it.
        plugin.i = true;
        input.setFocusState(5, true);
        assertTrue(view.isFocused());
        assertEquals(1, Imm.restarts);
        assertEquals(i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW, plugin.e.type);
        assertFalse(plugin.i);
        // A live connection that losing focus is expected to drop without another restart.
        plugin.j = new BaseInputConnection(view, false);
        input.setFocusState(5, false);
        assertEquals(i_2.PHYSICAL_DISPLAY_PLATFORM_VIEW, plugin.e.type);
        assertEquals(5, plugin.e.id);
        assertNull(plugin.j);
        assertEquals(1, Imm.restarts);
    }

    @Test
    public void t4DeleteSurroundingSpans() {
        // The caret sits at 4, just after the two characters that the atomic span below covers.
        ListenableEditingState text = new ListenableEditingState(new AutofillText("ab:)cd", 4, 4), view);
        text.setSpan(new AtomicSpan(), 2, 4, 0);
        int[] changes = {0};
        text.a(state -> changes[0]++);
        // Asking to delete one character before the caret removes the whole two-character span,
        // and the counter above shows this happens in a single change.
        assertTrue(ComponentHelper.deleteSurroundingSpans(new BatchEditConnection(text), text, 1, 0, false));
        assertEquals("abcd", text.toString());
        assertEquals(1, changes[0]);
    }

    @Test
    public void t4RefusedDeletes() {
        ListenableEditingState text = new ListenableEditingState(new AutofillText("ab\uD83D:cd", 1, 3), view);
        text.setSpan(new AtomicSpan(), 2, 4, 0);
        BatchEditConnection connection = new BatchEditConnection(text);
        // With a non-empty selection from 1 to 3 the delete is refused.
        assertFalse(ComponentHelper.deleteSurroundingSpans(connection, text, 1, 1, false));
        // An unpaired surrogate before the cursor.
        Selection.setSelection(text, 3);
        assertFalse(ComponentHelper.deleteSurroundingSpans(connection, text, 1, 0, true));
        // No span in reach.
        Selection.setSelection(text, 1);
        // The span starts at 2, so one character before a caret at 1 does not reach it.
        assertFalse(ComponentHelper.deleteSurroundingSpans(connection, text, 1, 0, false));
        assertEquals("ab\uD83D:cd", text.toString());
    }

    @Test
    public void t5KeyEventReply() throws Exception {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        CameraPermissionHandler callback = new CameraPermissionHandler(new KeyEventAggregator(new KeyboardManager(view), event, 1));
        JSONObject answer = new JSONObject().put("handled", false);
        DartMessenger messenger = new DartMessenger();
        messenger.setMessageHandler("flutter/keyevent", (message, reply) -> reply.reply(answer));
        messenger.send("flutter/keyevent", event, replyTo(callback));
        assertEquals(Arrays.asList(event), redispatched);
    }

    @Test
    public void t5UnreadableRepliesAndSecondCall() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B);
        KeyEventAggregator aggregator = new KeyEventAggregator(new KeyboardManager(view), event, 2);
        CameraPermissionHandler first = new CameraPermissionHandler(aggregator);
        // A null reply still counts as one answer, taking pending replies from 2 to 1 and leaving
        // handled false.
        replyTo(first).reply(null);
        // A second call on the same handler is logged under the tag "Errors" and ignored, so the
        // true it carries is never recorded.
        first.onKeyEventHandled(true);
        assertEquals(1, aggregator.pendingReplies);
        assertFalse(aggregator.handled);
        assertTrue(ShadowLog.getLogsForTag("Errors").get(0).msg.contains("exactly once"));
        // An empty JSON object has no handled flag; as the last expected reply it settles the key
        // as unhandled, and the key is redispatched.
        replyTo(new CameraPermissionHandler(aggregator)).reply(new JSONObject());
        assertEquals(Arrays.asList(event), redispatched);
    }

    @Test
    public void t6SmallHelpers() {
        assertTrue(TypedDelegate.isDtmfKey('7') && TypedDelegate.isDtmfKey('*') && TypedDelegate.isDtmfKey('#'));
        assertFalse(TypedDelegate.isDtmfKey('A'));
        assertTrue(new CompatHelper(0).isSpannableText(new SpannedText()));
        assertFalse(new CompatHelper(0).isSpannableText(new SpannableString("x")));
        ByteBuffer message = ByteBuffer.wrap("isolate-1".getBytes());
        int[] replies = {0};
        // The handler consumes the whole message, leaving nothing remaining, and never replies.
        new ComponentHelper(0).onMessage(message, reply -> replies[0]++);
        assertEquals(0, message.remaining());
        assertEquals(0, replies[0]);
    }
}
