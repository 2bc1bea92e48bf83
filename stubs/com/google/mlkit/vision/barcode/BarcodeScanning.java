// Stand-in for ML Kit's BarcodeScanning: hands out scanner clients.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    public static BarcodeScanner getClient() { return new BarcodeScanner(); }
}
