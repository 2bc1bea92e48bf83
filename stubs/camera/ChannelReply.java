// Stand-in for a pigeon reply handler: reads a Flutter API reply ([result], or [code, message,
// details] for an error; anything else means no handler answered) into a ReplyAdapter.
package camera;

import java.util.List;

import support.ReplyAdapter;

public final class ChannelReply implements r.BinaryMessenger.Reply {
    public final ReplyAdapter result;
    public final String channelName;

    public ChannelReply(int kind, ReplyAdapter result, String channelName) {
        this.result = result;
        this.channelName = channelName;
    }

    @Override
    public void reply(Object reply) {
        if (!(reply instanceof List)) {
            result.error("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
            return;
        }
        List<?> list = (List<?>) reply;
        if (list.size() > 1) {
            result.error((String) list.get(0), (String) list.get(1), list.get(2));
        } else {
            result.success(list.get(0));
        }
    }
}
