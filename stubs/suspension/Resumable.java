// Stand-in for the caller's continuation, handed through to the collector.
package suspension;

public interface Resumable {
}
