// Stand-in for emoji2's EmojiSpan: marks text that is deleted whole, never in part.
package spans;

public class AtomicSpan {}
