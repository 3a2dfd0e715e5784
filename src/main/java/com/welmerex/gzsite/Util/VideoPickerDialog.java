/*
 * Dialog with three option buttons and a cancel button; cancel dismisses it, and the caller
 * supplies the option listeners. Listeners set before the dialog is created are kept in fields and
 * attached in onCreate once the views have been found.
 */
package com.welmerex.gzsite.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmerex.gzsite.R;

public class VideoPickerDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView vButton1;
	private TextView vButton2;
	private TextView vButton3;
	private Button vCancelButton;
	private View.OnClickListener mButton1Listener;
	private View.OnClickListener mButton2Listener;
	private View.OnClickListener mButton3Listener;
	
	public VideoPickerDialog(Context context) {
		super(context, R.style.photo_picker_dialog);
		initData();
	}
	
	private void initData() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_video_picker_dialog);
		
		vCancelButton = (Button) findViewById(R.id.picker_dialog_button_cancel);
		vCancelButton.setOnClickListener(this);
		
		vButton1 = (TextView) findViewById(R.id.picker_dialog_button1);
		vButton2 = (TextView) findViewById(R.id.picker_dialog_button2);
		vButton3 = (TextView) findViewById(R.id.picker_dialog_button3);
		// Attaches listeners stored before the views existed; if the first two were never set, the
		// call returns without attaching anything.
		setOnClickListener(mButton1Listener, mButton2Listener, mButton3Listener);
	}
	
	public void setOnClickListener(View.OnClickListener btn1Listener, View.OnClickListener btn2Listener,
			View.OnClickListener btn3Listener) {
		// Only the first two listeners are required. A null third listener is still stored and set
		// on the third button, clearing any listener it had.
		if (btn1Listener == null || btn2Listener == null) {
			return;
		}
		mButton1Listener = btn1Listener;
		mButton2Listener = btn2Listener;
		mButton3Listener = btn3Listener;
		
		if (vButton1 != null) {
			vButton1.setOnClickListener(btn1Listener);
		}
		if (vButton2 != null) {
			vButton2.setOnClickListener(btn2Listener);
		}
		if (vButton3 != null) {
			vButton3.setOnClickListener(btn3Listener);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.picker_dialog_button_cancel) {
			dismiss();
		}
	}
	
}
