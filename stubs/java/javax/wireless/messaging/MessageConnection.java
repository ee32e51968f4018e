/*
 * Stand-in for the phone's SMS API (WMA), which is outside code: only the members qySMS calls.
 * No device here opens an sms:// connection, so nothing ever gets one to send through.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    /**
     * WMA's newMessage returns Message, not TextMessage.
     */
    TextMessage newMessage(String type);

    void send(TextMessage message) throws IOException;
}
