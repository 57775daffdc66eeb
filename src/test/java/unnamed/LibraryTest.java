/*
 * Checks helper classes built directly, one area per test: touch-driven auto-scrolling of a list,
 * emoji sequence matching over a hand-built trie, deletion that widens to AtomicSpans, combining
 * keyed context elements, a byte-array ordering, class-name and version helpers, and dispatch
 * through class a. The child helper builds trie nodes for the emoji test, attaching metadata only
 * to flagged nodes.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.firebase.components.OptionalProvider;
import com.google.firebase.components.a;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The library classes: autoscroll, emoji matching, deletion, keyed contexts, orderings, names and dispatch. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void aTouchNearTheBottomEdgeScrollsTheList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AutoScrollListView list = new AutoScrollListView(activity);
        String[] rows = new String[100];
        Arrays.fill(rows, "row");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        // The fixed 1000-pixel height gives the list a known bottom edge for the touch at height
        // minus 10.
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 1000));
        AutoScroller scroller = new AutoScroller(list);
        scroller.enabled = true;
        // The scroller is enabled by hand and attached as the touch listener, so the events
        // dispatched below reach it.
        list.setOnTouchListener(scroller);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());

        // With the choreographer paused, each idleFor runs at most one frame, so a scroll that
        // never stops cannot hang the test.
        ShadowChoreographer.setPaused(true);
        long now = SystemClock.uptimeMillis();
        // A touch 10 pixels above the bottom edge, within the bottom edge zone, starts scrolling
        // the list down.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, list.getHeight() - 10, 0));
        // 40 frames of 15 ms each, about 600 ms of simulated time.
        for (int frame = 0; frame < 40; frame++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
        int scrolled = list.getFirstVisiblePosition();
        assertTrue(scrolled > 0);

        // Lifting the finger ramps the speed down, then scrolling stops.
        now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, list.getHeight() - 10, 0));
        // 60 more frames give the slowdown time to finish; a false isActive means the scroller has
        // stopped.
        for (int frame = 0; frame < 60; frame++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
        assertFalse(scroller.isActive);
    }

    /** A node under parent; metadata has the emoji-presentation field only when flagged. */
    private static EmojiTrieNode child(EmojiTrieNode parent, int codePoint, Boolean flagged) {
        EmojiTrieNode node = new EmojiTrieNode();
        // A null flag leaves the node without metadata, like the first code point of a sequence.
        if (flagged != null) {
            ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort(0, (short) (flagged ? 8 : 6)).putShort(6, (short) 4);
            buffer.putInt(8, 8).put(12, (byte) 1);
            node.metadata = new EmojiMetadata(new EmojiMetadataTable(buffer, 8));
        }
        // Children are created on demand, so a node's first child also creates its SparseArray.
        if (parent.children == null) parent.children = new SparseArray<EmojiTrieNode>();
        parent.children.put(codePoint, node);
        return node;
    }

    @Test
    public void emojiSequencesEndInTheEmojiActionUnlessTextStyleIsAsked() {
        EmojiTrieNode root = new EmojiTrieNode();
        // A two-code-point sequence whose first node has no metadata and whose last node has
        // metadata without the presentation flag.
        EmojiTrieNode flag = child(child(root, 0x1F1EF, null), 0x1F1F5, false);
        child(root, 0x2764, true);
        EmojiProcessor processor = new EmojiProcessor(root);

        // In these assertions, 2 means the code point continues a trie path, and 3 means a code
        // point that continues no path ended a completed sequence.
        assertEquals(2, processor.process(0x1F1EF));
        assertEquals(2, processor.process(0x1F1F5));
        assertEquals(3, processor.process('x'));
        // The node of the completed sequence is left in pendingNode.
        assertSame(flag, processor.pendingNode);

        // A single flagged code point is an emoji, unless the text-style selector follows it.
        assertEquals(2, processor.process(0x2764));
        assertEquals(3, processor.process('x'));
        assertEquals(2, processor.process(0x2764));
        // 0xFE0E is the text presentation selector. After it the result is 1, and matching
        // restarts from the root.
        assertEquals(1, processor.process(0xFE0E));
        assertSame(root, processor.currentNode);
    }

    @Test
    public void deletionWidensToAWholeAtomicSpan() {
        // Counts begin and end calls to check that the deletion is wrapped in exactly one batch
        // edit.
        final int[] batch = {0, 0};
        EditConnection editor = new EditConnection() {
            public boolean beginBatchEdit() { batch[0]++; return true; }
            public boolean endBatchEdit() { batch[1]++; return true; }
        };
        SpannableStringBuilder text = new SpannableStringBuilder("hello world");
        text.setSpan(new AtomicSpan(), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cursor at 9 lies inside the span over "world", which covers 6 to 11.
        Selection.setSelection(text, 9);
        // The deletion next to the cursor reaches into the span, so the whole span from 6 to 11
        // goes, leaving "hello ".
        assertTrue(WebViewSupport.deleteSurroundingCharacters(editor, text, 1, 0, true));
        assertEquals("hello ", text.toString());
        assertEquals(1, batch[0]);
        assertEquals(1, batch[1]);

        // Without an AtomicSpan in range nothing is deleted.
        Selection.setSelection(text, 3);
        // Position 3 is in "hello", where no AtomicSpan lies, so the call returns false and the
        // text stays.
        assertFalse(WebViewSupport.deleteSurroundingCharacters(editor, text, 1, 1, false));
        assertEquals("hello ", text.toString());
    }

    @Test
    public void aNewElementReplacesItsKeyAndTheInterceptorStaysOutermost() {
        // Two anonymous subclasses give two distinct keys.
        ContextKey a = new ContextKey() {}, b = new ContextKey() {};
        ContextElement a1 = new ContextElement(a), a2 = new ContextElement(a), b1 = new ContextElement(b);
        ContextInterceptor interceptor = new ContextInterceptor();
        CombiningFunction plus = new CombiningFunction(1);
        Object context = EmptyContext.INSTANCE;
        // Each element is folded in with plus, starting from the empty context. a2 shares a1's
        // key, so it replaces a1.
        for (ContextElement element : new ContextElement[] {a1, interceptor, b1, a2})
            context = plus.invoke(context, element);

        ContextPair outer = (ContextPair) context;
        // The interceptor was added second but ends up as the outer pair's element, so combining
        // keeps it outermost.
        assertSame(interceptor, outer.element);
        assertSame(a2, outer.get(a));
        assertSame(b1, outer.get(b));
        // Removing a and then TYPE_ZERO leaves b1 alone, so TYPE_ZERO is the key the interceptor
        // is held under.
        assertSame(b1, outer.without(a).without(WebViewSupport.TYPE_ZERO));
        // Type 0 joins the string forms with a comma and a space.
        assertEquals("A, B", new CombiningFunction(0).invoke("A", new ContextElement(b) {
            public String toString() { return "B"; }
        }));
    }

    @Test
    public void byteArraysSortShorterFirstThenBySignedBytes() {
        byte[] longer = {0, 0, 0}, high = {1, 2}, low = {(byte) 0x80, 5};
        List<byte[]> arrays = Arrays.asList(longer, high, low);
        // Shorter arrays sort first, and equal lengths compare as signed bytes. 0x80 is -128, so
        // low comes before high.
        Collections.sort(arrays, new ReportComparator(2));
        assertEquals(Arrays.asList(low, high, longer), arrays);
        assertEquals(0, new ReportComparator(2).compare(new byte[] {1, 2}, new byte[] {1, 2}));
    }

    @Test
    public void simpleNamesAndVersionInfo() {
        assertEquals("C", ClassNames.simpleName("a.b.C"));
        assertEquals("C", ClassNames.simpleName("C"));
        // A trailing dot leaves an empty simple name.
        assertEquals("", ClassNames.simpleName("a.b."));
        assertEquals(VersionInfo.VERSION, new VersionInfo());
        assertEquals(0, VersionInfo.VERSION.compareTo(new VersionInfo()));
        assertEquals("2.1.0", VersionInfo.VERSION.toString());
    }

    @Test
    public void componentDispatchHandsOverAProviderAndDeliversAnEvent() {
        OptionalProvider<String> optional = new OptionalProvider<>();
        new a(0, optional, (Provider<String>) () -> "value").run();
        assertEquals("value", optional.get());

        List<Event<String>> received = new ArrayList<>();
        EventHandler<String> handler = received::add;
        Event<String> event = new Event<>(String.class, "payload");
        new a(2, new AbstractMap.SimpleEntry<>(handler, null), event).run();
        assertEquals(Collections.singletonList(event), received);
    }
}
