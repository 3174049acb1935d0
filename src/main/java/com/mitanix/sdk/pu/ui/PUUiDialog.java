/*
 * Shows a full-screen overlay built entirely in code: a dimmed backdrop with a centred background
 * image, a commit button along its bottom edge and a close button at its top-right corner. Image
 * resources are looked up by name through the string arrays in idMaps, keyed by a ui id, so the
 * same views can be reskinned on each call to show. The constructor builds the views and the
 * Dialog once. show() then reskins them via setUI, displays the dialog and reports the outcome to
 * a UICallback, and later button taps reach that same callback through onClick. Neither the back
 * key nor a tap outside closes the dialog; hide() does.
 */
package com.mitanix.sdk.pu.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitanix.sdk.pu.PUPlatform;

import java.util.Map;

public class PUUiDialog implements View.OnClickListener {
	private static final String LEFT_BOTTOM = "3";
	private static final String RIGHT_CENTER = "2";
	private static final String LEFT_TOP = "1";
	private Dialog mDialog;
	/**ui相关变量*/
	private Context mContext;
	private ImageView main_ui;
	private ImageView close_btn;
	private ImageView commit_btn;
	private ImageView word_pic;
	/**
	 * Fixed view ids are compile-time constants, so they can serve both as RelativeLayout anchor
	 * ids in initView and as case labels in onClick.
	 */
	private final int main_ui_id = -876041564;
	private final int commit_btn_id = 1977184519;
	private final int close_btn_id = 1148131142;
	/**ui的id对应的字符数组, arr[1]: 背景, arr[5]: 购买按钮, arr[6]: 关闭按钮*/
	private Map<String, String[]> idMaps;
	private String mUIID;
	private UICallback mCallback;
	
	/**
	 * Views and the Dialog are built here, before any show(), so setUI always has main_ui,
	 * commit_btn and close_btn to work on; until then they carry the skin for ui id "1"
	 * (LEFT_TOP).
	 */
	public PUUiDialog(Context context, Map<String, String[]> idMaps){
		mContext = context;
		this.idMaps = idMaps;
		if (mDialog == null) {//dialog
			mDialog = createDialog();
		}
	}
	
	public void show(String ui_id, UICallback callback){
		if(!mDialog.isShowing()){
			// Only the ui that shows takes the callback; a refused call leaves the clicks to it.
			mCallback = callback;
			try {//当ui_id本地不存在时有force close风险
				mUIID = ui_id;
				// Any exception from setUI, for example from getStateListDrawable when the close
				// button has no bitmap background, ends in the catch below, so the dialog is not
				// shown and the callback gets UI_CANNOT_SHOW.
				setUI(mUIID);
				mDialog.dismiss();
				mDialog.show();
				mCallback.onResult(UICallback.UI_IS_SHOW);
			} catch (Exception e) {
				PUPlatform.getInstance().LogE("over: "+e.getMessage());
				mCallback.onResult(UICallback.UI_CANNOT_SHOW);
			}
		}else{
			// When the dialog is already showing, only the new callback hears about it; mUIID, the
			// skin and the stored callback stay as they were.
			callback.onResult(UICallback.UI_CANNOT_SHOW);
			PUPlatform.getInstance().DebugToast("ui正在显示");
		}
	}
	
	public void hide(){
		if(mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
	}
	
	public boolean isShowing(){
		return mDialog.isShowing();
	}
	
	@Override
	public void onClick(View v) {
		// Neither tap dismisses the dialog, so the callback decides whether to call hide(); ids
		// other than the two buttons are ignored.
		switch (v.getId()) {
		case close_btn_id:
			mCallback.onResult(UICallback.CLOSE);
			break;
		case commit_btn_id:
			mCallback.onResult(UICallback.COMMIT);
			break;
		}
	}
	
	/**
	 * NewApi is suppressed for View.setBackground(Drawable), which needs API 16.
	 */
	@SuppressLint("NewApi")
	private void setUI(String ui_id) {
        main_ui.setBackgroundResource(getMainUiByID(mContext, ui_id));
        try {//当ui_id对应的字符数组不存在时有force close风险
        	// The commit button is guarded: if its drawable cannot be built, the failure is only
        	// logged and the dialog still shows. The close button below has no such guard, so a
        	// failure there aborts show().
        	commit_btn.setBackgroundResource(getCommitBtnByID(mContext, ui_id));
			// getBackground() returns the drawable just loaded from the resource. It becomes the
			// normal state, and a copy darkened by 20 becomes the pressed state.
			commit_btn.setBackground(getStateListDrawable(commit_btn.getBackground(),-20));
		} catch (Exception e) {
			PUPlatform.getInstance().LogI("commit_btn error: " + e.getMessage());
		}

        close_btn.setBackgroundResource(getCloseBtnByID(mContext, ui_id));
		close_btn.setBackground(getStateListDrawable(close_btn.getBackground(),-20));
	}


	private  Dialog createDialog(){
		View view = initView();
		Dialog dialog = new Dialog(mContext,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Window win = dialog.getWindow();
		// Zero decor padding plus a MATCH_PARENT window size let the dim root view fill the whole
		// screen edge to edge.
		win.getDecorView().setPadding(0, 0,0,0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		win.setAttributes(lp);
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		return dialog;
	}

	
	/**设置外层背景*/
	private View initView() {
		RelativeLayout root = new RelativeLayout(mContext);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// #5a000000 is black at alpha 0x5a (90 of 255, about 35%), dimming whatever lies behind
		// the dialog.
		root.setBackgroundColor(Color.parseColor("#5a000000"));
		//main页面的区域,设置以main页面的宽高为准
		RelativeLayout main = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams mainParams = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		main.setLayoutParams(mainParams);
		//设置背景
		main_ui = new ImageView(mContext);
		main_ui.setId(main_ui_id);
		RelativeLayout.LayoutParams ui_bgParams = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		ui_bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		main_ui.setLayoutParams(ui_bgParams);
		main_ui.setBackgroundResource(getMainUiByID(mContext, LEFT_TOP));
		
		commit_btn = new ImageView(mContext);
		commit_btn.setId(commit_btn_id);
		RelativeLayout.LayoutParams commit_bgParams = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Rules anchored on main_ui_id work only because main_ui carries that id and is a sibling
		// in the same RelativeLayout. The commit button sits bottom-aligned inside main_ui,
		// centred horizontally in main, and is lifted by a 2 px margin.
		commit_bgParams.addRule(RelativeLayout.ALIGN_BOTTOM,main_ui_id);
		commit_bgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		commit_bgParams.bottomMargin = 2;
		commit_btn.setLayoutParams(commit_bgParams);
		commit_btn.setBackgroundResource(getCommitBtnByID(mContext, LEFT_TOP));
		
		close_btn = new ImageView(mContext);
		close_btn.setId(close_btn_id);
		RelativeLayout.LayoutParams close_bgParams = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The close button overlaps main_ui's top-right corner.
		close_bgParams.addRule(RelativeLayout.ALIGN_RIGHT,main_ui_id);
		close_bgParams.addRule(RelativeLayout.ALIGN_TOP,main_ui_id);
		close_btn.setLayoutParams(close_bgParams);
		close_btn.setBackgroundResource(getCloseBtnByID(mContext, LEFT_TOP));
		
		// word_pic is anchored to main_ui's top-left corner but gets no image or listener in this
		// class.
		word_pic = new ImageView(mContext);
		RelativeLayout.LayoutParams word_bgParams = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		word_bgParams.addRule(RelativeLayout.ALIGN_LEFT,main_ui_id);
		word_bgParams.addRule(RelativeLayout.ALIGN_TOP,main_ui_id);
		word_pic.setLayoutParams(word_bgParams);

		//监听
		commit_btn.setOnClickListener(this);
		close_btn.setOnClickListener(this);
		
		//关联
		main.addView(main_ui);
		main.addView(commit_btn);
		main.addView(close_btn);
		main.addView(word_pic);
		root.addView(main);
		return root;
	}

	/**
	 * Each lookup returns 0 when ui_id is not a key, and setBackgroundResource(0) then clears the
	 * background. A key whose array has fewer than seven entries throws from the close lookup,
	 * which reads index 6.
	 */
	private int getMainUiByID(Context context,String ui_id){
		return idMaps.containsKey(ui_id) ? getDrawableId(context, idMaps.get(ui_id)[1]) : 0;
    }
    private int getCommitBtnByID(Context context,String ui_id){
    	return idMaps.containsKey(ui_id) ? getDrawableId(context, idMaps.get(ui_id)[5]) : 0;
    }
    private int getCloseBtnByID(Context context,String ui_id){
    	return idMaps.containsKey(ui_id) ? getDrawableId(context, idMaps.get(ui_id)[6]) : 0;
    }
	/**
	 * getIdentifier resolves a drawable by its resource name in the app's own package and returns
	 * 0 for an unknown name.
	 */
	public int getDrawableId(Context context, String name){
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

 	/**
 	 * Builds a two-look button background from the bitmap behind unselect: a copy with each colour
 	 * channel shifted by value for pressed or selected, and the original otherwise. unselect must
 	 * be a BitmapDrawable with a bitmap, or this throws.
 	 */
 	private StateListDrawable getStateListDrawable(Drawable unselect, int value){
    	StateListDrawable bg = new StateListDrawable();
	   	Bitmap source = ((BitmapDrawable)unselect).getBitmap();
	   	Bitmap newbmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	   	ColorMatrix cMatrix = new ColorMatrix();
	   	// The rows act on R, G, B and A in turn. Each colour row keeps its own channel and adds
	   	// value, while alpha passes through unchanged. With value -20, a pixel (200, 150, 10)
	   	// becomes (180, 130, 0), because results are clamped to 0–255.
	   	cMatrix.set(new float[] { 1, 0, 0, 0, value, 0, 1, 0, 0, value, 0, 0,
	   	     1, 0, value, 0, 0, 0, 1, 0 });
	   	Paint paint = new Paint();
	   	paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
	   	Canvas canvas = new Canvas(newbmp);
	   	canvas.drawBitmap(source, 0, 0, paint);

	   	Drawable select = new BitmapDrawable(mContext.getResources(), newbmp);
	   	// StateListDrawable picks the first entry whose states match, so pressed and selected must
	   	// come before the enabled fallback; otherwise a pressed, enabled view would show unselect.
	   	bg.addState(new int[] { android.R.attr.state_pressed }, select);
	   	bg.addState(new int[] { android.R.attr.state_selected }, select);
	   	bg.addState(new int[] { android.R.attr.state_enabled }, unselect);

    	return bg;
    }

 	
 	/**
 	 * Codes 0 and 1 answer a show() request, and codes 2 and 3 report button taps.
 	 */
 	public interface UICallback {
 		static final int UI_CANNOT_SHOW = 0;
 		static final int UI_IS_SHOW = 1;
 		
		static final int CLOSE = 2;
		static final int COMMIT = 3;
 		
 		public void onResult(int state);
 	}

}
