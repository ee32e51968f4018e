/*
 * Hosts a MIDP-style Java game inside one Android activity. onCreate sets up a billing Purchase
 * with an IAPListener and shows a progress dialog while it initializes. It then binds itself to
 * JavaApplicationManager, sets up the window, loads features, the device and the virtual device,
 * and asks for a MIDlet launcher if none is running. The runtime then calls back into it for
 * system services, view swaps, platform requests and exit. isShownExit is shared by the exit and
 * activation dialogs so only one of them is open at a time, and the static instance field is set
 * in onCreate before any helper that reads it can work.
 */
package com.lorroza.qgcq;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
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

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.rms.RecordStore;

import mm.purchasesdk.Purchase;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.FeatureManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.OptionMenuManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.device.MIDPDevice;
import org.briviro.util.AndroidActivityProxy;
import org.briviro.util.PlatformRequestListener;

/**
 * Implements both PlatformRequestListener and AndroidActivityProxy. initJAM registers this object
 * under both roles, which is how the runtime reaches the overrides below.
 */
public class BriviroActivity extends Activity implements PlatformRequestListener,AndroidActivityProxy{
	/*应用ID
	  应用KEY*/
	private static final String APPID = "YOUR_APP_ID"; //应用ID
	/**
	 * APPID and APPKEY are handed to purchase.setAppInfo in onCreate, before purchase.init runs.
	 */
	private static final String APPKEY = "YOUR_APP_KEY"; //应用KEY
	private ProgressDialog mProgressDialog;	
	public static BriviroActivity instance;
	
	private final static int MIN_HEAP_SIZE = 12 * 1024 * 1024;
	private final static float TARGET_HEAP_UTILIZATION = 0.75f;

	public final static String LOG_TAG = "Briviro";

	/**
	 * Taken from the singleton when the activity is constructed, so every lifecycle callback and
	 * exit path talks to the same manager.
	 */
	private JavaApplicationManager jam = JavaApplicationManager.getInstance();

	public int smsID;

	public ProgressDialog myDialog = null;

	public static final int RUNNING_NOTIFICATION_ID = 255;

	public final static int OPTIONMENU_ABOUT = 0xfaa0;
	public final static int OPTIONMENU_EXIT = 0xfaa1;

	/**
	 * Guards showExit and jh: each checks it is false, then sets it true after showing its dialog,
	 * and the button handlers clear it.
	 */
	private boolean isShownExit = false;

	/**
	 * Filled by registerEditText without duplicates; changeContentView hides the soft keyboard for
	 * each entry before swapping views.
	 */
	private ArrayList<EditText> editTexts = new ArrayList<EditText>();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Makes the hardware volume keys adjust the music stream rather than the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Assigned first because the ProgressDialog, the IAPHandler and the later purchase calls
		// all receive instance.
		instance = this;
		mProgressDialog=new ProgressDialog(instance);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		// 创建计费实例
		purchase = Purchase.getInstance();
		// 创建计费事件的监听器
		listener=new IAPListener(this, new IAPHandler(instance));
		
		// 设置应用ID和应用密钥
	
		try {
			// A failure here is only printed; purchase.init is still attempted.
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// 初始化计费代码
		try {
			// If init throws, onCreate returns at once: the progress dialog is never shown and no
			// runtime setup, device loading or MIDlet launch takes place.
			purchase.init(instance, listener);
			showProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// initJAM binds this activity and RMS first; initActivity then calls requestWindowFeature,
		// which Android accepts only before any content view is set, and content is only set later
		// through changeContentView.
		this.initJAM();
		this.initActivity();

		this.killBackgroundProcess();
		
		FeatureManager.initFeatures(this);
		DeviceManager.loadDevice(this);
		// FeatureManager is told event 0 once the device has loaded and event 1 once the virtual
		// device has loaded.
		FeatureManager.onEvent(0);
		VirtualDeviceManager.loadVirtualDevice(this);
		FeatureManager.onEvent(1);
		// A launcher is requested only when no MIDlet is current, for example on a fresh start.
		if (jam.getCurrentMIDlet() == null) {
			jam.requestMIDletLauncher();
		}
	}
	 public IAPListener listener;
    public Purchase purchase;
    /**
     * Shows str in a non-cancelable dialog whose only button calls safeExit, so the user can
     * dismiss it only by ending the app.
     */
    public void tuichu(String str){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.exit_ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == AlertDialog.BUTTON_POSITIVE)
						{
							safeExit();
						}

					}

				});
		
		builder.create().show();

    }
	  //获取系统总内存  
    public long getTotalMemory() {
        // Parses the first line of /proc/meminfo. For example, "MemTotal: 2048000 kB" splits into
        // fields[1] = "2048000"; times 1024 gives 2,097,152,000 bytes, and dividing by 1,048,576
        // returns 2000 MB. An IOException returns 0.
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件

        long initial_memory = 0;
        try {
        FileReader fileReader = new FileReader(memInfoPath);
        BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
        String firstLine;

        firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
        String[] fields = firstLine.split("\\s+");
        for (String num : fields) {
            // Each field is logged with the whole first line as the log tag.
            Log.i(firstLine, num + "\t");
        }


        initial_memory = Integer.valueOf(fields[1]) * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte，      

        bufferedReader.close();
        } catch (IOException e) {
        }
        return initial_memory/(1024*1024);
        }
   
	
	/**
	 * Builds an INSTALL_SHORTCUT broadcast that wraps the package's own launch intent, labels it
	 * with the application label and uses the app icon.
	 */
	public void addShortcut(Context cx)
	{
	    Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	     
	    Intent shortcutIntent = cx.getPackageManager().getLaunchIntentForPackage(cx.getPackageName());
	    shortcutIntent.setAction(Intent.ACTION_MAIN);
	    shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,shortcutIntent);//设置意图
	    // 获取快捷方式名字属性值
	    String title = null;
	    try {
		final PackageManager pm = cx.getPackageManager();
		title = pm.getApplicationLabel(pm.getApplicationInfo(cx.getPackageName(),
		        PackageManager.GET_META_DATA)).toString();
	    } catch (Exception e) {
	    }
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,title);
	    // Setting "duplicate" to false asks the launcher not to add a second copy of the shortcut.
	    shortcut.putExtra("duplicate", false); //不允许重复创建
	    Parcelable icon = Intent.ShortcutIconResource.fromContext(
	                    cx, R.drawable.icon);
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon); 
	     
	     
	    //发送广播
	    cx.sendBroadcast(shortcut);
	}
	/**
	 * Looks for a launcher favorites row whose title equals the app label; any matching row makes
	 * the result true.
	 */
	public boolean hasShortcut(Context cx)
	{
	    boolean result = false;
	    // 获取当前应用名称
	    String title = null;
	    try {
		final PackageManager pm = cx.getPackageManager();
		title = pm.getApplicationLabel(pm.getApplicationInfo(cx.getPackageName(),
		        PackageManager.GET_META_DATA)).toString();
	    } catch (Exception e) {
	    }
	 
	    final String uriStr;
	    // Devices below API level 8 use the older launcher settings authority; later ones use
	    // launcher2.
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
	/**
	 * Targets the shortcut by name and by component. For this class the component is the package
	 * name plus "." plus the local class name, for example com.lorroza.qgcq.BriviroActivity.
	 */
	public void delShortcut()
	{
	    Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
	    //快捷方式名称
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
	    String appClass = this.getPackageName() + "." +this.getLocalClassName();
	    ComponentName comp = new ComponentName(this.getPackageName(), appClass);
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(comp));
	    sendBroadcast(shortcut);
	}

	/**
	 * myDialog starts null and is not assigned anywhere in this class, so a caller must assign it
	 * before calling this.
	 */
	public void deletemyDialog() {
		myDialog.dismiss();

	}

	/**
	 * Static, and it reads instance, so it depends on onCreate having run. Any exception,
	 * including a null instance, makes it return false.
	 */
	public static boolean IsHaveInternet() {
		boolean result;
		try {
			ConnectivityManager manger = (ConnectivityManager) instance
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manger.getActiveNetworkInfo();
			result = (info != null && info.isConnected());
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public void displayBriefMemory() {
		final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);

		// availMem >> 10 converts bytes to KB; for example, 1,048,576 >> 10 = 1024.
		Log.i("我的", "系统剩余内存:" + (info.availMem >> 10) + "k");
		Log.i("我的", "系统是否处于低内存运行：" + info.lowMemory);
		Log.i("我的", "当系统剩余内存低于" + info.threshold + "时就看成低内存运行");
	}
	/**
	 * First-visit flag, stored as the only record in a RecordStore named str_jilu.
	 */
	boolean is_dyc = true;
	/**
	 * Loads the stored flag, then always writes it back as false. The shortcut broadcast follows
	 * on every call, whatever value was read.
	 */
	public void createJ()
	{
		//判断第一次访问!
		 str_jilu=this.getString(R.string.app_name);
		
		rms_player_read();
		is_dyc=false;
		rms_player_write();
		
		
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
		//创建快捷方式的Intent
		Intent myIntent = new Intent(this,BriviroActivity.class);
		myIntent.setAction(Intent.ACTION_MAIN);
		myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		//不允许重复创建 
		intent.putExtra("duplicate", false);
		//需要显示的名称
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getString(R.string.app_name)); 
		//快捷图片 
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,icon);
		//点击快捷图片，运行的程序主入口
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,myIntent); 
		//发送广播
		this.sendBroadcast(intent);
	}
	  Handler handler;
	
	  String str_jilu,s1,s2;
	  /**
	   * Opens the store without creating it and expects exactly one record. A missing store, a
	   * different record count or unreadable data closes the store and falls back to
	   * rms_player_new, which resets the flag to true.
	   */
	  public final void rms_player_read() 
	  {
	  RecordStore record = null;
	  try 
	  {
	  record = RecordStore.openRecordStore(str_jilu, /* singleRecord */false);
	  if (record == null)
	  {
	  throw new Exception();
	  }
	  if (record.getNumRecords() != 1)
	  {
	  throw new Exception();
	  }
	  // RMS record ids start at 1, so the single record is always id 1.
	  rms_player_readData(record.getRecord(1));
	  record.closeRecordStore();
	  } catch (Exception e) {
	 if (record != null)
	  {
	  try 
	  {
	  record.closeRecordStore();
	  } catch (Exception ignore) {
	   }
	  }
	  rms_player_new();
	  }
	  }
	  /**
	   * Opens the store with create set to true. When the count is not 1 it adds a record (in an
	   * empty store that record gets id 1); otherwise it overwrites record 1. Any failure is
	   * swallowed after the store is closed.
	   */
	  public final void rms_player_write() {
	  RecordStore record = null;
	  try {
	  record = RecordStore.openRecordStore(str_jilu, /* singleRecord */true);
	  if (record.getNumRecords() != 1)
	  {
	  
	  byte[] data = rms_player_getData();
	  record.addRecord(data, 0, data.length);
	  }
	  else 
	  {
	  byte[] data = rms_player_getData();
	  record.setRecord(1, data, 0, data.length);
	  }
	  record.closeRecordStore();
	  } catch (Exception ex)
	   {
	   try 
	   {
	   if (record != null)
	  {
	   record.closeRecordStore();
	  }
	   } catch (Exception ignore)
	   {
	  }
	  }
	  }
	 
	 
	  /**
	   * Reads only the leading boolean; any extra bytes are ignored. An empty array throws, and
	   * rms_player_read turns that into a reset.
	   */
	  public final void rms_player_readData(byte[] data) throws Exception {
	  ByteArrayInputStream bis = new ByteArrayInputStream(data);
	  DataInputStream dis = new DataInputStream(bis);
	  is_dyc = dis.readBoolean();
	   
	  }
	 
	 
	  /**
	   * writeBoolean emits a single byte, so the stored record is one byte long.
	   */
	  public final byte[] rms_player_getData() throws Exception 
	  {
	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  DataOutputStream dos = new DataOutputStream(baos);
	  dos.writeBoolean(is_dyc);
	  return baos.toByteArray();
	  }
	  /**
	   * Deletes the store, ignoring the case where it does not exist, then writes true, so the
	   * store ends with exactly one record.
	   */
	  public final void rms_player_new() {
	  try 
	  {
	  RecordStore.deleteRecordStore(str_jilu);
	  } catch (Exception ignore)
	  {
	  }
	
	  is_dyc = true;
	  rms_player_write();
	  }
	@Override
	public void onLowMemory() {
		this.killBackgroundProcess();
		super.onLowMemory();
	}
	
	/**
	 * Walks the running processes, skipping this app's own pid. A process is targeted when its
	 * importance number is greater than IMPORTANCE_SERVICE, which means it ranks below service
	 * level, such as background or empty processes.
	 */
	public void killBackgroundProcess() {
		final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		final List<ActivityManager.RunningAppProcessInfo> apps = activityManager
				.getRunningAppProcesses();
		final int mypid = android.os.Process.myPid();
		for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : apps) {
			if (runningAppProcessInfo.pid == mypid) {
				continue;
			}

			if (runningAppProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				android.os.Process.killProcess(runningAppProcessInfo.pid);
				Log.d(BriviroActivity.LOG_TAG, "Kill background process:" + runningAppProcessInfo.processName + " pid:"
						+ runningAppProcessInfo.pid);
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		// Window attach and detach also drive the resumed and paused notices, in addition to
		// onStart and onPause.
		this.jam.notifyResumed();
	}

	@Override
	public void onDetachedFromWindow() {
		this.jam.notifyPaused();
	}

	/**
	 * 初始化环境属性。
	 */
	public void initActivity() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		OptionMenuManager.isEmpty();
	}


	/**
	 * 初始化JavaApplicationManager，关联操作信道。
	 */
	public void initJAM() {
		this.jam.setBriviroActivity(this);
		Log.i(LOG_TAG, "Bind Activity success.");
		this.jam.setPlatformRequestListener(this);
		this.jam.initRMS(this);
		Log.i(LOG_TAG, "RMS initilized complete.");
	}

	// 菜单处理

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		OptionMenuManager.onPrepareOptionsMenu(menu);

		// Returning true lets the menu prepared by OptionMenuManager be shown.
		return true;
	}

	public void showAbout() {
		AlertDialog.Builder builder = new Builder(this);
		builder.setTitle(R.string.about);
		builder.setMessage(R.string.about_tri);
		builder.create().show();
	}
	/**
	 * Can be called from any thread because the dialog is built on the UI thread; a null title
	 * leaves the dialog untitled.
	 */
	public void showDialog(final String title,final View view){
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				AlertDialog.Builder builder = new Builder(BriviroActivity.this);
				if(title!=null){
					builder.setTitle(title);
				}
				builder.setView(view);
				builder.create().show();
			}			
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed and returns true, so the default finish never happens; the exit dialog
		// is shown instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.showExit();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void changeContentView(final View view) {
		// The keyboard is hidden for every registered EditText before the swap. requestFocus then
		// sends key input to the new view.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		for(EditText editText : editTexts	){
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				setContentView(view);
				view.requestFocus();
			}

		});
	}
	@Override
	public void changeContentView(final int viewId) {
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				setContentView(viewId);
			}

		});
	}
	public boolean suoping;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(LOG_TAG, "Configuration changed.");
	
		// Replays the stored track only when the activity is resumed (suoping is set in onResume
		// and cleared in onPause), the game volume is above 0 and Game.state is not 1.
		if(suoping&&ARPGMIDlet.game.vol>0&&Game.state!=1)
		{
			
			ARPGMIDlet.game.playSound(ARPGMIDlet.game.oldMusicIndex);
			
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		OptionMenuManager.onOptionsItemSelected(item);
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Runs the same teardown as the confirm button in showExit, without showing a dialog.
	 */
	public void exitgame(){
		ARPGMIDlet.game.closeMusic();
		ARPGMIDlet.game.isExitGame = true;
		ARPGMIDlet.game.exit(true);
		ARPGMIDlet.instance.destroyApp(false);
		jam.notifyDestroyed();
		safeExit();
		MIDPDevice.is_pb=false;
		isShownExit = false;
	}

	@Override
	public void showExit() {
		// The flag is set true only after show, and the cancel button clears it, so repeated Back
		// presses open one dialog at a time.
		if (!isShownExit) {
			AlertDialog.Builder builder = new Builder(this);
			builder.setTitle(getString(R.string.app_name));
			builder.setMessage(R.string.exit_string);
			builder.setIcon(R.drawable.icon);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.exit_ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == AlertDialog.BUTTON_POSITIVE)
							{
								ARPGMIDlet.game.closeMusic();
								ARPGMIDlet.game.isExitGame = true;
								ARPGMIDlet.game.exit(true);
								ARPGMIDlet.instance.destroyApp(false);
								jam.notifyDestroyed();
								safeExit();
								MIDPDevice.is_pb=false;
								isShownExit = false;
							}

						}

					});
			builder.setNegativeButton(R.string.exit_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							isShownExit = false;
							// Cancelling also clears MIDPDevice.is_pb, just as the confirm path
							// does.
							MIDPDevice.is_pb=false;
						}
					});
			builder.create().show();
			isShownExit = true;
		}
	}
	
	/**
	 * 安全退出。并释放资源
	 */
	@Override
	public void safeExit() {
		// Relies on DeviceManager.device and VirtualDeviceManager.virtualDevice having been loaded
		// in onCreate. It cancels both notifications, tears down the runtime, finishes the
		// activity, and then ends the process with System.exit followed by killProcess.
		this.getNotificationManager().cancel(254);
		this.getNotificationManager().cancel(BriviroActivity.RUNNING_NOTIFICATION_ID);
		FeatureManager.destoryFeatures();
		DeviceManager.device.onDestroy();
		VirtualDeviceManager.virtualDevice.onDestroy();
		OptionMenuManager.recycle();
		System.gc();
		this.finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());        
	}

	@Override
	protected void onStart() {
		Log.i(LOG_TAG, "OnStart.");
		this.jam.notifyResumed();
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(LOG_TAG, "OnRestart.");
	}

	@Override
	protected void onResume() {
		suoping=true;
		super.onResume();
		Log.i(LOG_TAG, "OnResume.");
	}

	@Override
	protected void onPause() {
		suoping = false;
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

	public void gameExit() {
		this.jam.notifyDestroyed();
		this.safeExit();
	}


	@Override
	public boolean platformRequest(String URL)
			throws ConnectionNotFoundException {
		if (URL.startsWith("http://")) {
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			this.startActivity(it);
		} else if (URL.startsWith("tel:")) {
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			this.startActivity(it);
		} else {
			Log.w(BriviroActivity.LOG_TAG, "Not supported " + URL);
			throw new ConnectionNotFoundException(URL);
		}
		return true;
	}
	
	@Override
	public Activity getActivity(){
		return this;
	}
	
	@Override
	public AudioManager getAudioManager() {
		return (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
	}
	
	@Override
	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	@Override
	public NotificationManager getNotificationManager() {
		return (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void registerEditText(EditText editText) {
		// The contains check keeps the list free of duplicates, so each keyboard is hidden only
		// once.
		if(!this.editTexts.contains(editText)){
			this.editTexts.add(editText);
		}
	}

	@Override
	public String getManifestMetaValue(String metakey) {
		String value = null;
		try {
			final ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			value = applicationInfo.metaData.getString(metakey);
		} catch (PackageManager.NameNotFoundException e) {
			
			// If the package lookup fails, the warning is logged and null is returned.
			Log.w(BriviroActivity.LOG_TAG,e.getMessage());
		}
		return value ;
	}

	@Override
	public LocationManager getLocationManager() {
		return (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void makeToast(int stringId, int duration) {
		Toast.makeText(this, stringId, duration).show();
	}

	@Override
	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	//启动ProgressDialog
	private void showProgressDialog(){
		// Recreated if it was cleared; show is called only when the dialog is not already visible.
		if(mProgressDialog==null){
			mProgressDialog=new ProgressDialog(instance);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if(!mProgressDialog.isShowing()){
			mProgressDialog.show();
		}
	}
	//销毁ProgressDialog
	 public void dismissProgressDialog(){
		if(mProgressDialog!=null&&mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
	}
	
	/**
	 * Starts a worker thread with its own Looper and posts one message to it, so jh runs on that
	 * thread; each call replaces the shared handler field.
	 */
	public void showJh(String str)
	{
		new Thread(new Runnable()
		{

			@Override
			public void run() {
				Looper.prepare();
				handler=new Handler()
				{

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						jh();
					}
					
				};
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
			
		}).start();
	}
	/**
	 * Same pattern as showJh, but the single message shows a long toast instead of the activation
	 * dialog.
	 */
	public void showStr()
	{
		new Thread(new Runnable()
		{

			@Override
			public void run() {
				Looper.prepare();
				handler=new Handler()
				{

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						Toast.makeText(instance, "已经购买，不能再次购买",Toast.LENGTH_LONG).show();
					}
					
				};
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
			
		}).start();
	}
	public void jh()
	{
		// Shares the isShownExit guard with showExit, so the activation dialog does not open while
		// the exit dialog is up, and the reverse.
		if(!isShownExit)
		{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("激活");
		builder.setMessage("激活正版游戏，享受永久使用("+"6"+"元)");
		builder.setIcon(R.drawable.icon);
		builder.setCancelable(false);
		builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == AlertDialog.BUTTON_POSITIVE)
					{
				// Starts the billing order through the listener created in onCreate, then clears
				// the guard.
				purchase.order(instance,"YOUR_PAYCODE", listener);
			isShownExit = false;
			 }
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
			dialog.dismiss();
			isShownExit=false;
			// Declining clears the guard and passes 0 to Game.instance.sb.
			Game.instance.sb(0);
		}
		
		});
		
		builder.create().show();
		isShownExit=true;
		}
	
	}
}
