/*
 * Decodes images with android.graphics.ImageDecoder, available from API level 28: the input
 * becomes an ImageDecoder.Source, which is passed to a SourceDecoder. Kind 0 takes a ByteBuffer,
 * and any other kind takes an InputStream.
 */
package app.glide.resource;

import android.graphics.ImageDecoder;

import load.DecodeOptions;
import load.ResourceDecoder;
import engine.Resource;
import util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderWrapper implements ResourceDecoder {
	public final int kind;
	public final SourceDecoder decoder;

	public ImageDecoderWrapper(int kind) {
		// Both kinds build the same SourceDecoder; kind changes only how the input is handled.
		this.kind = kind;
		switch (kind) {
			case 0:
				decoder = new SourceDecoder();
				break;
			default:
				decoder = new SourceDecoder();
		}
	}

	@Override
	public boolean handles(Object data, DecodeOptions options) {
		// Accepts any input; the casts throw ClassCastException only when data is not the type
		// that kind expects.
		switch (kind) {
			case 0: {
				ByteBuffer src = (ByteBuffer) data;
				break;
			}
			default: {
				InputStream src = (InputStream) data;
			}
		}
		return true;
	}

	@Override
	public Resource decode(Object data, int width, int height, DecodeOptions options) throws IOException {
		ImageDecoder.Source source;
		switch (kind) {
			case 0: {
				ByteBuffer src = (ByteBuffer) data;
				source = ImageDecoder.createSource(src);
				return this.decoder.decode(source, width, height, options);
			}
			default: {
				InputStream src = (InputStream) data;
				source = ImageDecoder.createSource(ByteBufferUtil.fromStream(src));
				return this.decoder.decode(source, width, height, options);
			}
		}
	}
}
