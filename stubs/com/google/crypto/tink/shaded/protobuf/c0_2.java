// Stand-in for a shrunk interface of Tink's shaded protobuf; no member of it is called.
package com.google.crypto.tink.shaded.protobuf;

public interface c0_2 {}
