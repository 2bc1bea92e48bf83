package app.preview;

import android.util.Size;
import android.view.Surface;

import app.scanner.ScannerController;
import f0.n1;
import io.flutter.view.TextureRegistry;

/**
 * Gives the preview the Flutter texture's surface, sized to the requested resolution. A producer
 * the controller no longer holds (the scanner stopped or restarted) gives no surface.
 */
public final class PreviewSurfaceProvider implements n1.SurfaceProvider {
  public final ScannerController controller;
  public final TextureRegistry.SurfaceProducer producer;

  public PreviewSurfaceProvider(ScannerController controller, TextureRegistry.SurfaceProducer producer) {
    this.controller = controller;
    this.producer = producer;
  }

  @Override
  public Surface onSurfaceRequested(Size resolution) {
    if (controller.surfaceProducer != producer) return null;
    producer.setSize(resolution.getWidth(), resolution.getHeight());
    return producer.getSurface();
  }
}
