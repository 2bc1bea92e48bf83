// Stand-in for Flutter's BinaryMessenger as the scanner plugin's registrar hands it on.
package channel;

public interface Messenger extends r.BinaryMessenger {}
