/*
 * Base Unity activity holding the pay state and bridge methods that subclasses build on. onCreate
 * reads manifest meta-data into gameid, channelid, version_arg and bugly_id, then starts crash
 * reporting, analytics, location, the PU platform and notices. can_pay stores the request fields
 * and sets paying, which a main-looper handler clears one second later; subclasses supply pay and
 * the other abstract hooks. The chosen pay method is kept in a local file between runs, and
 * puCallback turns PU platform results into ui_push messages for Unity.
 */
package com.mitanix.tfire;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.mitanix.location.CityInfo;
import com.mitanix.sdk.dataAnalyse.DataAnalyseManage;
import com.mitanix.sdk.pu.PUPlatform;
import com.mitanix.sdk.pu.PUPlatformCallback;
import com.mitanix.tfire.notice.MessageNotice;
import com.mitanix.tools.base.XAndroidUtils;
import com.mitanix.tools.base.XLocUtils;
import com.mitanix.tools.base.XUidUtils;
import com.mitanix.tools.data.XArgsUtils;
import com.mitanix.tools.data.XIOUtils;

import java.util.Map;

public abstract class TfireBaseActivity extends UnityPlayerActivity {
	
	
	public static String TAG = "tfire";
	
	/**
	 * Return values of checkMonth, which the subclass's pay switches on.
	 */
	protected static final int NORMAL = 0;
	protected static final int MONTH_MG = 1;//移动
	protected static final int MONTH_LT = 2;//联通
	protected static final int MONTH_DX = 3;//电信
	
	protected static final int ERROR = 4;
	
	private static final int HANDLER_SHOW_TOAST = 0;
	private static final int HANDLER_PAY_STATUS = 1;
	
	/**
	 * Set by can_pay or xlcwShow, then read by the subclass and by puCallback.
	 */
	protected String pointid;
	protected String position;
	protected String level;
	protected int pay_type = -1;
	protected int pay_method = -1;//0：其他支付方式；1：第三方支付方式
	
	/**
	 * True from an accepted can_pay until the handler clears it.
	 */
	protected boolean paying = false;
	
	public String gameid;
	public String version;
	public String channelid;
	public String bugly_id;
	public String version_arg;
	
	private final String PAYMETHOD_FILENAME = "tfire_sms_third";
	protected static final int PAYMETHOD_OTHER = 0;
	protected static final int PAYMETHOD_THIRD = 1;
	
	/**
	 * Last field of ui_push pay messages: TYPE_NEW when the event's type is "1", otherwise
	 * TYPE_OLD.
	 */
	private final int TYPE_NEW = 6;
	private final int TYPE_OLD = 7;
	
	
	/**
	 * Bound to the main looper, so toasts and the paying reset run on the UI thread whatever
	 * thread sent the message.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(Looper.getMainLooper()) {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_SHOW_TOAST:
				String message = (String) msg.obj;
				Toast.makeText(TfireBaseActivity.this, message, Toast.LENGTH_SHORT).show();
				break;
			case HANDLER_PAY_STATUS://重置支付状态 paying
				if(paying){
					paying = false;
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Subclasses read these fields after super.onCreate returns, so they must be filled in
		// here first.
		bugly_id = XAndroidUtils.getMetaDataValue(TfireBaseActivity.this, "BUGLY_APPID");
		CrashReport.initCrashReport(getApplicationContext(),bugly_id, false);
		
		gameid = XAndroidUtils.getMetaDataValue(this,"GAME_ID");
		channelid = XAndroidUtils.getMetaDataValue(this, "DC_CHANNEL");
		version = XAndroidUtils.getVersion(this);
		version_arg = XAndroidUtils.getMetaDataValue(this, "VERSION_ARG");
		
		DataAnalyseManage.getInstance().init(this,gameid,channelid,version,version_arg, XUidUtils.getInstance(this).getUid());
		DataAnalyseManage.getInstance().setHttpAddress(Contants.xlcw_data_url);
		
		// Each location result is copied to PUPlatform, XLocUtils and the analytics manager.
		CityInfo.getInstance().init(this, new CityInfo.LocCallBack() {
			@Override
			public void onResult(String provinceid, String province, String city) {
				Log.i(TfireBaseActivity.TAG, "-->loc set");
				System.out.println(provinceid+"/"+province+"/"+city);
				PUPlatform.getInstance().setProvince(province,city);
				
				XLocUtils.setLocation(province,city);
				
				DataAnalyseManage.getInstance().setProvinceCity(provinceid, city);
			}
		});
		// puCallback is a field initializer, so it is already set when this line runs.
		PUPlatform.getInstance().init(this,gameid,channelid,version, puCallback);
		
		MessageNotice.init(this,gameid,version,channelid, "火力前线");
	}
	
	public boolean can_pay(String pointid, String position, String level, int type){
		boolean result = false;
		Log.i(TAG, ""+pointid+"//"+position+"//"+level+"//"+type);
		// paying is cleared by time, not by a pay result. A call at 0 ms is accepted, one at 500
		// ms is refused, and one at 1200 ms is accepted again.
		if(paying){//正在支付中，则返回
			result = false;
		}else{
			result = true;
			paying = true;//标记正在支付中
			handler.sendEmptyMessageDelayed(HANDLER_PAY_STATUS, 1000);
			this.pointid = pointid;
			this.position = position;
			this.level = level;
			pay_type = type;
			// curSumAndCount is read again from TfireDataManager on each accepted request.
			curSumAndCount = TfireDataManager.read(this);
		}
		return result;
	}
	
	public void payFinish(final boolean paySucceed,final String price){
	
		// Posting to the main looper runs the PU notice and the save there, even when an SDK
		// reports on another thread. Only a success saves price.
		new Handler(getMainLooper()){
			public void handleMessage(Message msg) {
				PUPlatform.getInstance().payFinish();
				if(paySucceed){
					TfireDataManager.save(TfireBaseActivity.this, price);
				}
			}
		}.sendEmptyMessage(0);
	
	}
	
	protected int MNO(String pointid){
		// The pointid argument is ignored; the result is the device's carrier code from
		// XAndroidUtils.
		return XAndroidUtils.getMNO(this);
	}
	
	protected int PayMethod(){
		int result = PAYMETHOD_OTHER;
		String data = XIOUtils.getLocalData(this, PAYMETHOD_FILENAME);
        // Only "1" selects PAYMETHOD_THIRD; a missing or any other value gives PAYMETHOD_OTHER.
        if("1".equals(data)){
        	result = PAYMETHOD_THIRD;
        }else {
        	result = PAYMETHOD_OTHER;
        }
        return result;
	}
	
	protected void ChangePayMethod(int type){
		XIOUtils.save2Local(this, PAYMETHOD_FILENAME,""+type);
	}
	
	/**
	 * Empty until the first accepted can_pay.
	 */
	public String curSumAndCount = "";
	protected int checkMonth(String pointid){
		int result = NORMAL;
		int mno = XAndroidUtils.getMNO(this);
		// Only pointids "47" and "46" are monthly, and each needs one carrier code. For example,
		// "46" with code 3 gives ERROR, and any other pointid gives NORMAL.
		if("47".equals(pointid)){
			if(mno == 1){//移动
				result = MONTH_MG;
			}else{
				result = ERROR;
			}
		}else if("46".equals(pointid)){
			if(mno == 2){//联通
				result = MONTH_LT;
			}else{
				result = ERROR;
			}
		}
		return result;
	}
	
	protected void showToast(String message){
		// Goes through handler so that any thread can ask for a toast.
		handler.sendMessage(handler.obtainMessage(HANDLER_SHOW_TOAST, message));
	}
	
	
	public abstract void pay(String pointid, String position, String level, int type);
	public abstract void sdkLoading();
	public abstract void sdkLogin();
	public abstract void sdkData(String points);
	public abstract void gamePause();
	public abstract void dialog_Exit();
	
	
	public String androidArgs(String name) {
		Log.i(TAG, "--androidArgs->"+name);
		// Unknown names fall through to the default and return an empty string.
		switch (name) {
		case "userid":
			return XUidUtils.getInstance(this).getUid();
		case "gameid":
			return XAndroidUtils.getMetaDataValue(this,"GAME_ID");
		case "gameversion":
			return XAndroidUtils.getVersion(this);
		case "channelname":
			// channelname first looks up channelid, then replaces it with the mapped name when
			// that name is not empty.
			String channel = androidArgs("channelid");
			String channelName = XArgsUtils.getInstance(this).getChannelName(channel);
			if(!TextUtils.isEmpty(channelName)){
				channel = channelName;
			}
			return channel;
		case "channelid":
			return XAndroidUtils.getMetaDataValue(this, "DC_CHANNEL");
		case "buglyappid":
			return XAndroidUtils.getMetaDataValue(this, "BUGLY_APPID");
		case "tga_appid":
			return XAndroidUtils.getMetaDataValue(this, "TGA_APPID");
		case "macaddress":
			return XAndroidUtils.getMac(this);
		case "mno"://运营商id
			return XAndroidUtils.getMNO(this)+"";
		case "screenwidth":
			return XAndroidUtils.getScreenWidth(this)+"";
		case "screenheight":
			return XAndroidUtils.getScreenHeight(this)+"";
		case "network"://网络类型
			return XAndroidUtils.getNetType(this)+"";
		default:
			break;
		}
		return "";
	}
	
	public void setNetArgs(String payuserAndOperatelevel){
		Log.i(TAG, "arg#="+payuserAndOperatelevel);
		PUPlatform.getInstance().setRequestArg(payuserAndOperatelevel);
	}
	
	
	public void xlcwPU(final String whereid,final String level,final String uiid){
		Log.i(TAG, "pu:"+whereid+":"+level+":"+uiid);
		PUPlatform.getInstance().start(whereid, level, uiid);
	}
	
	/**
	 * whereid goes into pointid, level into position and uiid into level. paying is not set, so
	 * this path skips the one-second guard.
	 */
	public void xlcwShow(String whereid,String level,String uiid,int payType){
		pointid = whereid;
		position = level;
		this.level = uiid;
		pay_type = payType;
		PUPlatform.getInstance().start(pointid);
	}
	
	private PUPlatformCallback puCallback = new PUPlatformCallback() {
		@Override
		public void onResult(int Result, Map<String, String> resultMap) {
			Log.i(TAG, "pu:back:"+Result);
			String callback_event = "ui_push";
			// Results 2, 3 and 0 each send a ui_push message; any other result sends nothing.
			switch (Result) {
			case 2:
				String showUiid = resultMap.get("uiid");
				String showWhereid = resultMap.get("whereid");
				String showLevel = resultMap.get("level");
				UnityPlayer.UnitySendMessage("Client","AndroidCallBack",
						callback_event+"|"+Result+"|"+showUiid+"_"+showWhereid+"_"+showLevel);
				break;
			case 3:
				// Without a map, the stored pointid, position and level are sent with TYPE_OLD.
				// For example, pointid 9, position w and level 2 give "ui_push|3|pay|9_w_2_7".
				if(resultMap == null){
					UnityPlayer.UnitySendMessage("Client","AndroidCallBack",
						callback_event+"|"+Result+"|pay"+
							"|"+pointid+"_"+position+"_"+level+"_"+TYPE_OLD);
				}else{
					String showEvent = resultMap.get("event");
					String eventLevel = resultMap.get("level");
					String eventWhereid = resultMap.get("whereid");
					
					if("pay".equals(showEvent)){
						
						String eventPayType = resultMap.get("type");
						String eventPointid = resultMap.get("pointId");
						int type = TYPE_OLD;
						// A type of "1" gives TYPE_NEW. For example, pointId 9, whereid w and
						// level 2 send "ui_push|3|pay|9_w_2_6".
						if("1".equals(eventPayType)){
							type = TYPE_NEW;
						}
						
						UnityPlayer.UnitySendMessage("Client","AndroidCallBack",
								callback_event+"|"+Result+"|"+showEvent+"|"+eventPointid+"_"+eventWhereid+"_"+eventLevel+"_"+type);
					}else{
						
						// Events other than pay send uiid in place of pointId and add no type
						// field.
						String uiid = resultMap.get("uiid");
						
						UnityPlayer.UnitySendMessage("Client","AndroidCallBack",
								callback_event+"|"+Result+"|"+showEvent+"|"+uiid+"_"+eventWhereid+"_"+eventLevel);
					}
				}
				break;
			case 0:
				UnityPlayer.UnitySendMessage("Client","AndroidCallBack",
						callback_event+"|"+Result);
				break;

			default:
				break;
			}
		}
	};
	
}
