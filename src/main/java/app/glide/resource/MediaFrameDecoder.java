/*
 * Decodes a bitmap from a ByteBuffer (kind 0) or a ParcelFileDescriptor (any other kind). The
 * input is wrapped in an ImageSource and passed to the shared Downsampler, along with its parsers,
 * array pool and default callbacks. handles limits the descriptor path by device and file size,
 * while the buffer path accepts any input.
 */
package app.glide.resource;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import source.ImageSource;
import load.DecodeOptions;
import load.ResourceDecoder;
import engine.Resource;

import java.nio.ByteBuffer;

public final class MediaFrameDecoder implements ResourceDecoder {

    public final Downsampler helper;
    public final int kind;

    public MediaFrameDecoder(Downsampler helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public boolean handles(Object data, DecodeOptions options) {
        switch (kind) {
            case 0:
                ByteBuffer src = (ByteBuffer) data;
                return true;
            default:
                ParcelFileDescriptor src0 = (ParcelFileDescriptor) data;

                /*
                 * Files larger than 512 MB are not handled on HUAWEI and HONOR devices,
                 * and nothing is handled under Robolectric.
                 */
                String manufacturer = Build.MANUFACTURER;
                boolean isHuaweiOrHonor = "HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer);
                // The limit is 512 MiB, or 536,870,912 bytes. getStatSize returns -1 for a
                // descriptor that is not a regular file, so such descriptors pass this check.
                if (isHuaweiOrHonor && src0.getStatSize() > 512L * 1024L * 1024L) return false;

                return !"robolectric".equals(Build.FINGERPRINT);
        }
    }

    @Override
    public Resource decode(Object data, int outWidth, int outHeight, DecodeOptions options) {
        switch (kind) {
            case 0:
                ByteBuffer src = (ByteBuffer) data;
                // The buffer path passes the extra arguments 26 and false to ImageSource; the
                // descriptor path does not.
                return helper.decode(new ImageSource(src, helper.parsers, helper.arrayPool, 26, false),
                    outWidth, outHeight, options, Downsampler.DEFAULT_CALLBACKS
                );
            default:
                ParcelFileDescriptor src0 = (ParcelFileDescriptor) data;
                return helper.decode(new ImageSource(src0, helper.parsers, helper.arrayPool),
                        outWidth, outHeight, options, Downsampler.DEFAULT_CALLBACKS
                );
        }
    }
}
