/*
 * Stand-in for the phone's SMS API (WMA), which is outside code: only the members qySMS calls.
 */
package javax.wireless.messaging;

/**
 * In WMA this extends Message.
 */
public interface TextMessage {

    void setAddress(String address);

    void setPayloadText(String text);
}
