/*
 * Hosts the cocos2d-x game view and connects the native game code to the payment and exit SDKs.
 * Native code calls the static methods. payCode reports item 1 as paid at once and posts any other
 * item to the handler, which runs payBegin. payBegin picks a pay code and message, asks the user
 * to confirm, and pay sends the SDK result back through the native paySucc or payFail. onCreate
 * sets the static activity, context and handler, so it must have run before any static call.
 */
package com.telnodex.ydgarden;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ydGarden extends Cocos2dxActivity {
	public static ydGarden activity = null;
	public static Context context = null;
	static Handler handler;
	
	private ProgressDialog mProgressDialog;
	public static int itemnum;
	private String mPaycode;
	private String strings;

	public static void openUrl() {
		Log.e("e", "~openUrl~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		// Runs the SDK call on the UI thread, not on the caller's thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.more(getContext());
			}
		});
	}

	public static boolean isMusic() {
		Log.e("e", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		return true;
	}

	public static void exitGame() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.exit(activity,
						new ExitCallBack() {
							@Override
							public void exit() {
								// 退出游戏
								activity.finish();
								// Ends the whole process, including the loaded native library,
								// after finishing the activity.
								System.exit(0);
							}

							@Override
							public void cancel() {
								// 继续游戏

							}
						});
			}
		});
	}

	static {
		// Loads the native library when the class is initialised, before any native method below
		// can be called.
		System.loadLibrary("cocos2dcpp");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = activity;
		EgamePay.init(this);
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// arg2 carries the item number set in payCode, and payBegin reads it from this
					// static field.
					itemnum = msg.arg2;
					payBegin();
					break;
				}
			}
		};
	}

	public static native void paySucc();

	public static native void payFail();

	public static native void exitOut();

	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing())
			mProgressDialog.show();
	}

	public static void payCode(int item) {
		if(item == 1){
			paySucc();
		}else{
			Log.e("e", "~openUrl~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			Message msg = handler.obtainMessage();
		    msg.what = 1;
		    msg.arg2 = item;
		    msg.sendToTarget();
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(
				this);
		// Requests 5-6-5 RGB colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public void payBegin() {
		// Items 6 and 7 share TOOL6. An item outside 2 to 9 matches no branch, so mPaycode and
		// strings keep their values from the previous purchase, or stay null on the first one.
		if (itemnum == 2) {
			mPaycode = "TOOL2";
			strings = "是否花费6元购买剪刀3个";
		} else if (itemnum == 3) {
			mPaycode = "TOOL3";
			strings = "是否花费1元购买铲子3个";
		} else if (itemnum == 4) {
			mPaycode = "TOOL4";
			strings = "是否花费2元购买水壶3个";
		} else if (itemnum == 5) {
			mPaycode = "TOOL5";
			strings = "是否花费5元购买锤子3个";
		} else if (itemnum == 6) {
			mPaycode = "TOOL6";
			strings = "是否花费8元购买水果礼包";
		} else if (itemnum == 7) {
			mPaycode = "TOOL6";
			strings = "是否花费8元购买水果礼包";
		} else if (itemnum == 8) {
			mPaycode = "TOOL7";
			strings = "是否花费10元购买土豪大礼包";
		} else if (itemnum == 9) {
			mPaycode = "TOOL1";
			strings = "是否花费4元购买试玩包";
		}
		new AlertDialog.Builder(context)
				.setTitle("提示！")
				.setMessage(strings)
				.setPositiveButton("取消", null)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						try {
							HashMap<String, String> payParams = new HashMap<String, String>();
							payParams.put("toolsAlias", mPaycode);
							pay(payParams);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).show();

	}

	protected void pay(HashMap<String, String> payParams) {
		// Failure and cancel both call payFail, so the native side cannot tell them apart.
		EgamePay.pay(context, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				paySucc();
			}
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				payFail();
			}
			@Override
			public void payCancel(Map<String, String> params) {
				payFail();
			}
		});
	}

}
