// Stand-in for CameraX's use case config entry whose stream use case (c.a()) a session needs.
package l0;

public final class k2_2 {
    public static final class StreamUseCase {
        private final long value;

        StreamUseCase(long value) { this.value = value; }

        public Long a() { return value; }
    }

    public final StreamUseCase c;

    public k2_2(long streamUseCase) { c = new StreamUseCase(streamUseCase); }
}
