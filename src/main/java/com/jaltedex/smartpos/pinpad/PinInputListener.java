package com.jaltedex.smartpos.pinpad;

/**
 * PIN输入listener
 */
public interface PinInputListener {

     /**
      * 开始PIN输入事件 
      */
     public void onStartPinInput(String strInfo);
	
	 /**
	  * 	键盘敲击事件 
	  */
     public void onKeyEvent(int nKeyEvent, int nTnterKeyName);
	
	 /**
	  *返回pin的结果 
	  */
     public void onPinResult(int nResult, int nErrorEvent);
}
