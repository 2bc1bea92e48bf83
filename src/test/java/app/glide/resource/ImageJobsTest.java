/*
 * Checks the image-loading pieces under Robolectric's native graphics: centre cropping, in-memory
 * media data sources, buffer and stream decoders, source and stream encoders, and the construction
 * of loaders and fetchers. Test images come from png, which splits a bitmap into a red half and a
 * blue half so that crops and scales can be checked by sampling pixels on either side of the edge.
 * Decoded bitmaps are wrapped in resources backed by a fresh BitmapPool. Fetched data is read
 * through fetch, which expects the callback to arrive before loadData returns.
 */
package app.glide.resource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;

import app.dispatch2.TypedDelegate;
import bundles.ContextBundle;
import bytepool.BufferPool;
import contexts.ContextHolder;
import engine.Resource;
import gif.GifDrawable;
import load.DecodeOptions;
import load.EncodeStrategy;
import loading.*;
import pool.BitmapPool;
import pool.PoolEntry;
import streams.StreamLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One options object is shared by every decode and encode call, and no test changes it.
     */
    private final DecodeOptions options = new DecodeOptions();

    // A PNG whose first half (left when wide, top when tall) is red and the rest blue.
    private static byte[] png(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Bitmap red = Bitmap.createBitmap(w > h ? w / 2 : w, w > h ? h : h / 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        new Canvas(b).drawBitmap(red, 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Resource resource(byte[] png) {
        // Each resource gets its own pool, so no bitmap is reused between calls.
        return BitmapResource.obtain(BitmapFactory.decodeByteArray(png, 0, png.length), new BitmapPool());
    }

    private static Bitmap bitmap(Resource r) {
        return (Bitmap) r.get();
    }

    private static byte[] fetch(DataFetcher<?> fetcher) throws IOException {
        Object[] got = new Object[1];
        fetcher.loadData(new DataFetcher.DataCallback<Object>() {
            @Override public void onDataReady(Object data) { got[0] = data; }
            @Override public void onLoadFailed(Exception e) { got[0] = e; }
        });
        // got[0] is read straight after loadData, so only fetchers that call back before returning
        // work here; cleanup runs once the stream has been read.
        byte[] bytes = ((InputStream) got[0]).readAllBytes();
        fetcher.cleanup();
        return bytes;
    }

    @Test public void g1CenterCrop() throws Exception {
        // Worked example: 400×200 into 100×100 scales by 0.5 to 200×100 and keeps columns 50 to
        // 150, so the red/blue edge at 200 (100 after scaling) ends up at x = 50.
        Bitmap out = bitmap(new CenterCrop().transform(context, resource(png(400, 200)), 100, 100));
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, out.getConfig());
        // The middle of the wide image is kept: its red/blue edge lands in the centre.
        assertEquals(Color.RED, out.getPixel(45, 50));
        assertEquals(Color.BLUE, out.getPixel(55, 50));
        assertEquals(new CenterCrop(), new CenterCrop());
        assertEquals(new CenterCrop().hashCode(), new CenterCrop().hashCode());
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        new CenterCrop().updateDiskCacheKey(digest);
        // The cache key written into the digest is exactly CenterCrop.idBytes.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(CenterCrop.idBytes), digest.digest());
    }

    @Test public void g1TransformRules() {
        CenterCrop crop = new CenterCrop();
        Resource wide = resource(png(400, 200));
        assertThrows(IllegalArgumentException.class, () -> crop.transform(context, wide, 0, 100));
        // A target equal to the bitmap's size returns the very same resource.
        assertSame(wide, crop.transform(context, wide, 400, 200));
        // Integer.MIN_VALUE keeps the original width of 400, so the scale max(400/400, 50/200) is
        // 1 and 50 of the 200 rows are kept.
        Bitmap own = bitmap(crop.transform(context, wide, Integer.MIN_VALUE, 50));
        assertEquals(400, own.getWidth());
        assertEquals(50, own.getHeight());
        Bitmap tall = bitmap(crop.transform(context, resource(png(200, 400)), 100, 100));
        // Tall images are cropped vertically, so the edge at y = 200 ends up at y = 50.
        assertEquals(Color.RED, tall.getPixel(50, 45));
        assertEquals(Color.BLUE, tall.getPixel(50, 55));
    }

    @Test public void g2InMemoryMediaSource() throws Exception {
        // Metadata and a track are registered under this data source, and the reads below expect
        // that setting the buffer as source reaches them.
        DataSource memory = DataSource.toDataSource("MediaDataSource");
        ShadowMediaMetadataRetriever.addMetadata(memory, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        ShadowMediaExtractor.addTrack(memory, MediaFormat.createVideoFormat("video/avc", 4, 4), new byte[] {1, 2});
        ByteBuffer data = ByteBuffer.wrap(png(4, 2));
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        new CompatHelper(0).setRetrieverSource(retriever, data);
        assertEquals("video/mp4", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));
        MediaExtractor extractor = new MediaExtractor();
        new CompatHelper(0).setExtractorSource(extractor, data);
        assertEquals(1, extractor.getTrackCount());
        BufferDataSource source = new BufferDataSource(data, 0);
        byte[] read = new byte[8];
        assertEquals(8, source.readAt(0, read, 0, 8));
        assertArrayEquals(Arrays.copyOf(data.array(), 8), read);
        // The size reported is the buffer's limit.
        assertEquals(data.limit(), source.getSize());
    }

    @Test public void g2ReadBounds() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[100]);
        // The limit, not the capacity, bounds the reads: 50 of the 100 bytes.
        buffer.limit(50);
        // One source wraps the limited buffer and the other a plain 50-byte array, and both must
        // behave the same.
        for (BufferDataSource s : new BufferDataSource[] {new BufferDataSource(buffer, 0), new BufferDataSource(new byte[50], 1)}) {
            assertEquals(50, s.getSize());
            // Reading at the end returns -1 rather than 0.
            assertEquals(-1, s.readAt(50, new byte[8], 0, 8));
            // Only 10 bytes remain after position 40, so a 32-byte request returns 10.
            assertEquals(10, s.readAt(40, new byte[32], 0, 32));
        }
    }

    @Test public void g3ImageDecoding() throws Exception {
        byte[] png = png(400, 200);
        // 400×200 into 100×100 gives 200×100: the shorter side meets the target and the aspect
        // ratio is kept.
        Bitmap fromBuffer = bitmap(new ImageDecoderWrapper(0).decode(ByteBuffer.wrap(png), 100, 100, options));
        assertEquals(200, fromBuffer.getWidth());
        assertEquals(100, fromBuffer.getHeight());
        assertEquals(Color.RED, fromBuffer.getPixel(10, 50));
        assertEquals(Color.BLUE, fromBuffer.getPixel(190, 50));
        ImageDecoderWrapper streams = new ImageDecoderWrapper(1);
        assertTrue(streams.handles(new ByteArrayInputStream(png), options));
        // Integer.MIN_VALUE for both sides keeps the original 400 width.
        assertEquals(400, bitmap(streams.decode(new ByteArrayInputStream(png), Integer.MIN_VALUE, Integer.MIN_VALUE, options)).getWidth());
        MediaFrameDecoder frames = new MediaFrameDecoder(new Downsampler(Collections.emptyList(), new BitmapPool(), new BufferPool()), 0);
        assertTrue(frames.handles(ByteBuffer.wrap(png), options));
        Bitmap sampled = bitmap(frames.decode(ByteBuffer.wrap(png), 100, 100, options));
        assertEquals(200, sampled.getWidth());
        assertEquals(100, sampled.getHeight());
        assertEquals(Color.RED, sampled.getPixel(10, 50));
        assertEquals(Color.BLUE, sampled.getPixel(190, 50));
    }

    @Test public void g3DescriptorRefused() throws Exception {
        File file = File.createTempFile("img", ".png");
        Files.write(file.toPath(), png(4, 2));
        // Closing the descriptor needs java.io opened to Robolectric, so it is left to the process end.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // A descriptor over a PNG file is not taken by this decoder.
        assertFalse(new MediaFrameDecoder(null, 1).handles(pfd, options));
    }

    @Test public void g4Encoding() throws Exception {
        ByteBuffer raw = ByteBuffer.wrap("GIF89a\1\0\1\0".getBytes("ISO-8859-1"));
        File gif = File.createTempFile("img", ".gif");
        ComponentHelper encoder = new ComponentHelper(0);
        Resource drawable = () -> new GifDrawable(raw);
        // The whole buffer is written, even once the decoder has read past its start.
        raw.position(3);
        assertTrue(encoder.encode(drawable, gif, options));
        assertArrayEquals(raw.array(), Files.readAllBytes(gif.toPath()));
        // The encoder leaves the buffer's position where it was before writing.
        assertEquals(3, raw.position());
        assertEquals(EncodeStrategy.SOURCE, encoder.getEncodeStrategy(options));
        byte[] png = png(400, 200);
        File copy = File.createTempFile("img", ".png");
        // The stream is copied to the file byte for byte.
        assertTrue(new TypedDelegate(new BufferPool(), 0).encodeStreamToFile(new ByteArrayInputStream(png), copy, options));
        assertArrayEquals(png, Files.readAllBytes(copy.toPath()));
    }

    @Test public void g4FailuresReturnFalse() throws Exception {
        // The parent is a plain file, so x cannot be created under it and the write fails.
        File missing = new File(File.createTempFile("img", "dir"), "x");
        Resource drawable = () -> new GifDrawable(ByteBuffer.wrap(new byte[4]));
        assertFalse(new ComponentHelper(0).encode(drawable, missing, options));
        BufferPool pool = new BufferPool();
        byte[] buffer = new byte[65536];
        // Puts a known buffer in the pool so the test can tell whether the encoder gives back the
        // buffer it borrowed.
        pool.recycle(buffer);
        InputStream failing = new InputStream() {
            @Override public int read() throws IOException { throw new IOException("broken"); }
        };
        assertFalse(new TypedDelegate(pool, 0).encodeStreamToFile(failing, File.createTempFile("img", ".bin"), options));
        // Even when the copy fails, the borrowed buffer goes back to the pool.
        assertSame(buffer, pool.obtain(byte[].class, 65536));
    }

    @Test public void g5LoadersAndFetchers() throws Exception {
        byte[] asset = context.getAssets().open("images/clock_font.png").readAllBytes();
        Loader assets = new TypedDelegate(context.getAssets(), 3).createLoader(new LoaderRegistry());
        assertArrayEquals(asset, fetch(assets.buildFetcher(Uri.parse("file:///android_asset/images/clock_font.png"))));
        // Kind 5 turns a resource id into a URI for the registry's Uri loader, kind 7 over a resolver.
        byte[] png = png(4, 2);
        // The resolver returns the PNG for the resource URI that is built from the drawable id.
        shadowOf(context.getContentResolver()).registerInputStream(
                Uri.parse("android.resource://android/drawable/ic_delete"), new ByteArrayInputStream(png));
        LoaderRegistry registry = new LoaderRegistry();
        registry.append(Uri.class, InputStream.class, new TypedDelegate(context.getContentResolver(), 7));
        Loader resources = new TypedDelegate(context.getResources(), 5).createLoader(registry);
        assertArrayEquals(png, fetch(resources.buildFetcher(android.R.drawable.ic_delete)));
        TypedDelegate cached = new TypedDelegate(4);
        // Both loaders use the delegate object itself as their cache.
        assertSame(cached.getDelegate(), ((CachedLoader) cached.createLoader(registry)).cache);
        TypedDelegate keyed = new TypedDelegate(11);
        assertSame(keyed.getDelegate(), ((StreamLoader) keyed.createLoader(registry)).cache);
        ContextBundle bundle = (ContextBundle) new TypedDelegate(new ContextHolder(context), 0).get();
        assertSame(context, bundle.context);
        assertEquals(System.currentTimeMillis(), bundle.wallClock.getTime(), 1000);
        // The monotonic clock matches elapsedRealtime exactly because Robolectric's clock does not
        // advance on its own.
        assertEquals(android.os.SystemClock.elapsedRealtime(), bundle.monotonicClock.getTime());
        TypedDelegate entries = new TypedDelegate(24);
        PoolEntry entry = new PoolEntry();
        entry.first = "model";
        entry.second = "key";
        // Recycling clears both fields and puts the entry at the head of the delegate's deque.
        entries.recycle(entry);
        assertSame(entry, ((ArrayDeque<?>) entries.getDelegate()).peek());
        assertNull(entry.first);
        assertNull(entry.second);
    }
}
