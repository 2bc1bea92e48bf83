package app.scanner

/** A camera state callback: the scanner sink kinds that send torch (3) and zoom (4) events. */
typealias StateCallback = ScannerSink
