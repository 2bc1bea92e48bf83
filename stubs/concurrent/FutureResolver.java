// Stand-in for the resolver of a callback-to-future adapter: given the completer, returns a label.
package concurrent;

public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer) throws Exception;
}
