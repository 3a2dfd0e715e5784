package cn.taldeno.core.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.taldeno.core.R;

/**
 * A spinner with the text of the string resource resid (the layout's own text when resid is 0).
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme, int resid) {
		super(context, theme);
		setContentView(R.layout.dialog_loading);
		if (resid > 0) {
			((TextView) findViewById(R.id.loading_text)).setText(resid);
		}
	}
}
