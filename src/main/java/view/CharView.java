package view;

import java.net.Socket;

/**
 * Stand-in for the client's character view of a server session: it holds only the session's
 * socket, so that Globals can tell whether a session is connected.
 */
public class CharView {

	/**
	 * The view of the open server session, null while there is none.
	 */
	public static CharView currentView;

	private Socket socket;

	public CharView(Socket socket) {
		this.socket = socket;
	}

	/**
	 * True while the session's connection is open.
	 */
	public boolean isConnected() {
		return (socket != null) && socket.isConnected() && !socket.isClosed();
	}
}
