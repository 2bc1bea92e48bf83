package app.callback;

/**
 * The reply to a message sent on a channel: the messenger's reply under the name the callback uses.
 */
public interface MessageReplyAlias extends r.BinaryMessenger.Reply {}
