package org.briviro.core123;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.briviro.plugin.Device;
import org.briviro.util.ResourceUtils;

public final class DeviceManager
{

	public static final String MIDP = "MIDPDevice";

	public static final String LOG_TAG = "DeviceManager";

	public static Device device;

	private static String targetDevice;

	/**
	 * Creates the device plugin by reflection from the class named org.briviro.plugin.device
	 * plus the target name, which is MIDPDevice when none was set. Reflection failures are only
	 * logged, so the device field keeps its previous value, or MIDPDevice is loaded when there is none.
	 */
	public static final Device loadDevice( Activity activity )
	{
		if ( targetDevice == null )
			targetDevice = MIDP;

		try
		{
			device = (Device) Class.forName( "org.briviro.plugin.device." + targetDevice )
					.newInstance();
		}
		catch ( IllegalAccessException e )
		{
			Log.w( LOG_TAG, e.toString() );
			e.printStackTrace();
		}
		catch ( InstantiationException e )
		{
			Log.w( LOG_TAG, e.toString() );
			e.printStackTrace();
		}
		catch ( ClassNotFoundException e )
		{
			Log.w( LOG_TAG, e.toString() );
			e.printStackTrace();
		}
		if ( device == null && !MIDP.equals( targetDevice ) )
		{
			String requested = targetDevice;
			targetDevice = MIDP;
			try
			{
				return loadDevice( activity );
			}
			finally
			{
				targetDevice = requested;
			}
		}
		Properties device_properties = new Properties();

		// If reading the "device" raw resource fails, the properties may be empty or partly loaded
		// and are still passed to onCreate.
		try
		{
			InputStream is = activity.getResources().openRawResource(
					ResourceUtils.getRawId( "device" ) );
			device_properties.load( is );
		}
		catch ( IOException e )
		{
			Log.w( LOG_TAG, e.toString() );
			e.printStackTrace();
		}

		device.onCreate( device_properties );
		return device;
	}

	/**
	 * This only takes effect on the next loadDevice call, and null falls back to MIDP.
	 */
	public static final void setTargetDevice( String targetDevice )
	{
		DeviceManager.targetDevice = targetDevice;
	}
}
