// Stand-in for a cancellation signal: a CompatHelper constructor takes it and ignores it.
package signal;

public class CancelSignal {
}
