/*
 * Callback through which a received SMS message is handed to an implementer.
 */
package org.briviro.plugin.gcf.util;

import android.telephony.gsm.SmsMessage;

public interface SMSRecvListener{
	public void recv(SmsMessage message);
}
