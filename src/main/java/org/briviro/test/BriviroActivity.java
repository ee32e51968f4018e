/*
 * Hosts a MIDlet-running core inside one Android activity and acts as its bridge to the platform.
 * onCreate binds the activity to the JavaApplicationManager and sets up the window. It then loads
 * features, the device and the virtual device in turn, fires FeatureManager events 0 and 1 between
 * those loads, and asks for the launcher when no MIDlet is current. Lifecycle and window attach or
 * detach callbacks are forwarded to the manager as resume and pause notices. The core calls back
 * through the proxy methods to swap views, show dialogs, open URLs and reach system services, and
 * the back key leads to an exit dialog whose confirm button ends everything through safeExit.
 */
package org.briviro.test;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.rms.RecordStore;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.FeatureManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.OptionMenuManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.device.MIDPDevice;
import org.briviro.util.AndroidActivityProxy;
import org.briviro.util.PlatformRequestListener;

public class BriviroActivity extends Activity implements
		PlatformRequestListener, AndroidActivityProxy {

	public static final String LOG_TAG = "Briviro";

	/**
	 * Assigned at the start of onCreate and used by the static helpers, the dialogs and the
	 * runOnUiThread calls. If IsHaveInternet runs before onCreate, the null reference throws
	 * inside its try and the method returns false.
	 */
	public static BriviroActivity instance;

	public static final int OPTIONMENU_ABOUT = 0xfac0;

	public static final int OPTIONMENU_EXIT = 0xfac1;

	public Typeface mFace1;
	public Typeface mFace2;
	public Typeface mFace3;

	/**
	 * Singleton shared with the core; every lifecycle notice and every platform hookup goes
	 * through this reference.
	 */
	private JavaApplicationManager jam = JavaApplicationManager.getInstance();
	/**
	 * The single boolean kept in the RMS record: rms_player_new resets it to true, and createJ
	 * sets it to false before writing.
	 */
	boolean is_dyc = true;
	// 记录用字符串
	String str_jilu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the hardware volume keys adjust STREAM_MUSIC while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Has to be set first, because initJAM passes instance to the manager and later dialogs
		// are built on it.
		instance = this;
		initJAM();
		// requestWindowFeature inside initActivity is only allowed before content is added, so it
		// runs here, before the device and feature setup below.
		initActivity();
		killBackgroundProcess();

		// Features are initialised first; event 0 follows the device load and event 1 follows the
		// virtual device load, so each event comes after the stage before it.
		FeatureManager.initFeatures(this);
		DeviceManager.loadDevice(this);
		FeatureManager.onEvent(0);
		VirtualDeviceManager.loadVirtualDevice(this);
		FeatureManager.onEvent(1);
		if (jam.getCurrentMIDlet() == null) {
			// Asks for the launcher only when the manager reports no current MIDlet.
			jam.requestMIDletLauncher();
		}
		// Runs after initJAM has called jam.initRMS, so RMS setup comes before the RecordStore
		// calls in createJ.
		createJ();

	}

	/**
	 * Returns true only when an active network exists and reports itself connected; any exception
	 * yields false.
	 */
	public static boolean IsHaveInternet() {
		boolean retVal = false;
		try {
			ConnectivityManager manger = (ConnectivityManager) instance
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = (manger.getActiveNetworkInfo());
			retVal = ((info != null) && (info.isConnected()));
		} catch (Exception e) {

		}
		return retVal;
	}

	/**
	 * Writes to the log only. The available memory is shifted right by 10 to give KiB, so 1048576
	 * bytes logs as 1024k.
	 */
	public void displayBriefMemory() {
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		/*
		 * 系统剩余内存:(availMem/1024)k属性型:long
		 */
		Log.i("我的", "系统剩余内存:" + (info.availMem >> 10) + "k");
		Log.i("我的", "系统是否处于低内存运行：" + info.lowMemory);
		Log.i("我的", "当系统剩余内存低于" + info.threshold + "时就看成低内存运行");
	}

	/**
	 * Reads the stored flag, recreating the store when that fails, then stores false whatever was
	 * read. Finally it broadcasts a launcher request to add a home-screen shortcut that points
	 * back at this activity.
	 */
	public void createJ() {
		// The exit title string doubles as the record store name, so the store name follows that
		// resource text in the current locale.
		str_jilu = getString(R.string.exit_title);

		rms_player_read();

		is_dyc = false;
		rms_player_write();
		// Launcher broadcast for installing a shortcut; duplicate=false asks the launcher not to
		// add a second shortcut with the same name.
		Intent addIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		Parcelable icon = Intent.ShortcutIconResource
				.fromContext(this, 2130837523);

		// The MAIN action and LAUNCHER category make the shortcut start this activity the way a
		// launcher icon does.
		Intent myIntent = new Intent(this, BriviroActivity.class);
		myIntent.setAction("android.intent.action.MAIN");
		myIntent.addCategory("android.intent.category.LAUNCHER");

		addIntent.putExtra("duplicate", false);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.exit_title));
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);

		sendBroadcast(addIntent);
	}

//检查是否存在图标
	public static boolean hasShortcut(Context cx) {
		// Looks up the app label, then queries the launcher favorites provider for a row whose
		// title equals that label. Returns true only when the cursor is non-null and holds at
		// least one row.
		boolean result = false;
		String title = null;
		// If the label lookup fails, title stays null and the query runs with a null selection
		// argument.
		try {
			final PackageManager pm = cx.getPackageManager();
			title = pm.getApplicationLabel(
					pm.getApplicationInfo(cx.getPackageName(),
							PackageManager.GET_META_DATA)).toString();
		} catch (Exception e) {
		}

		String uriStr;
		// API levels below 8 query the older launcher provider and later levels query launcher2;
		// SDK 7, for example, picks com.android.launcher.settings.
		if (Build.VERSION.SDK_INT < 8) {
			uriStr = "content://com.android.launcher.settings/favorites?notify=true";
		} else {
			uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
		}
		final Uri CONTENT_URI = Uri.parse(uriStr);
		final Cursor c = cx.getContentResolver().query(CONTENT_URI, null,
				"title=?", new String[] { title }, null);
		if (c != null && c.getCount() > 0) {
			result = true;
		}

		return result;
	}

	final public void rms_player_read() {
		// Opens the existing store without creating it and expects exactly one record, which is
		// decoded into is_dyc. A missing store, a record count other than one or an undecodable
		// record closes the store if it is open and falls back to rms_player_new.
		RecordStore record = null;
		try {
			// 打开纪录
			record = RecordStore.openRecordStore(str_jilu, false);
			if (record == null) {
				throw new Exception();
			}
			// 检测纪录
			if (record.getNumRecords() != 1) {
				throw new Exception();
			}
			// 读取纪录
			rms_player_readData(record.getRecord(1));
			// 关闭纪录
			record.closeRecordStore();
		} catch (Exception ex1) {
			if (record != null) {
				try {
					record.closeRecordStore();
				} catch (Exception ex2) {
				}
			}
			rms_player_new();
		}
	}

	final public void rms_player_write() {
		// Opens the store, creating it if needed. A store without exactly one record gets a record
		// appended; otherwise record 1 is overwritten. For example, a store holding 2 records
		// gains a third, the next read rejects it, and rms_player_new deletes and rebuilds the
		// store.
		RecordStore record = null;
		try {
			// 打开纪录
			record = RecordStore.openRecordStore(str_jilu, true);
			if (record.getNumRecords() != 1) {// 新建纪录
				byte buffer[] = rms_player_getData();
				record.addRecord(buffer, 0, buffer.length);
			} else {// 覆盖纪录
				byte buffer[] = rms_player_getData();
				record.setRecord(1, buffer, 0, buffer.length);
			}
			// 关闭纪录
			record.closeRecordStore();
		} catch (Exception ex1) {
			// Errors are swallowed after a best-effort close, so callers never see a failed write.
			try {
				if (record != null) {
					try {
						record.closeRecordStore();
					} catch (Exception ex2) {
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	final public void rms_player_readData(byte buffer[]) throws Exception {
		// Reads a single byte as a boolean, with nonzero meaning true. An empty buffer throws
		// EOFException, which rms_player_read turns into a reset.
		ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
		DataInputStream dis = new DataInputStream(bais);		
	     is_dyc=dis.readBoolean();
	}

	final public byte[] rms_player_getData() throws Exception {
		// Encodes is_dyc as one byte, 1 for true and 0 for false, which is the format
		// rms_player_readData expects.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeBoolean(is_dyc);
		return baos.toByteArray();
	}

	
	final public void rms_player_new() {
		// The delete ignores errors such as a missing store; the write then starts from zero
		// records and appends record 1 holding true.
		try {
			RecordStore.deleteRecordStore(str_jilu);
		} catch (Exception ex1) {
		}
		is_dyc = true;
		rms_player_write();
	}
	
	
	
	

	/** 运行通知ID */
	public static final int RUNNING_NOTIFICATION_ID = 255;

	@Override
	public void onLowMemory() {
		// Other background processes are killed before the framework's own low-memory handling
		// runs.
		killBackgroundProcess();
		super.onLowMemory();
	}

	/** 结束后台进程 */
	public void killBackgroundProcess() {
		// Walks the running processes and kills each one that matches the test below, logging its
		// name and pid.
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> apps = activityManager
				.getRunningAppProcesses();
		int mypid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : apps) {
			// Skips this process. Larger importance values mean lower priority, so only processes
			// less important than a service are killed; foreground, visible and service processes
			// are left alone.
			if (runningAppProcessInfo.pid != mypid
					&& runningAppProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				android.os.Process.killProcess(runningAppProcessInfo.pid);

				Log.d(LOG_TAG, "Kill background process:"
						+ runningAppProcessInfo.processName + " pid:"
						+ runningAppProcessInfo.pid);
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		// Attach and detach send the same notices as onResume and onPause, so the manager can
		// receive a resume or pause notice twice in a row.
		jam.notifyResumed();
	}

	@Override
	public void onDetachedFromWindow() {
		jam.notifyPaused();
	}

	/** 初始化Window */
	@Override
	public void initActivity() {
		// Keeps the screen on and removes the status bar and title bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		OptionMenuManager.isEmpty();
	}

	/** 内存参数 */
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;

	/**
	 * 8 << 20 is 8388608 and 4 << 20 is 4194304, so the sum is 12582912 bytes, or 12 MiB.
	 */
	private static final int MIN_HEAP_SIZE = (8 << 20) + (4 << 20);

	/** 初始化Application */
	@Override
	public void initJAM() {
		// instance already refers to this activity here, because onCreate assigned it just before.
		jam.setBriviroActivity(instance);
		Log.i(LOG_TAG, "Bind Activity success.");

		// Registers this activity, so the manager's platform requests arrive in platformRequest
		// below.
		jam.setPlatformRequestListener(this);

		jam.initRMS(this);
		Log.i(LOG_TAG, "RMS initilized complete.");
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The option menu manager fills the menu, and returning true lets it be shown.
		OptionMenuManager.onPrepareOptionsMenu(menu);

		return true;
	}

	@Override
	public void showAbout() {
		// Unlike showDialog, this builds the dialog on the calling thread, so it must be called on
		// the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setTitle(R.string.send);
		builder.setMessage(R.string.buy_title);
		builder.create().show();
	}

	@Override
	public void showDialog(final String title, final View view) {
		// Posted to the UI thread, so the core may call this from any thread; a null title leaves
		// the dialog untitled.
		instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				if (title != null) {
					builder.setTitle(title);
				}

				builder.setView(view);

				builder.create().show();
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal;
		switch (keyCode) {
		// Back is consumed: it opens the exit confirmation instead of finishing, and returning
		// true stops further handling.
		case KeyEvent.KEYCODE_BACK:
			showExit();
			retVal = true;
			break;
		default:
			retVal = super.onKeyDown(keyCode, event);
			break;
		}
		return retVal;
	}

	/** 切换屏幕时，隐藏输入法 */
	private ArrayList<EditText> editTexts = new ArrayList<EditText>();

	@Override
	public void changeContentView(final View view) {

		// Soft keyboards for every registered EditText are hidden on the calling thread first,
		// then the view swap itself is posted to the UI thread.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		for (EditText text : editTexts) {
			imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
		}
		instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				instance.setContentView(view);
				// The new view takes focus, so key events go to it.
				view.requestFocus();
			}

		});

	}

	@Override
	public void changeContentView(final int viewId) {
		// Swaps content by layout resource id on the UI thread, without hiding any keyboard.
		instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				instance.setContentView(viewId);
			}

		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(LOG_TAG, "Configuration changed.");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The manager sees the item first; the default handling then supplies the return value.
		OptionMenuManager.onOptionsItemSelected(item);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Set by the worker thread that showSB starts; each call to showSB clears it and creates a new
	 * one.
	 */
	Handler handler;

	// 退出游戏提示
	public void showSB() {
		handler = null;
		// Starts a thread with its own Looper and a Handler on it, sends one message to itself and
		// calls showExit from that thread. Looper.loop blocks, so the thread keeps running after
		// the message.
		new Thread(new Runnable() {
			public void run() {
				// Looper.prepare must come before the Handler is created, because a Handler binds
				// to the current thread's looper.
				Looper.prepare();
				handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						showExit();
					}
				};

				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Prevents stacked dialogs: it is true from the moment a dialog is shown until either button
	 * clears it.
	 */
	private boolean isShownExit = false;

	@Override
	public void showExit() {

		// A further back press while the dialog is open does nothing.
		if (isShownExit == false) {
			AlertDialog.Builder builder = new AlertDialog.Builder(instance);
			builder.setTitle(instance.getString(R.string.exit_title));
			builder.setMessage(R.string.title);
			builder.setIcon(2130837523);
			// Not cancelable, so back presses and outside taps cannot close it; the buttons are
			// the only way to clear isShownExit.
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.disable_smooth_scale,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								// The manager is told the MIDlet is destroyed before safeExit
								// tears down features and devices.
								jam.notifyDestroyed();
								instance.safeExit();
								MIDPDevice.is_pb = false;
								isShownExit = false;
							}
						}
					});
			builder.setNegativeButton(R.string.skip,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Dismisses the dialog and clears both flags, so the next back press
							// can show it again.
							dialog.dismiss();
							isShownExit = false;
							MIDPDevice.is_pb = false;
						}
					});
			builder.create().show();
			// Set only after show returns; the button callbacks run later on the UI thread and so
			// cannot clear it first.
			isShownExit = true;
		}
	}

	@Override
	public void safeExit() {
		// Teardown order: the two notifications, then features, device, virtual device and menus,
		// then finish and process exit.
		getNotificationManager().cancel(254);
		getNotificationManager().cancel(RUNNING_NOTIFICATION_ID);
		FeatureManager.destoryFeatures();
		DeviceManager.device.onDestroy();
		VirtualDeviceManager.virtualDevice.onDestroy();
		OptionMenuManager.recycle();
		System.gc();
		finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onStart() {
		Log.i(LOG_TAG, "OnStart.");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(LOG_TAG, "OnRestart.");
	}

	@Override
	protected void onResume() {
		// The manager is notified before the superclass call, and onPause follows the same order.
		jam.notifyResumed();
		super.onResume();
		Log.i(LOG_TAG, "OnResume.");
	}

	@Override
	protected void onPause() {
		jam.notifyPaused();
		super.onPause();
		Log.i(LOG_TAG, "OnPause.");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(LOG_TAG, "OnStop.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(LOG_TAG, "OnDestroy.");
	}

	/** 处理PlatformRequest */
	@Override
	public boolean platformRequest(String URL)
			throws ConnectionNotFoundException {
		if (URL.startsWith("http://")) {
			// open web
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} else if (URL.startsWith("tel:")) {
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);
		} else {
			Log.w(LOG_TAG, "Not supported " + URL);
			throw new ConnectionNotFoundException(URL);
		}
		return true;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public AudioManager getAudioManager() {
		return (AudioManager) getSystemService(AUDIO_SERVICE);
	}

	@Override
	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	}

	@Override
	public NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void registerEditText(EditText editText) {
		// Duplicates are skipped, so each field is hidden once per switch; entries are never
		// removed and stay registered for the activity's lifetime.
		if (!editTexts.contains(editText)) {
			editTexts.add(editText);
		}
	}

	@Override
	public String getManifestMetaValue(String metakey) {
		String value = null;
		try {
			ApplicationInfo applicationInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			// Returns the string stored under metakey, or null when that key is absent or the
			// package lookup fails, which is logged.
			value = applicationInfo.metaData.getString(metakey);
		} catch (PackageManager.NameNotFoundException e) {
			// 当名字找不到时会报此错
			Log.w(LOG_TAG, e.getMessage());
		}
		return value;
	}

	@Override
	public LocationManager getLocationManager() {
		return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void makeToast(int stringId, int duration) {
		Toast.makeText(this, stringId, duration).show();
	}

	@Override
	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
