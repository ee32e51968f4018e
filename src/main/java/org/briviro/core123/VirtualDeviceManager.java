/*
 * Picks a virtual-device plugin from a property file chosen by screen resolution, creates it by
 * reflection, and attaches itself to the surface view as its key and touch listener. Incoming key,
 * touch, fling and trackball events then go to static listener lists, newest registration first,
 * until one listener returns true. Draw calls go to every registered layer in registration order.
 * The lists and the virtualDevice field are static and shared. loadVirtualDevice must run before
 * sensor listeners are added, because it creates the SensorManager, and setTargetVirtualDevice
 * only affects loads made after it.
 */
package org.briviro.core123;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.briviro.plugin.VirtualDevice;
import org.briviro.util.ResourceUtils;

/**
 * 虚拟设备类。 <br>
 * 这个类用于根据屏幕分辨率加载虚拟设备，并分发事件。
 * <p>
 * 对手势，传感器，屏幕 分开管理。监听器可以任意移除。
 */
public final class VirtualDeviceManager implements View.OnTouchListener,
        View.OnKeyListener {
    /** Log 的 tag */
    public static final String LOG_TAG = "VDManager";

    /** VD 的 引用 */
    public static VirtualDevice virtualDevice;

    /** 默认VD的类名 */
    public static String DEFAULTVD = "DefaultVirtualDevice";

    /** 单例 */
    private static final VirtualDeviceManager instance = new VirtualDeviceManager();

    /** 事件池 */
    private static final ArrayList<MotionEvent> MOTION_EVENTS = new ArrayList<MotionEvent>();

    /**
     * The listener lists are filled by prepending, so a dispatch loop meets the newest listener
     * first.
     */
    private static final ArrayList<VirtualDevice.KeyEventListener> keyEventListeners = new ArrayList<VirtualDevice.KeyEventListener>();

    private static final ArrayList<VirtualDevice.MotionEventListener> motionEventListeners = new ArrayList<VirtualDevice.MotionEventListener>();

    private static final ArrayList<VirtualDevice.TrackballEventListener> trackballEventListeners = new ArrayList<VirtualDevice.TrackballEventListener>();

    private static final ArrayList<VirtualDevice.SimpleGestureEventListener> simpleGestureEventListeners = new ArrayList<VirtualDevice.SimpleGestureEventListener>();

    /**
     * Layers are appended, unlike the listeners, so they draw in registration order and later
     * layers paint over earlier ones.
     */
    private static final ArrayList<VirtualDevice.Layer> layers = new ArrayList<VirtualDevice.Layer>();

    /** 简单手势监听器 */
    private SimpleGestureListener simpleGestureDetector;

    /** 手势识别器 */
    private GestureDetector gestureDetector;

    /** 传感器管理器 */
    private SensorManager sensorManager;

    /** 当前的View */
    private View currentView;

    /**
     * <li>加载虚拟设备类。
     * <p>
     * 将 org.briviro.plugin.vd 中的类实例化作为虚拟设备类。根据屏幕分辨率找到指定 property 文件。
     * 
     * @param activity
     *            传入 VM 组件的 Activity
     */
    public static VirtualDevice loadVirtualDevice(Activity activity) {
		/*
		 * 加载设备配置文件。
		 */
        Properties deviceProps = new Properties();

        // Returns 0 when the resolution is not one of the listed sizes or no matching raw resource
        // is found.
        final int targetVirtualDeviceID =
                detectVirtualDeviceResolution(activity);
        if (activity != null) {
            // With no matching file the properties stay empty, which leads initVirtualDevice to
            // create the default class.
            if (targetVirtualDeviceID != 0) {
                try {
                    final InputStream is = activity.getResources()
                            .openRawResource(targetVirtualDeviceID);
                    if (is == null)
                        throw new IOException();
                    deviceProps.load(is);
                    is.close();

                    Log.d(LOG_TAG,
                        "The virtual device property file "
                                + activity.getString(targetVirtualDeviceID)
                                + " loaded.");
                } catch (IOException e) {
                    Log.w(LOG_TAG,
                        "The virtual device property file "
                                + activity.getString(targetVirtualDeviceID)
                                + " is not valid.");
                }
            }
        } else
            Log.w(LOG_TAG, "Activity is null.");

        // Runs whether or not a file was loaded; on failure virtualDevice keeps whatever value it
        // had before.
        initVirtualDevice(activity, deviceProps);

        // When this view is null nothing is bound and sensorManager stays null, so later sensor
        // registration calls would throw.
        instance.currentView =
                DeviceManager.device.getSurfaceUpdater().getSurfaceView();

        if (instance.currentView != null) {
            // 注册 KeyEventListener。将KeyEvent交给VirtualDeviceManager处理。
            instance.currentView.setOnKeyListener(instance);
            Log.d(LOG_TAG, "OnKeyListener is binded .");
            // 注册 OnTouchListener。
            instance.currentView.setOnTouchListener(instance);
            Log.d(LOG_TAG, "OnTouchListener is binded .");
            // 初始化手势识别器
            instance.simpleGestureDetector = new SimpleGestureListener();
            instance.gestureDetector =
                    new GestureDetector(activity, instance.simpleGestureDetector);
            Log.d(LOG_TAG, "GestureDetector is binded .");
            // 初始化传感器管理器
            instance.sensorManager =
                    (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        }
        // May be null if no device has ever been created successfully.
        return virtualDevice;
    }

    /**
     * <li>初始化虚拟设备
     * 
     */
    @SuppressWarnings("deprecation")
    private static final void initVirtualDevice(Activity activity,
            Properties properties) {
        try {
            // The class name from the file is resolved inside the org.briviro.plugin.vd package.
            // Any load failure is only logged and leaves virtualDevice as it was.
            if (!properties.isEmpty()
                    && properties.containsKey("virtualdevice.class")) {
                final String virtualdeviceclass =
                        properties.getProperty("virtualdevice.class");
                // forName is the static Class method; the plugin must have a public no-argument
                // constructor for newInstance to succeed.
                virtualDevice = (VirtualDevice) VirtualDevice.class.forName(
                    "org.briviro.plugin.vd." + virtualdeviceclass)
                        .newInstance();
                Log.i(LOG_TAG, "VirtualDevice " + virtualdeviceclass
                        + " created.");
            } else {
                virtualDevice = (VirtualDevice) VirtualDevice.class.forName(
                    "org.briviro.plugin.vd." + DEFAULTVD).newInstance();
                Log.i(LOG_TAG, "Default VirtualDevice created.");
            }
            // The device receives the same properties, which are empty when the default class was
            // chosen because no file was found.
            virtualDevice.onCreate(properties);
            Log.i(LOG_TAG, "VirtualDevice initilized complete .");

        } catch (Resources.NotFoundException e) {
            Log.w(LOG_TAG, e.toString());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Log.w(LOG_TAG, e.toString());
            e.printStackTrace();
        } catch (InstantiationException e) {
            Log.w(LOG_TAG, e.toString());
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            Log.w(LOG_TAG, e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.w(LOG_TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * <li>通过屏幕分辨率（不分横竖屏），侦测到正确的虚拟设备。
     * <p>
     * 
     * @return 目标属性文件 Raw.id
     */
    private static int detectVirtualDeviceResolution(Activity activity) {
        final Display display =
                activity.getWindowManager().getDefaultDisplay();
        String propResolution = null;
        int resolutionId = 0;

        // 获得宽度与高度，宽度取短边，高度取长边
        final int widthPx_t = display.getWidth();
        final int heightPx_t = display.getHeight();
        // Orientation does not matter: a landscape 800x480 display becomes 480 by 800 and selects
        // device_wvga.
        final int widthPx = Math.min(widthPx_t, heightPx_t);
        final int heightPx = Math.max(widthPx_t, heightPx_t);
        Log.i(LOG_TAG, "Screen full width is " + widthPx + "px and height is "
                + heightPx + "px.");

		/*
		 * 这里只列出了几个设备的分辨率。
		 * 该函数获得的是欲获得的属性文件的Raw.id
		 */
        if (widthPx == 480 && heightPx == 854) {
            /* FWVGA */
            propResolution = "device_fwvga";
        } else if (widthPx == 480 && heightPx == 800) {
            /* WVGA */
            propResolution = "device_wvga";
        } else if (widthPx == 360 && heightPx == 640) {
            /* nHD */
            propResolution = "device_nhd";
        } else if (widthPx == 320 && heightPx == 480) {
            /* HVGA */
            propResolution = "device_hvga";
        } else if (widthPx == 240 && heightPx == 320) {
            /* QVGA */
            propResolution = "device_qvga";
        } else if (widthPx == 480 && heightPx == 640) {
            /* VGA */
            propResolution = "device_vga";
        }

        // Resolutions not listed leave the id at 0, and a missing resource is logged and also
        // gives 0.
        if (propResolution != null) {
            try {
                resolutionId = ResourceUtils.getRawId(propResolution);
            } catch (IOException e) {
                Log.w(LOG_TAG, propResolution + " doesn't exist.");
            }
        }
        return resolutionId;
    }

    /**
     * <li>设定虚拟设备
     */
    public static void setTargetVirtualDevice(String targetVirtualDevice) {
        // This replaces the fallback class name used when no property file names one; it has to be
        // called before loadVirtualDevice.
        VirtualDeviceManager.DEFAULTVD = targetVirtualDevice;
    }

    /**
     * <li>将 Touch 事件发送给多个OnTouch的监听器
     * 
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The gesture detector sees every event first, so flings are still detected when a motion
        // listener consumes the event.
        final boolean gestureHandled = gestureDetector != null
                && gestureDetector.onTouchEvent(event);
        if (!motionEventListeners.isEmpty()) {
            // Motion listeners, unlike the other dispatchers, run even when virtualDevice is null.
            for (VirtualDevice.MotionEventListener listener : motionEventListeners) {
                if (listener.onTouch(event)) {
                    return true;
                }
            }
        }
        // With no listener consuming the event, the result is whatever the gesture detector
        // reported.
        return gestureHandled;
    }

    /**
     * <li>将简单手势事件发送给多个OnFling的监听器
     */
    private static final class SimpleGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        /**
         * Only flings are forwarded; the other gesture callbacks keep the default behaviour of
         * SimpleOnGestureListener.
         */
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            if (!simpleGestureEventListeners.isEmpty()
                    && virtualDevice != null) {
                for (VirtualDevice.SimpleGestureEventListener listener : simpleGestureEventListeners) {
                    if (listener
                            .onFling(e1, e2, velocityX, velocityY)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * <li>将 Key 事件发送给多个OnKey的监听器
     * <p>
     * 以从前到后的方式走遍注册了的监听器，直到一个返回true的监听器出现。
     * <p>
     * 当有多个监听器时，监听器最后一次被注册就会最先遭遇keyEvent。
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key events are ignored when no device has been created.
        if (!keyEventListeners.isEmpty() && virtualDevice != null) {
            for (VirtualDevice.KeyEventListener listener : keyEventListeners) {
                if (listener.onKey(event)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * <li>将 TrackballEvent 事件发送给多个OnTrackball的监听器
     * 
     */
    @SuppressWarnings("deprecation")
    public static boolean onTrackballEvent(MotionEvent event) {
        // This dispatcher is static and is not bound to the view here, so it only runs when
        // another class calls it.
        if (!trackballEventListeners.isEmpty() && virtualDevice != null) {
            for (VirtualDevice.TrackballEventListener listener : trackballEventListeners) {
                if (listener.onTrackballEvent(event)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * <li>将 Draw 事件发送给多个OnDraw的监听器
     * 
     */
    public static void onDraw(Canvas canvas, Rect viewport) {

        // Every layer draws on every call; there is no early stop as in the event dispatchers.
        if (!layers.isEmpty() && virtualDevice != null) {
            for (VirtualDevice.Layer layer : layers) {
                layer.onDraw(canvas, viewport);
            }
        }
    }

    /**
     * <li>注册监听器
     * 
     * <p>
     * 监听器被放置于链表中。
     * 
     */
    public static final void addKeyEventListener(
            VirtualDevice.KeyEventListener keyEventListener) {
        // Duplicates are not checked, so adding the same listener twice makes it receive each
        // event twice.
        keyEventListeners.add(0, keyEventListener);
    }

    public static final void removeKeyEventListener(
            VirtualDevice.KeyEventListener keyEventListener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice needs
        // two removals.
        keyEventListeners.remove(keyEventListener);
    }

    public static final void addMotionEventListener(
            VirtualDevice.MotionEventListener motionEventListener) {
        motionEventListeners.add(0, motionEventListener);
    }

    public static final void removeMotionEventListener(
            VirtualDevice.MotionEventListener motionEventListener) {
        motionEventListeners.remove(motionEventListener);
    }

    public static final void addTrackballEventListener(
            VirtualDevice.TrackballEventListener trackballEventListener) {
        trackballEventListeners.add(0, trackballEventListener);
    }

    public static final void removeTrackballEventListener(
            VirtualDevice.TrackballEventListener trackballEventListener) {
        trackballEventListeners.remove(trackballEventListener);
    }

    public static final void addSensorChangeEventListener(
            VirtualDevice.SensorChangeEventListener sensorEventListener) {
        // The listener is registered for the default accelerometer at game rate; this needs
        // sensorManager, which loadVirtualDevice sets only when a surface view was found.
        instance.sensorManager.registerListener(sensorEventListener,
            instance.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_GAME);
    }

    public static final void removeSensorChangeEventListener(
            VirtualDevice.SensorChangeEventListener sensorEventListener) {
        // Sensor listeners are held by SensorManager, not in a list here, so recycle does not
        // remove them and this call is needed.
        instance.sensorManager.unregisterListener(sensorEventListener);
    }

    public static final void addSimpleGestureEventListener(
            VirtualDevice.SimpleGestureEventListener simpleGestureEventListener) {
        simpleGestureEventListeners.add(0, simpleGestureEventListener);
    }

    public static final void removeSimpleGestureEventListener(
            VirtualDevice.SimpleGestureEventListener simpleGestureEventListener) {
        simpleGestureEventListeners.remove(simpleGestureEventListener);
    }

    public static final void addLayer(VirtualDevice.Layer layer) {
        // The same layer can be added more than once and would then draw more than once.
        layers.add(layer);
    }

    public static final void removeLayer(VirtualDevice.Layer layer) {
        layers.remove(layer);
    }

    /**
     * <li>重制管理资源
     * <p>
     * 清除所有缓存的注册的监听器等。
     */
    public static final void recycle() {
        // Only the lists are cleared; virtualDevice, the view bindings and sensor registrations
        // are left as they are.
        layers.clear();
        simpleGestureEventListeners.clear();
        motionEventListeners.clear();
        trackballEventListeners.clear();
        keyEventListeners.clear();
        Log.i(LOG_TAG, "VD Manager is recycled.");
    }
}
