/*
 * Bridges the Cocos2d-x game's native C++ code to the You2PayUtil payment SDK and to the phone's
 * vibrator. Native code calls a send_bill_for_* method, which posts a Message whose what is a
 * BILLING_* code to handler. handleMessage passes that code to showBillingDialog, which queues
 * pauseTimeProgess on the GL thread and starts payment with the code as a decimal string. The SDK
 * answers through You2PayLinstener, which parses the code back, queues the matching native
 * modifyfor* call with the success flag, and then queues resumeTimeProgess. The static instance,
 * set in onCreate, is what the send, dialog and callback steps reach through, so payment requests
 * do nothing until onCreate has run.
 */
package com.evlero.airKd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.you2game.android.sdk.You2PayCallBackListener;
import com.you2game.android.sdk.You2PayUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class airraidwx extends Cocos2dxActivity {
	/**
	 * Stays null until the first onCreate and is not reset in onDestroy; the send_bill_for_*
	 * methods check it for null, while the payment callback and showBillingDialog dereference it
	 * directly.
	 */
	private static airraidwx instance = null;

	private final String TAG = "AirRaid";

	// what 代表支付的类型, 返回给在c++层返回, 表示支付的什么东东. 一定不要与下面的重复!!!
	public static final int BILLING_BASE = 10000000 + 50;
	/**
	 * Codes run from 10000050 to 10000065. handleMessage and onBillingFinish pick the product by
	 * equality on this value, and the value itself, written in decimal, is the pay code handed to
	 * You2PayUtil.pay.
	 */
	public static final int BILLING_GOLDPACKS = 10000000 + 50; // 金币大礼包
	public static final int BILLING_ACEPACKS = 10000000 + 51; // 王牌大礼包
	public static final int BILLING_HONORPACKS = 10000000 + 52; // 荣耀勋章大礼包
	public static final int BILLING_UNLOCKLEVEL = 10000000 + 53; // 开启隐藏关卡
	public static final int BILLING_INVIN = 10000000 + 54; // 护罩
	public static final int BILLING_REFLECT = 10000000 + 55; // 紧急闪避
	public static final int BILLING_RESURR = 10000000 + 56; // 原地复活
	public static final int BILLING_2QGOLD = 10000000 + 57; // 2000金币
	public static final int BILLING_4QGOLD = 10000000 + 58; // 4000金币
	public static final int BILLING_6QGOLD = 10000000 + 59; // 6000金币
	public static final int BILLING_ONEKEYFULL = 10000000 + 60; // 一键全部满级
	public static final int BILLING_HURRICANE = 10000000 + 61; // 飓风战机
	public static final int BILLING_MUSTANG = 10000000 + 62; // 野马战机
	public static final int BILLING_SPITFIRE = 10000000 + 63; // 喷火式战机
	public static final int BILLING_FORT = 10000000 + 64; // 空中碉堡
	public static final int BILLING_PIRATES = 10000000 + 65; // 海盗轰炸机

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs the activity; messages from the send_bill_for_* methods are handled on that
	 * thread, not on the caller's.
	 */
	public Handler handler;

	/**
	 * Holds the activity itself once onCreate has run; vibrateThePhone uses it for
	 * getSystemService.
	 */
	private Context mContext;

	private static final int BILL_CHANNEL = 10; // 计费通道

	private static final long SHAKE_PHONE_TIME = 300; // 震动时间设置为300毫秒

	public airraidwx() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Each recognised what value is forwarded unchanged to showBillingDialog; any
				// other value, such as 10000066, matches no branch and only reaches
				// super.handleMessage.
				if (msg.what == BILLING_GOLDPACKS) {
					showBillingDialog(mContext, BILLING_GOLDPACKS);
				} else if (msg.what == BILLING_ACEPACKS) {
					showBillingDialog(mContext, BILLING_ACEPACKS);
				} else if (msg.what == BILLING_HONORPACKS) {
					showBillingDialog(mContext, BILLING_HONORPACKS);
				} else if (msg.what == BILLING_UNLOCKLEVEL) {
					showBillingDialog(mContext, BILLING_UNLOCKLEVEL);
				} else if (msg.what == BILLING_INVIN) {
					showBillingDialog(mContext, BILLING_INVIN);
				} else if (msg.what == BILLING_REFLECT) {
					showBillingDialog(mContext, BILLING_REFLECT);
				} else if (msg.what == BILLING_RESURR) {
					showBillingDialog(mContext, BILLING_RESURR);
				} else if (msg.what == BILLING_2QGOLD) {
					showBillingDialog(mContext, BILLING_2QGOLD);
				} else if (msg.what == BILLING_4QGOLD) {
					showBillingDialog(mContext, BILLING_4QGOLD);
				} else if ( msg.what == BILLING_6QGOLD) {
					showBillingDialog(mContext, BILLING_6QGOLD);
				}else if (msg.what == BILLING_ONEKEYFULL) {
					showBillingDialog(mContext, BILLING_ONEKEYFULL);
				} else if (msg.what == BILLING_HURRICANE) {
					showBillingDialog(mContext, BILLING_HURRICANE);
				} else if (msg.what == BILLING_MUSTANG) {
					showBillingDialog(mContext, BILLING_MUSTANG);
				} else if (msg.what == BILLING_SPITFIRE) {
					showBillingDialog(mContext, BILLING_SPITFIRE);
				} else if (msg.what == BILLING_FORT) {
					showBillingDialog(mContext, BILLING_FORT);
				} else if (msg.what == BILLING_PIRATES) {
					showBillingDialog(mContext, BILLING_PIRATES);
				}

				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both fields are set before You2PayUtil.init registers the listener, and every path
		// through onBillingFinish dereferences instance.
		instance = this;
		mContext = this;

		// Results of each later You2PayUtil.pay call arrive in the listener's onBillingFinish.
		You2PayUtil.init(this, new You2PayLinstener());

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	static {

		// Android maps this name to libcocos2dcpp.so. Loading it in the static initializer means
		// the native methods declared below are resolvable before any instance exists.
		System.loadLibrary("cocos2dcpp");
	}

	public static Object getInstance() {
		// Returns null before the first onCreate.
		return instance;
	}

	/**
	 * Turns SDK billing results into native game updates. Every native call it makes is queued on
	 * the GL view rather than run on the thread delivering the callback.
	 */
	public class You2PayLinstener implements You2PayCallBackListener {
		@Override
		public void onBillingFinish(String payCode, int billStatus) {
			// payCode is the string built in showBillingDialog, so "10000064" parses back to
			// 10000064, which is BILLING_FORT; a non-numeric code makes parseInt throw
			// NumberFormatException.
			int nBillType = Integer.parseInt(payCode);
			boolean isSucces = false;
			// 1: billing成功
			// 2: billign失败
			switch (billStatus) {
			case 1:
				isSucces = true;
				System.out.println("111支付成功, ID:" + payCode);
				break;
			case 2:
				isSucces = false;
				System.out.println("111支付失败, ID:" + payCode);
				break;
			}
			// Copied into a final local so the anonymous Runnables below can capture it.
			final boolean isPaySucc = isSucces;

			// c++ 层面
			if (BILLING_GOLDPACKS == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforgoldpacks(isPaySucc);
					}
				});
			} else if (BILLING_ACEPACKS == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforacepacks(isPaySucc);
					}
				});
			} else if (BILLING_HONORPACKS == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforhonorpacks(isPaySucc);
					}
				});
			} else if (BILLING_UNLOCKLEVEL == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforunlocklevel(isPaySucc);
					}
				});
			} else if (BILLING_INVIN == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforinvin(isPaySucc);
					}
				});
			} else if (BILLING_REFLECT == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforreflect(isPaySucc);
					}
				});
			} else if (BILLING_RESURR == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforresurr(isPaySucc);
					}
				});
			} else if (BILLING_2QGOLD == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyfor2qgold(isPaySucc);
					}
				});
			} else if (BILLING_4QGOLD == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyfor4qgold(isPaySucc);
					}
				});
			} else if (BILLING_6QGOLD == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyfor6qgold(isPaySucc);
					}
				});
			} else if (BILLING_ONEKEYFULL == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforonekeyfull(isPaySucc);
					}
				});
			} else if (BILLING_HURRICANE == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforunlockhurricane(isPaySucc);
					}
				});
			} else if (BILLING_MUSTANG == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforunlockmustang(isPaySucc);
					}
				});
			} else if (BILLING_SPITFIRE == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforunlockspitfire(isPaySucc);
					}
				});
			} else if (BILLING_FORT == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforunlockfort(isPaySucc);
					}
				});
			} else if (BILLING_PIRATES == nBillType) {
				instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						modifyforunlockpirates(isPaySucc);
					}
				});
			} else {
				// An unrecognised code queues no reward call, but the game clock is still resumed
				// below.
				System.out.println("no billing");
			}

			// Queued after the reward call. The GL event queue runs in order, so the purchase
			// result is applied before timing resumes. This pairs with the pauseTimeProgess that
			// showBillingDialog queued.
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					resumeTimeProgess();
				}
			});

		}

	}

	private static native void modifyfor1wgold(boolean isPaySucc);

	private static native void modifyforgoldpacks(boolean isPaySucc);

	private static native void modifyforacepacks(boolean isPaySucc);

	private static native void modifyforhonorpacks(boolean isPaySucc);

	private static native void modifyforunlocklevel(boolean isPaySucc);

	private static native void modifyforinvin(boolean isPaySucc);

	private static native void modifyforreflect(boolean isPaySucc);

	private static native void modifyforresurr(boolean isPaySucc);

	private static native void modifyfor2qgold(boolean isPaySucc);

	private static native void modifyfor4qgold(boolean isPaySucc);

	private static native void modifyfor6qgold(boolean isPaySucc);

	private static native void modifyforonekeyfull(boolean isPaySucc);

	private static native void modifyforunlockhurricane(boolean isPaySucc);

	private static native void modifyforunlockmustang(boolean isPaySucc);

	private static native void modifyforunlockspitfire(boolean isPaySucc);

	private static native void modifyforunlockfort(boolean isPaySucc);

	private static native void modifyforunlockpirates(boolean isPaySucc);

	/**
	 * The native pause and resume calls are always queued on the GL thread, never called directly
	 * from Java threads.
	 */
	private static native void pauseTimeProgess(); // 时间暂停服务

	private static native void resumeTimeProgess(); // 时间恢复服务

	// 暂停游戏计时后发起支付
	public void showBillingDialog(Context context, int nType) {

		// The pause only goes onto the GL queue, while pay is called at once on this thread. nType
		// becomes its decimal string; for example, BILLING_UNLOCKLEVEL gives "10000053".
		instance.mGLSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				pauseTimeProgess();
			}
		});

		You2PayUtil.pay("" + nType);
	}
	
	// 以下是c++层面调用的
	public void send_bill_for_unlocklevel() {
		// Like the other non-empty send_bill_for_* methods, this ignores its own receiver and
		// posts through the static instance. The message is handled later by handler, so the
		// method returns before payment starts.
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_UNLOCKLEVEL;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_invin() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_INVIN;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_reflect() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_REFLECT;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_resurr() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_RESURR;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_2qold() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_2QGOLD;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_4qgold() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_4QGOLD;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_6qgold() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_6QGOLD;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_1wgold() {

	}

	public void send_bill_for_onekeyfull() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_ONEKEYFULL;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts the same code as send_bill_for_onekeyfull, so both entry points request
	 * BILLING_ONEKEYFULL.
	 */
	public void send_bill_for_fullbyonekey() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_ONEKEYFULL;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_hurricane() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_HURRICANE;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_mustang() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_MUSTANG;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_spitfire() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_SPITFIRE;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_fort() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_FORT;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_pirates() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_PIRATES;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * The pack purchases use the same post-and-return path as the other send_bill_for_* methods.
	 */
	public void send_bill_for_goldpacks() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_GOLDPACKS;
			instance.handler.sendMessage(msg);
		}
	}

	public void send_bill_for_acepacks() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_ACEPACKS;
			instance.handler.sendMessage(msg);
		}
	}
	
	public void send_bill_for_honorpacks() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = BILLING_HONORPACKS;
			instance.handler.sendMessage(msg);
		}
	}

	public void umeng_statistics_for_endlevel(int level) {
	}

	public void umeng_statistics_use_reflect() {
	}

	public void umeng_statistics_use_invin() {
	}

	public void umeng_statistics_for_faillevel(int level) {
	}

	public void umeng_statistics_fors_startlevel(int level) {
	}
	
	public void umeng_statistics_showgolddialog(int level) {
	}
	

	public void umeng_statistics_pay(double billtype, double billman) {
	}
	
	
	/*
	 * Create Cocos2dxGLSurfaceView.
	 * 
	 * @see org.cocos2dx.lib.Cocos2dxActivity#onCreateView()
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// Called by the Cocos2dxActivity base class to build the view whose queueEvent the payment
		// code uses.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		// Asks for 5/6/5 red/green/blue bits, no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	
	@SuppressWarnings("deprecation")
	public void vibrateThePhone() {
		// mContext is only set in onCreate, so this must not run earlier. vibrate(long) runs the
		// motor for SHAKE_PHONE_TIME, 300 ms, and Android requires the VIBRATE permission for it.
		Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(SHAKE_PHONE_TIME);
	}
	
	
}
