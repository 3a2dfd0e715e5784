/*
 * Renders a shore-station card: the draft value formatted to two decimals, the location, and an
 * animated wave gauge. waterStatus 1, 2 or 3 picks matching colours for the number, unit, both
 * waves and the card background. After that the second wave is switched on and the gauge is driven
 * to the rate scaled by 100.
 */
package com.welmerex.gzsite.Adapter;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShoreBaseBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.WaveProgressView;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

public class ShoreBaseAdapter extends BaseQuickAdapter<ShoreBaseBean.DataBean, BaseViewHolder> {
    public ShoreBaseAdapter() {
        super(R.layout.item_shorebase_list, null);
    }

    /**
     * String.format uses the default locale, so the decimal separator can differ by device; the
     * annotation only silences lint's warning.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, ShoreBaseBean.DataBean item) {

        // The draft value arrives as text and is parsed to a float before formatting, so "3.456"
        // shows as "3.46".
        float f = StringUtils.toFloat(item.getDraftVal());
        helper.setText(R.id.txt_num, String.format("%.02f", f));
        helper.setText(R.id.txt_location, item.getLocation());
        WaveProgressView progressView = (WaveProgressView) helper.getView(R.id.wave_view);
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.layout_wave);
        TextView txtNum = (TextView) helper.getView(R.id.txt_num);
        TextView txtUnit = (TextView) helper.getView(R.id.txt_unit);
        // A waterStatus outside 1 to 3 matches no case, so the text colours, wave colours and
        // background stay as the previous bind left them.
        switch (item.getWaterStatus()) {
            case 1:
                txtNum.setTextColor(ResUtils.getColor(R.color.color_shore_nomal));
                txtUnit.setTextColor(ResUtils.getColor(R.color.color_shore_nomal));
                //正常
                progressView.setWaveCololr(ResUtils.getColor(R.color.color_shore_nomal_shape));//波浪颜色
                progressView.setSecondWaveCololr(ResUtils.getColor(R.color.color_shore_nomal));
                layout.setBackground(ResUtils.getDrawable(R.drawable.shape_shore_nomal));
                break;
            case 2:
                txtNum.setTextColor(ResUtils.getColor(R.color.color_shore_warn));
                txtUnit.setTextColor(ResUtils.getColor(R.color.color_shore_warn));
                //预警
                progressView.setWaveCololr(ResUtils.getColor(R.color.color_shore_warn_shape));//波浪颜色
                progressView.setSecondWaveCololr(ResUtils.getColor(R.color.color_shore_warn));
                layout.setBackground(ResUtils.getDrawable(R.drawable.shape_shore_warn));
                break;
            case 3:
                txtNum.setTextColor(ResUtils.getColor(R.color.color_shore_high));
                txtUnit.setTextColor(ResUtils.getColor(R.color.color_shore_high));
                //高风险
                progressView.setWaveCololr(ResUtils.getColor(R.color.color_shore_high_shape));//波浪颜色
                progressView.setSecondWaveCololr(ResUtils.getColor(R.color.color_shore_high));
                layout.setBackground(ResUtils.getDrawable(R.drawable.shape_shore_high));
                break;
        }

        // Set on every bind, before the progress call, whatever the status.
        progressView.setDrawSecondWave(true);
        // The cast applies to the rate before the multiplication, so a rate of 0.45 gives 45,
        // passed with 3000 as the second argument.
        progressView.setProgressNum((float) item.getRate() * 100, 3000);
    }
}
