/*
 * A test screen for Qihu360Pay. onCreate builds the wrapper with fixed settings, enables debug,
 * and calls Init with Configs.qihuConfigs and a callback that prints every pay result. OnClick1
 * starts one payment, and destroy and back-key events are forwarded to the wrapper.
 */
package com.test.qihu;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.mitanix.base.PayCallBack;
import com.mitanix.sdk.Qihu360Pay;

public class MainActivity extends Activity {
	Qihu360Pay qihu360;

	private PayCallBack callBack = new PayCallBack() {
		@Override
		public Boolean onResult(int Result, String returnCode, String price,
				String payMethod, String toastMsg) {
			System.out.println("onResult = "+Result);
			System.out.println("returnCode = "+returnCode);
			System.out.println("price = "+price);
			System.out.println("payMethod = "+payMethod);
			System.out.println("toastMsg = "+toastMsg);
			// Returns true for every result, whatever its values.
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlsdk_test_activity);
		qihu360 = new Qihu360Pay(
				true,
				"火线冲突",//游戏名称
				"16",
				"1.3.0",//游戏版本号
				"1140",
				"1",
				"uid_uiduid"
				);
		qihu360.setDebug(true);
		qihu360.Init(this,Configs.qihuConfigs,callBack);
	}

	public void OnClick1(View v)
	{
		System.out.println("Click1");
		qihu360.Pay("2","11", "1",
				"1",true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qihu360.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is also passed on to super, so the default back handling still runs.
            qihu360.onKeyDown();
        }
		return super.onKeyDown(keyCode, event);
	}
}
