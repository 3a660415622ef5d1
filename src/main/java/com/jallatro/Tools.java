/*
 * Static helpers that connect a Haxe/Lime game, reached through GameActivity, to Android services:
 * memory and network checks, a full-screen loading popup animated from asset images, analytics
 * dispatch, a screenshot taken from the GL framebuffer with a share popup, ad requests whose
 * results go back to Haxe, and saving reminder values. Popups and share intents are built on first
 * use, cached in static fields and reused until a close method clears them. Work that touches
 * views is posted with runOnUiThread. showAD stores the callback and arguments that ADCallback and
 * integralWallBalanceResponse later read, so a request must come before its reply.
 */
package com.jallatro;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sxiaoao.meirenyu.english.AdmobSdk;
import com.sxiaoao.meirenyu.english.R;
import com.sxiaoao.meirenyu.english.TapJoySdk;
import com.sxiaoao.meirenyu.english.VungleSdk;
import com.umeng.analytics.game.UMGameAgent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class Tools {

	/**
	 * Content view of the loading popup. Together with mPop it is null until addLoadingView builds
	 * them, and closeLoadingView sets both back to null so the next call rebuilds them.
	 */
	static View view;
	static PopupWindow mPop;

	private static ActivityManager activityManager;
	/**
	 * Filled by GetFreeMemory on each call, while displayBriefMemory fills the separate info
	 * object.
	 */
	private static ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
	private static ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
	/**
	 * One-element pid array that GetUsedMemory refills with the current process id before each
	 * query.
	 */
	private static int[] pIdbuf = new int[1];

	public static LayoutInflater inflater;

	public static TextView txt;
	public static View toastView;
	private static Toast toast = null;
	private static boolean isInit = false;

	/**
	 * elapsedRealtime returns milliseconds since boot as a long, and the cast keeps only its low
	 * 32 bits.
	 */
	public static int getMillis()
	{
		return (int) SystemClock.elapsedRealtime();
	}

	public static void initMainJava()
	{
	}

	/**
	 * Gets the ActivityManager on first use, then logs free system memory and the low-memory
	 * threshold in megabytes.
	 */
	public static void displayBriefMemory()
	{
		if (activityManager == null) {
			activityManager = (ActivityManager) GameActivity.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
			info = new ActivityManager.MemoryInfo();
		}
		activityManager.getMemoryInfo(info);

		activityManager.getRunningAppProcesses();

		// Shifting right by 10 and dividing by 1024 turns bytes into MB, e.g. 3221225472 >> 10 =
		// 3145728 KB, and / 1024 = 3072 MB.
		Log.v("CPUMemory", "CPUMemory " + "系统剩余内存:" + (info.availMem >> 10) / 1024 + "M");
		Log.v("CPUMemory", "CPUMemory " + "余内存低于" + (info.threshold >> 10) / 1024 + "M时,低内存:" + info.lowMemory);
	}

	
	public static void showTextToast(final String msg)
	{
		// // Toast的类型是TN类型，只能在UI主线程中使用
		System.out.println("===========msg" + msg);

		// Returns at once. msg is final so the runnable can capture it, and the toast appears once
		// the UI thread runs it.
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameActivity.getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 描述：判断网络是否有效.
	 * 
	 * @return true, if is net work available
	 */
	public static boolean IsHaveInternet()
	{
		// Returns false when there is no active network, when it is not connected, or when any
		// step of the lookup throws.
		boolean flag = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) GameActivity.getInstance()
					.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				flag = true;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public static ActivityManager getManager()
	{
		// ActivityManager is fetched once and shared with displayBriefMemory and the memory
		// getters.
		if (activityManager == null) {
			activityManager = (ActivityManager) GameActivity.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		}
		return activityManager;
	}

	public static int GetUsedMemory()
	{
		pIdbuf[0] = android.os.Process.myPid();
		Debug.MemoryInfo[] mems = getManager().getProcessMemoryInfo(pIdbuf);
		// Debug.MemoryInfo reports sizes in kilobytes, so this is the process's private dirty
		// Dalvik heap in KB.
		return mems[0].dalvikPrivateDirty;
	}

	public static int GetFreeMemory()
	{
		getManager().getMemoryInfo(memInfo);
		// availMem is a long in bytes. Past 2147483647 bytes the int result stays at that
		// maximum.
		return (int) Math.min(memInfo.availMem, Integer.MAX_VALUE);
	}

	/**
	 * 显示加载动画弹窗
	 */
	public static void addLoadingView()
	{
		// Does nothing when no activity exists. The popup is built only while mPop is null, and
		// later calls just show the cached popup again.
		if (GameActivity.getInstance() != null) {
			GameActivity.getInstance().runOnUiThread(new Runnable() {
				public void run()
				{
					try {
						Log.v("Tools addLoadingView", "@#$ Tools addLoadingView run()");
						if (mPop == null) {
							DisplayMetrics dm = new DisplayMetrics();
							GameActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(dm);
							// 屏幕宽度（像素）
							int width = dm.widthPixels;
							// 屏幕高度（像素）
							int height = dm.heightPixels;

							// Scale factors against a 720x1280 design size, e.g. a 1080x1920
							// screen gives wB = 1.5 and HB = 1.5.
							float wB = (float) width / (float) 720;
							float HB = (float) height / (float) 1280;
							// 屏幕密度
							int densityDpi = (int) (160 * dm.density);

							LayoutInflater mLayoutInflater = (LayoutInflater) GameActivity.getInstance().getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);

							view = mLayoutInflater.inflate(
									Tools.getIdentifier(GameActivity.getInstance(), "loading", "layout"), null);

							// A full-screen focusable popup covers the game and takes its touches
							// while loading is shown.
							mPop = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
							// 设置popWindow可触摸，否则界面不能响应不到touch时间
							mPop.setTouchable(true);
							mPop.setFocusable(true);

							BitmapFactory.Options options = new BitmapFactory.Options();
							// With equal inDensity and inTargetDensity the decoder keeps the
							// image's pixel size and does not rescale it.
							options.inDensity = 320;
							options.inTargetDensity = 320;

							String[] filename = { "img/loading/logdingjingyu1.png", "img/loading/logdingjingyu2.png",
									"img/loading/logdingjingyu3.png", "img/loading/logdingjingyu4.png",
									"img/loading/logdingjingyu5.png", "img/loading/logdingjingyu6.png",
									"img/loading/logdingjingyu7.png", "img/loading/logdingjingyu8.png",
									"img/loading/logdingjingyu9.png", "img/loading/logdingjingyu10.png",
									"img/loading/logdingjingyu11.png", "img/loading/logdingjingyu12.png" };
							int[] frames = { 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150 };
							final AnimationDrawable animationDrawable = new AnimationDrawable();
							float bitmapwidth = 0, bitmapheight = 0;
							// Each asset becomes a 150 ms frame, so the 12 frames loop every 1800
							// ms. bitmapwidth and bitmapheight end up holding the last frame's
							// size, which sizes the view below.
							for (int index = 0; index < filename.length; index++) {
								java.io.InputStream in = GameActivity.getInstance().getResources().getAssets().open(filename[index]);
								Bitmap curbitmap = BitmapFactory.decodeStream(in, null, options);
								in.close();
								BitmapDrawable curbitmapdrawable = new BitmapDrawable(curbitmap);
								curbitmapdrawable.setTargetDensity(320);
								bitmapwidth = curbitmapdrawable.getIntrinsicWidth();
								bitmapheight = curbitmapdrawable.getIntrinsicHeight();
								animationDrawable.addFrame(curbitmapdrawable, frames[index]);
							}
							// Not one-shot, so the animation repeats until the popup is closed.
							animationDrawable.setOneShot(false);
							animationDrawable.stop();

							View curview = view.findViewById(
									Tools.getIdentifier(GameActivity.getInstance(), "loading1", "id"));
							curview.setBackgroundDrawable(animationDrawable);
							// 在视图就绪后再启动动画
							curview.post(new Runnable() {
								public void run()
								{
									animationDrawable.start();
								}
							});

							// The cast requires loading1's parent in the layout to be a
							// LinearLayout. If it is not, the ClassCastException goes to the catch
							// below.
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) curview.getLayoutParams();

							Log.v("Tools addLoadingView", "@#$ Tools addLoadingView run() bitmapwidth=" + bitmapwidth
									+ ",bitmapheight=" + bitmapheight);
							Log.v("Tools addLoadingView",
									"@#$ Tools addLoadingView run() animationDrawable.getIntrinsicWidth()="
											+ animationDrawable.getIntrinsicWidth()
											+ ",animationDrawable.getIntrinsicHeight()="
											+ animationDrawable.getIntrinsicHeight() + ",wB=" + wB + ",hB=" + HB
											+ ",displayMetrics.density=" + dm.density);
							// Design pixels are scaled by screen ratio, e.g. a 200x150 frame on a
							// 1080x1920 screen becomes 300x225.
							layoutParams.width = (int) (bitmapwidth * wB);
							layoutParams.height = (int) (bitmapheight * HB);

							// Builds a second, single-frame drawable for the loading2 view,
							// reusing the same decode options and scale factors.
							filename = new String[] { "img/loading/logdingwenzi1.png" };
							frames = new int[] { 150 };
							final AnimationDrawable animationDrawable1 = new AnimationDrawable();
							for (int index = 0; index < filename.length; index++) {
								java.io.InputStream in = GameActivity.getInstance().getResources().getAssets().open(filename[index]);
								Bitmap curbitmap = BitmapFactory.decodeStream(in, null, options);
								in.close();
								BitmapDrawable curbitmapdrawable = new BitmapDrawable(curbitmap);
								curbitmapdrawable.setTargetDensity(320);
								bitmapwidth = curbitmapdrawable.getIntrinsicWidth();
								bitmapheight = curbitmapdrawable.getIntrinsicHeight();
								animationDrawable1.addFrame(curbitmapdrawable, frames[index]);
							}
							Log.v("Tools addLoadingView", "@#$ Tools addLoadingView run() bitmapwidth=" + bitmapwidth
									+ ",bitmapheight=" + bitmapheight);
							animationDrawable1.setOneShot(false);
							animationDrawable1.stop();

							curview = view.findViewById(
									Tools.getIdentifier(GameActivity.getInstance(), "loading2", "id"));
							curview.setBackgroundDrawable(animationDrawable1);
							curview.post(new Runnable() {
								public void run()
								{
									animationDrawable1.start();
								}
							});

							layoutParams = (LinearLayout.LayoutParams) curview.getLayoutParams();
							layoutParams.width = (int) (bitmapwidth * wB);
							layoutParams.height = (int) (bitmapheight * HB);
							// A 20-pixel design gap, scaled to screen height, e.g. 30 px when HB
							// is 1.5.
							layoutParams.topMargin = (int) (20 * HB);
							curview.setLayoutParams(layoutParams);

							Log.v("Tools addLoadingView", "@#$ Tools addLoadingView run() mPop=" + mPop);
						}
						// 在当前窗口中央显示
						mPop.showAtLocation(view, Gravity.CENTER, 0, 0);
						Log.v("Tools addLoadingView", "@#$ Tools addLoadingView run() end");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	public static void closeLoadingView()
	{
		// Clears both fields so the next addLoadingView decodes the frames from assets again.
		if (GameActivity.getInstance() != null) {
			GameActivity.getInstance().runOnUiThread(new Runnable() {
				public void run()
				{
					try {
						if (mPop != null) {
							mPop.setBackgroundDrawable(null);
							mPop.dismiss();
							mPop = null;
						}
						if (view != null) {
							view.setBackgroundDrawable(null);
							view.destroyDrawingCache();
							view.clearAnimation();
							view = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 友盟统计
	 */
	public static void postMsg(String event, String subevent, String param, String sucflag)
	{
		
		// The comma-separated parts of subevent carry the numeric fields. Parse errors propagate
		// to the caller and skip the AppflyerSdk step.
		String[] params = subevent.split(",");
				    
		if (event.equals("statistics")) {// 统计
			Analytics.statistics(event, subevent, param);
		} else if (event.equals("pay")) {// 支付
			// e.g. subevent "6,60,1" calls pay(6.0, 60.0, 1). Fewer than three parts sends nothing
			// to UMGameAgent.
			if (params.length >= 3) {
				UMGameAgent.pay(Double.parseDouble(params[0]), Double.parseDouble(params[1]), Integer.parseInt(params[2]));
			}
		} else if (event.equals("bonus")) {
			if (params.length >= 2) {
				UMGameAgent.bonus(Double.parseDouble(params[0]), Integer.parseInt(params[1]));
				Log.v("Tools postMsg bonus", subevent);
			}
		} else if (event.equals("buy")) {
			if (params.length >= 3) {
				UMGameAgent.buy(params[0], Integer.parseInt(params[1]), Double.parseDouble(params[2]));
			}
		} else if (event.equals("use")) {
			if (params.length >= 3) {
				UMGameAgent.use(params[0], Integer.parseInt(params[1]), Double.parseDouble(params[2]));
			}
		} else if (event.equals("level")) {
			// A level event needs exactly two parts: a type code and a level name, e.g. "3,level5"
			// calls finishLevel("level5"). Codes other than 1, 2 or 3 do nothing.
			if (params.length != 2) {
				return;
			}
			int type = Integer.parseInt(params[0]);
			if (type == 1) {
				UMGameAgent.startLevel(params[1]);
			} else if (type == 2) {
				UMGameAgent.failLevel(params[1]);
			} else if (type == 3) {
				UMGameAgent.finishLevel(params[1]);
			}
		} else if (event.equals("play")) {
			// split always returns at least one element, so params[0] exists even for an empty
			// subevent.
			UMGameAgent.setPlayerLevel(params[0]);
		}else if (event.equals("count")){// 计数事件
			// Unlike the other events, the count comes from param rather than subevent.
			Analytics.count(event, subevent, Integer.parseInt(param));
		}else
		{
			Log.d("postMsg", "no type");
		}
		
		// Every path except the early return for a malformed level event also forwards to
		// AppflyerSdk, with subevent first. Failures there are only printed.
		try {
			AppflyerSdk.statistics(subevent,event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void shareButtonClick()
	{
		// The send intent is built once and cached, so later shares reuse the same subject, text
		// and attached file path.
		if (intent == null)
		{
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, "好友分享");
			intent.putExtra(Intent.EXTRA_TEXT, "http://www.game.example 测试好友微信、qq分享");

			// Points at the file path formed by pathString and fileNameString, so the share sends
			// whatever image was last written there.
			Uri imguri = Uri.parse(Tools.pathString + Tools.fileNameString);
			Log.v("@#$Tools", "@#$ tools imguri=" + imguri);
			intent.putExtra(Intent.EXTRA_STREAM, imguri);

			// Starting from a static helper, the chooser is given NEW_TASK so it can start outside
			// the current task stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
		}
		
		 GameActivity.getInstance().startActivity(Intent.createChooser(intent,
		 GameActivity.getInstance().getTitle()));
		 
		 // Closes the share popup once the chooser has been launched.
		 closeShareView();
	}
	

	/**
	 * Share popup and its root view, built once by takeScreenShot and reused. closeShareView only
	 * dismisses the popup and keeps it.
	 */
	private static PopupWindow shareWindow;
	private static Intent intent;
	private static View backgroundView;
	/**
	 * Directory that takeScreenShot creates if it is missing.
	 */
	private static String pathString = "/sdcard/img/global/";
	private static String fileNameString = "openflgetpixels2.png";

	public static void showScreenShot(HaxeObject callback)
	{
		// Replies to Haxe at once by calling getShareReward with two fixed int arrays.
		callback.call("getShareReward", new Object[] {new int[]{1,2,3}, new int[]{3,2,1} });
	}

	/**
	 * 获取屏幕截图并显示分享弹窗
	 * 
	 * @param x 
	 *            截图区域的起点 
	 * @param y 
	 *            截图区域的起点 
	 * @param width 
	 *            截图区域的宽度 
	 * @param height 
	 *            截图区域的高度       
	 * @param dir 
	 *            截图的保存路径 
	 * @param name 
	 *            截图保存的名字（添加.png） 
	 */ 
	private static Bitmap takeScreenShot(int x, int y, int width, int height, String dir, String name)
	{
		Log.v("@#$ tools", "@#$ tools takeScreenShot begin");

		//Bitmap：图片对象，用于保存图片数据  
		Bitmap bitmap = null;        
		
		// 检测SD卡是否存在 
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				java.io.File f = new java.io.File(pathString);
				if (f.exists() == false) {// 目录不存在 创建 
					Log.v("@#$ tools", "@#$ tools mkdirs");
					f.mkdirs();
				}
		        
		        // glReadPixels reads from the GL context current on the calling thread, so this
		        // has to run where that context is bound.
		        int screen[]=new int[width*height];      
		        int data[]=new int[width*height];           
		        IntBuffer pixels_buf = IntBuffer.wrap(screen);        
		        // RGBA bytes read into little-endian ints give 0xAABBGGRR, which is the reverse of
		        // Android's 0xAARRGGBB channel order.
		        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels_buf);  
		        // 交换红蓝通道并上下翻转
		        for (int i=0;i<height;++i){      
		            for (int j=0;j<width;++j){      
		                int pixel=screen[i*width+j];      
		                // Swaps the red and blue bytes and keeps alpha and green, e.g. 0xFF3366CC
		                // becomes 0xFF006600 | 0x00CC0000 | 0x33 = 0xFFCC6633.
		                int pa=pixel&0x000000ff;      
		                int pb=(pixel>>16)&0x000000ff;      
		                // GL rows start at the bottom, so row i goes to row height-i-1, e.g. with
		                // height 100, row 0 becomes row 99.
		                data[(height-i-1)*width+j]=(pixel&0xff00ff00)|(pa<<16)|pb;      
		                }      
		            }      
		        Log.v("@#$ tools", "@#$ tools takeScreenShot createBitmap");
		        bitmap=Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
		        Log.v("@#$ tools", "@#$ tools takeScreenShot createBitmap getFilesDir()=" + GameActivity.getInstance().getFilesDir());
		        FileOutputStream out;
				out = new FileOutputStream(dir + name);
				// PNG is lossless, and Android ignores the quality value of 90 for this format.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				Log.v("@#$ tools", "@#$ tools takeScreenShot output");
				out.flush();
				out.close();

				try {
					Log.v("Tools takeScreenShot", "@#$ Tools takeScreenShot run()");
					// The share popup is built only while shareWindow is null. Later calls reuse
					// it and only show it again.
					if (shareWindow == null)
					{
						DisplayMetrics dm = new DisplayMetrics();
						GameActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(dm);
						// 屏幕宽度（像素）
						int width2 = dm.widthPixels;
						// 屏幕高度（像素）
						int height2 = dm.heightPixels;

						float wB = (float) width2 / (float) 720;
						float HB = (float) height2 / (float) 1280;
						// 屏幕密度
						int densityDpi = (int) (160 * dm.density);
						// Tags the screenshot with the screen density so the drawable made from it
						// is drawn at its pixel size.
						bitmap.setDensity(densityDpi);

						LayoutInflater mLayoutInflater = (LayoutInflater) GameActivity.getInstance().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);

						backgroundView = mLayoutInflater.inflate(R.layout.shareview, null);

						shareWindow = new PopupWindow(backgroundView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
								true);
						// 设置popWindow可触摸，否则界面不能响应不到touch时间
						shareWindow.setTouchable(true);
						shareWindow.setFocusable(true);
						shareWindow.setBackgroundDrawable(new BitmapDrawable());

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inDensity = 320;
						options.inTargetDensity = 320;

						BitmapDrawable shareBitmapDrawable = new BitmapDrawable(bitmap);
						View curview = backgroundView.findViewById(getIdentifier(GameActivity.getInstance(), "shareimg", "id"));						
						curview.setBackground(shareBitmapDrawable);
						
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) curview.getLayoutParams();
						// 30 design-pixel margins, and the image view is the bitmap size minus
						// both margins, e.g. a 720-wide bitmap with wB 1.5 gives 45 px margins and
						// a width of 630.
						float leftmargin = 30*wB;
						float topmargin = 30*HB;
						layoutParams.leftMargin = (int) leftmargin;
						layoutParams.topMargin = (int) topmargin;
						layoutParams.width = (int) (bitmap.getWidth() - leftmargin*2);
						layoutParams.height = (int) (bitmap.getHeight() - topmargin*2);
						curview.setLayoutParams(layoutParams);

						BitmapDrawable shareButtonBitmapDrawable = new BitmapDrawable(
								BitmapFactory.decodeStream(GameActivity.getInstance().getResources().getAssets()
										.open("img/loading/lunpanbk3.png"), null, options));
						View shareButton = backgroundView.findViewById(getIdentifier(GameActivity.getInstance(), "sharebt",
								"id"));
						shareButton.setBackground(shareButtonBitmapDrawable);
						shareButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v)
							{
								shareButtonClick();
							}
						});
						// The share button's parent must be a RelativeLayout for this cast. Its
						// offset and size are scaled from design pixels like the rest.
						RelativeLayout.LayoutParams shareButtonLayoutParams = (RelativeLayout.LayoutParams) shareButton
								.getLayoutParams();
						shareButtonLayoutParams.leftMargin = (int) (200 * wB);
						shareButtonLayoutParams.topMargin = (int) (300 * HB);
						shareButtonLayoutParams.width = (int) (shareButtonBitmapDrawable.getIntrinsicWidth() * wB);
						shareButtonLayoutParams.height = (int) (shareButtonBitmapDrawable.getIntrinsicHeight() * HB);
						shareButton.setLayoutParams(shareButtonLayoutParams);
						Log.v("Tools showShareView", "@#$ Tools takeScreenShot run() shareWindow=" + shareWindow);
					}

					// Only showing the popup is posted to the UI thread.
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							// 在当前窗口中央显示
							shareWindow.showAtLocation(backgroundView, Gravity.CENTER, 0, 0);
							Log.v("Tools takeScreenShot", "@#$ Tools takeScreenShot run() end");
						}
					});
				} catch (IOException e) {
					Log.v("@#$ tools", "@#$ tools takeScreenShot error mssage=" + e.getMessage());
					e.printStackTrace();
				}
			} catch (Exception e) {
				showTextToast("截屏失败,请再次尝试!");
				Log.v("@#$ tools", "@#$ tools GetPixels error mssage=" + e.getMessage());
				e.printStackTrace();
			}                 
		} else {
			// Without mounted external storage nothing is captured and null is returned.
			showTextToast("分享需要内存卡支持，请安装内存卡！");
		}
		return bitmap;      
	 }  
	
	public static void closeShareView()
	{
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				// Dismisses only a popup that is showing and keeps the object, so takeScreenShot
				// reuses it.
				if(shareWindow != null && shareWindow.isShowing())
					shareWindow.dismiss();
			}
		});
	}
	
	public static String insertNewLineCode(String word, int insertindex)
	{
		// Splits word into chunks of insertindex characters, each followed by "\r", e.g. "abcdefg"
		// with 3 gives "abc\rdef\rg\r". An empty word gives an empty string, and insertindex must
		// be positive.
		int totalInsertNumber = (int) Math.ceil((float) word.length() / (float) insertindex);
		String outString = "";
		for (int i = 0; i < totalInsertNumber; i++) {
			int beginIndex = i * insertindex;
			int endIndex = beginIndex + insertindex;
			if (endIndex >= word.length()) {
				endIndex = word.length();
			}
			outString += word.substring(beginIndex, endIndex);
			outString += "\r";
		}
		return outString;
	}
	
	public static void getWebUrl()
	{
		Intent intent = new Intent(); 
        intent.setAction("android.intent.action.VIEW"); 
        // Opens a fixed address through ACTION_VIEW, so whatever app handles that URL displays it.
        Uri content_url = Uri.parse("http://wapgame.189.cn"); 
        intent.setData(content_url); 
        GameActivity.getInstance().startActivity(intent); 		 
	}
	
	public static void exitGame()
	{
		Log.v("@#$ tools", "exitGame");
		// Ends the process at once, without the activity's normal finish and lifecycle callbacks.
		System.exit(0);
	}
	
	public static int getIdentifier(Context ctx, String filename, String type)
	{
		// Resolves a resource by name at runtime in the app's own package. Android returns 0 when
		// no such resource exists.
		return ctx.getResources().getIdentifier(filename, type, ctx.getPackageName());
	}
	
	/**
	 * Saved by showAD and read by ADCallback, so a reply always goes to the most recent request.
	 */
	private static HaxeObject AdCallBack;
	private static String ADFunc;
	private static String ADType;
	private static String ADParams;
	
	public static void showAD(HaxeObject callback, String func, String type, String params, int adSwitcher)
	{
		Log.v("trace", "showAD");
		AdCallBack = callback;
		ADFunc = func;
		ADType = type;
		ADParams = params;
		
		// For video ads, VungleSdk is notified first. Then a per-day counter stored under
		// "applovin_" plus the current date is read, and at 5 or more views a toast is shown and
		// the loading popup is closed.
		if(ADType.equals("Video"))
		{
			VungleSdk.instance.onLevelComplete();
			
			int AD_applovin_showedTimes = GameActivity.getInstance().preferences.getInt("applovin_" + GameActivity.getInstance().getNowDate(), 0) ;
			
			// 每天最多观看5次
			if(AD_applovin_showedTimes >= 5)
			{
				GameActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
						Toast.makeText(GameActivity.getInstance(), "Sorry，You can only watch 5 times one day.", Toast.LENGTH_SHORT).show() ;
						Tools.closeToast(true) ;
			
					}
				});	
			}
		}
		else if(ADType.equals("Wall"))
		{
			// Wall requests also store the callback, and params as the function name, for later
			// balance replies.
			integralWallBalanceCallback = callback;
			integralWallBalanceFunc = params;
						
			TapJoySdk.instance.showPlacement("More");
		}
		else if(ADType.equals("Plaque"))
		{
			AdmobSdk.instance.showInterstitial("Plaque");
		}
		Log.v("trace", "showAD end");
	}
	
	public static void ADCallback(boolean successed)
	{
		// showAD must have run first, since AdCallBack is null before that. Passes the success
		// flag plus the stored type and params to the stored Haxe function.
		AdCallBack.call(ADFunc, new Object[] { successed, ADType, ADParams });
	}
	
	//积分墙余额回调 balance:当前积分数
	private static HaxeObject integralWallBalanceCallback;
	private static String integralWallBalanceFunc;
	public static void integralWallBalanceResponse(int balance)
	{
		// Does nothing until a Wall request has stored a callback. The balance is sent as a
		// string, e.g. 120 becomes "120".
		if(integralWallBalanceCallback != null)
			integralWallBalanceCallback.call(integralWallBalanceFunc, new Object[]{balance + ""});
	}
	
	public static void closeToast(boolean isClose)
	{
		// isClose is not read, so every call just closes the loading popup.
		closeLoadingView() ;
	}
	
	public static void TuiMessage(int Manual, int MaxManual, int mailID, String gameID)
	{
		Time time=new Time();  
		time.setToNow();
		int year = time.year;
		int month = time.month;
		int date = time.monthDay;
		int hour = time.hour; // 0-23  
		int minute = time.minute;  
		int second = time.second; 
		
		System.out.println("==tools +Manual= "+Manual+"+max= "+MaxManual);
		// SharedStorage is set up with the activity before the Set calls below write through it.
		SharedStorage.sharedStorage(GameActivity.getInstance());
		
		SharedStorage.Set("lastDAY", date);
		// android.text.format.Time numbers months from 0, so January is stored as 0.
		SharedStorage.Set("lastMonth", month);
		SharedStorage.Set("lastManual", Manual);
		SharedStorage.Set("maxManual", MaxManual);
		SharedStorage.Set("lastmail", mailID);
		SharedStorage.Set("gameID", gameID);
		// Stored without zero padding, e.g. 9:05 becomes "9&5".
		SharedStorage.Set("TserviceTime", hour+"&"+minute);
		// isHaveSend is "false" while Manual is below MaxManual and "true" once it reaches or
		// passes it.
		if(Manual<MaxManual)
		{
			SharedStorage.Set("isHaveSend", "false");
		}else
		{
			SharedStorage.Set("isHaveSend", "true");
		}
	}

}
