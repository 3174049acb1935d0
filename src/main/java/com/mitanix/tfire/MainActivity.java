/*
 * Connects the Unity game to several payment SDKs and reports each outcome back to Unity. onCreate
 * starts XlgameAgent, then builds qihu360, migu_pay, uni_pay and tel_pay, which all report to the
 * shared callBack, so pay must not be called before onCreate. pay works from the fields that
 * can_pay stores and routes by checkMonth: the NORMAL case goes to qihu360, and the monthly cases
 * go straight to a carrier SDK. A result of 888 in callBack is handed to payMNO, which picks a
 * carrier SDK by MNO; that SDK's result comes back to callBack. Lifecycle calls are forwarded to
 * qihu360.
 */
package com.mitanix.tfire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.mitanix.base.PayCallBack;
import com.mitanix.base.SDKCallBack;
import com.mitanix.sdk.MiguPay;
import com.mitanix.sdk.Qihu360Pay;
import com.mitanix.sdk.TelecomPay;
import com.mitanix.sdk.UnicomPay;
import com.mitanix.sdk.dataAnalyse.EventData;
import com.mitanix.tools.base.XAndroidUtils;
import com.mitanix.tools.base.XLocUtils;
import com.mitanix.tools.base.XUidUtils;
import com.xlgame.XlgameAgent;
import com.xlgame.xlgameI.listener.XlgameAgentInitListener;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends TfireBaseActivity {
	
	private final String Event_Pay = "pay";
	
	private Qihu360Pay qihu360;
	private MiguPay migu_pay;
	private UnicomPay uni_pay;
	private TelecomPay tel_pay;
	/**
	 * Millisecond timestamp taken when payMNO starts a timed payment; 0 means no timing is
	 * pending.
	 */
	private long startTime = 0;
	/**
	 * Written by each exit thread and read on the main thread in onDestroy, so volatile keeps the
	 * newest looper visible to both.
	 */
	private volatile Looper exitLooper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XlgameAgent.init(this,new XlgameAgentInitListener() {
			
			@Override
			public void locResult(String nettype, String result, String content) {
				// Each location result becomes a custom "position" event, with its three values
				// stored as data1, data2 and data3.
				Map<String , String> map = new HashMap<String , String>();
				map.put("data1", nettype);
				map.put("data2", result);
				map.put("data3", content);
				
				System.out.println(" 统计， map=> " + map);
				EventData.getInstance().custom("position", map);
			}
		});
		
		// The ids and version used here are filled in by super.onCreate, so these lines must stay
		// after it.
		qihu360 = new Qihu360Pay(true,"火力前线",gameid,version,channelid,version_arg,XUidUtils.getInstance(this).getUid());
		qihu360.Init(this, Configs.qihuConfigs, callBack);
		migu_pay = new MiguPay();
		migu_pay.Init(this, Configs.miguConfigs,callBack);
		uni_pay = new UnicomPay();
		uni_pay.Init(this, Configs.uniConfigs, callBack);
		tel_pay = new TelecomPay();
		tel_pay.Init(this, Configs.telConfigs, callBack);
	}
	
	
	
	@Override
	public void gamePause() {
		
	}

	@Override
	public void sdkLogin() {
		
	}

	@Override
	public void sdkLoading() {
		
	}

	@Override
	public void sdkData(String points) {
		migu_pay.sdkData(points,new SDKCallBack() {
			@Override
			public Boolean onResult(int Result, Object msg) {
				// msg is cast to String and split on commas, and the second field becomes pointid.
				// For example, "a,12" sets pointid to "12", while a one-field message leaves
				// pointid as it was.
				String[] msgs = ((String)msg).split(",");
				if(msgs.length > 1){
					pointid = msgs[1];
				}
				UnityPlayer.UnitySendMessage("Client",
						"AndroidCallBack",
						"sdkDataCallBack|"+Result);
				return null;
			}
		});
	}
	
	@Override
	public void dialog_Exit() {
	
		// The SDK runs on a new thread with its own Looper so it can post handlers there.
		// Looper.loop() blocks, so the thread lives until that looper quits: when the next exit
		// dialog opens, or at onDestroy.
		new Thread(new Runnable(){
			public void run(){
				try{
					Looper.prepare();
					// Quitting the previous looper lets the earlier exit thread's loop return, so
					// it does not keep running beside the new one.
					if(exitLooper != null){
						exitLooper.quit();
					}
					exitLooper = Looper.myLooper();
					// migu_pay.onKeyDown runs only after qihu360 reports its result, so the two
					// exit flows happen one after the other.
					qihu360.onKeyDown(new SDKCallBack() {
						@Override
						public Boolean onResult(int Result, Object msg) {
							migu_pay.onKeyDown();
							return null;
						}
					});
					Looper.loop();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qihu360.onDestroy();
		if(exitLooper != null){
			exitLooper.quit();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		qihu360.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		qihu360.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		qihu360.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		qihu360.onStop();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		qihu360.onRestart();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		qihu360.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		qihu360.onNewIntent(intent);
	}

	private PayCallBack callBack = new PayCallBack() {

		@Override
		public Boolean onResult(int Result, String returnCode, String price, String payMethod, String toastMsg) {
			// A result of 888 sends nothing to Unity here. payMNO starts a carrier payment, and
			// its result arrives through this callback again.
			if(Result == 888){
				payMNO();
			}else{
				// Only Result 1 counts as success, so payFinish stores price only in that case.
				payFinish(Result == 1, price);
				// For prices from 1 to 30 inclusive the saved pay method may change. When
				// pay_method is PAYMETHOD_THIRD, any result other than 1 saves PAYMETHOD_OTHER;
				// otherwise Result 2 saves PAYMETHOD_THIRD. price must parse as a number, or
				// Double.valueOf throws.
				if(Double.valueOf(price) >= 1 && Double.valueOf(price) <= 30){
					if(pay_method == TfireBaseActivity.PAYMETHOD_THIRD && Result != 1){
						ChangePayMethod(PAYMETHOD_OTHER);
					}else if(Result == 2){
						ChangePayMethod(PAYMETHOD_THIRD);
					}
				}
				
				// Unity gets only 0 or 1. For example, Result 3 with pointid "5" and price "6"
				// sends "pay|5|0|6|" followed by payMethod and returnCode.
				if(Result != 1){
					Result = 0;
				}
				UnityPlayer.UnitySendMessage("Client", "AndroidCallBack",
						Event_Pay+"|"+pointid+"|"+Result+"|"+price+"|"+payMethod+"|"+returnCode);
				
				// startTime is set only in payMNO's default branch and cleared by the result that
				// uses it. While it is 0, dTime stays -1 and no paytime message is sent. Example:
				// 4500 ms gives 4.5 s, which rounds to 5.
				long endTime = System.currentTimeMillis();
				float dTime = -1;
				if(startTime != 0){
					dTime = (endTime - startTime) / 1000f;
					startTime = 0;
				}
				int nettype = XAndroidUtils.getNetType(MainActivity.this);
				Log.i(MainActivity.TAG, "t/"+nettype+toastMsg+dTime);
				// paytime needs success, an MNO of 1, a toastMsg of "1" or "0", and a measured
				// time. MNO ignores its argument, so the empty string changes nothing.
				if(Result == 1 && MNO("") == 1 && ("1".equals(toastMsg)||"0".equals(toastMsg))){
					if(dTime >= 0){
						Log.i(MainActivity.TAG, "t/y");
						UnityPlayer.UnitySendMessage("Client", "AndroidCallBack",
								"paytime|"+nettype+"|"+toastMsg+"|"+Math.round(dTime));
					}
				}
			}
			return null;
		}
	};

	@Override
	public void pay(String pointid, String position, String level, int type) {
		// can_pay refuses while an earlier request is still inside its one-second window.
		// Otherwise it stores the pointid, position, level and pay_type used below.
		if(can_pay(pointid, position, level, type)){
			
			int month_type = checkMonth(pointid);
			Log.i("xlcw", "mon-"+month_type);
			switch (month_type) {
			case NORMAL:
				// pay_method is read from local storage on each normal pay, so a method saved by
				// callBack applies to the next pay.
				pay_method = PayMethod();
				if(pay_method == TfireBaseActivity.PAYMETHOD_THIRD){
					paySDK(true);
				}else{
					paySDK(false);
				}
				break;
			case MONTH_MG:
				migu_pay.Pay(pointid, position, level, pay_type, curSumAndCount);
				break;
			case MONTH_LT:
				uni_pay.Pay(pointid,pay_type,curSumAndCount);
				break;
			case MONTH_DX:
				tel_pay.Pay(pointid,pay_type,curSumAndCount);
				break;
			// This error goes to BuyCallBack rather than AndroidCallBack, with a fixed result of
			// 0, price 0 and method montherror.
			case ERROR:
				showToast("无法支付，暂不支持该功能");
				UnityPlayer.UnitySendMessage("Client", "BuyCallBack",
						Event_Pay+"|"+pointid+"|0|0|montherror|1");
				break;
			default:
				break;
			}
		}
	}
	private void paySDK(boolean is_third){
		qihu360.Pay(pointid,XLocUtils.getProvinceID(),position,level,is_third);
	}
	
	private void payMNO(){
		// MNO ignores pointid, so the branch depends only on the device's carrier code.
		switch (MNO(pointid)) {
		case 2://联通
			// Pointid "23" in these two branches starts no SDK. callBack gets Result 1 with price
			// "0", so payFinish stores "0" and Unity is told of success with returnCode -1.
			if("23".equals(pointid)){
				callBack.onResult(1, "-1", "0", "ChinaUnicom", "");
			}else{
				uni_pay.Pay(pointid,pay_type,curSumAndCount);
			}
			break;
		case 3://电信
			if("23".equals(pointid)){
				callBack.onResult(1, "-1", "0", "ChinaTelecom", "");
			}else{
				tel_pay.Pay(pointid,pay_type,curSumAndCount);
			}
			break;
		default://移动及其他
			
			// Timing starts before the SDK call so that callBack measures the whole payment.
			startTime = System.currentTimeMillis();
			
			migu_pay.Pay(pointid, position, level, pay_type,curSumAndCount);
		}
	}
}
