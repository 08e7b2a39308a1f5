/*
 * Hosts the Cocos2d-x game view and connects it to the purchase SDK. onCreate stores the instance
 * in a static, hands mainHandler to Utils, then sets the app info and initializes Purchase with an
 * IAPListener. Game requests reach mainHandler as "type;argument" strings. The handler stores the
 * type and argument in static fields, maps the argument to a paycode and places an order.
 * IAPListener later reads those same statics to choose its success callback, so only the latest
 * request is remembered.
 */
package com.valnetor.defender;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DefenderMM extends Cocos2dxActivity {

	private static final String APPID = "YOUR_MM_APP_ID"; // 应用ID
    private static final String APPKEY = "YOUR_MM_APP_KEY"; // 应用密钥
    public static Purchase purchase; // 计费管理类单例
    private IAPListener mListener; // 计费回调监听器
    public static DefenderMM defenderMM;
    
    public static String payType = null;
    public static int rmbInt;
    public static int packageId;
    
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Set before anything else, because Const, mainHandler and order all reach the activity
        // through this static.
        defenderMM = this;
        try {
			Utils.initialize(this, mainHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        IAPHandler iapHandler = new IAPHandler(this);
		// The listener must exist before init and before every order, since both are handed it.
		mListener = new IAPListener(this, iapHandler);
		purchase = Purchase.getInstance();
		
		try {
			purchase.setAppInfo(APPID, APPKEY);
		 
		} catch (Exception e){
			e.printStackTrace();
		}
		
		try {
			purchase.init(defenderMM, mListener);
		 
		} catch (Exception e) {
			e.printStackTrace();
		 
		}
    }
	
	public static String payCode = null;
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create a stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	static {
	    System.loadLibrary("cocos2dcpp");
	}

	// 消息格式："类型;参数"
	static Handler mainHandler = new Handler(){
		public void handleMessage(Message msg){
			String str = (String) msg.obj;
			// For "pay_to_diamond;6", args is ["pay_to_diamond", "6"], rmbInt becomes 6 and the
			// third diamond code is ordered. A paying type with no ";" or a non-numeric argument
			// throws while parsing.
			String[] args = str.split(";");
			
			// Stored for every message, including unknown types, which then place no order.
			payType = args[0];
			if(args[0].compareTo("pay_to_diamond") == 0){
				rmbInt = Integer.parseInt(args[1]);
				defenderMM.order(defenderMM.getDiamondCode(rmbInt));
			}
			else if(args[0].compareTo("pay_to_package") == 0){
				packageId = Integer.parseInt(args[1]);
				defenderMM.order(defenderMM.getPackageCode(packageId));
			}
			else if(args[0].compareTo("activate_game") == 0){
				defenderMM.order("30000825290313");
			}
		}
	};
	
	/**
	 * Only amounts 2, 4, 6, 8 and 10 map to a code; any other value returns null, which order
	 * receives unchanged.
	 */
	public String getDiamondCode(int rmb){
		 String result = null ;
		 switch (rmb){
		 case 2 : 
			 result = "30000825290301";
			 break ;
		 case 4 :
			 result = "30000825290302";
			 break ;
		 case 6 :
			 result = "30000825290303";
			 break ;
		 case 8 :
			 result = "30000825290304";
			 break ;
		 case 10 :
			 result = "30000825290305";
			 break ;
		 default :
		 }
		 return result ;
	}
	
	/**
	 * Package ids 0 to 6 each map to a code; any other id gives null.
	 */
	public String getPackageCode(int packageId){
		 String result = null ;
		 switch (packageId){
		 case 0 : 
			 result = "30000825290306";
			 break ;
		 case 1 :
			 result = "30000825290307";
			 break ;
		 case 2 :
			 result = "30000825290308";
			 break ;
		 case 3 :
			 result = "30000825290309";
			 break ;
		 case 4 :
			 result = "30000825290310";
			 break ;
		 case 5 :
			 result = "30000825290311";
			 break ;
		 case 6 :
			 result = "30000825290312";
			 break ;
		 default :
		 }
		 return result ;
	}
	
	/**
	 * Left empty; IAPListener calls it after every billing, query and unsubscribe result.
	 */
	public void dismissProgressDialog(){
		
	}
	
	public void order(String paycode){
		// Orders a quantity of 1 of the given paycode, and the result goes to mListener.
		purchase.order(defenderMM, paycode, 1, mListener);
	}
}
