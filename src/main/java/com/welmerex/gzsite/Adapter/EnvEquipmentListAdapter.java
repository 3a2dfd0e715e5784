/*
 * Binds each environment-monitor row: the device name, the PM2.5, PM10 and noise readings with
 * their units, and a colored grade badge for each particle reading. Both grades come from parsing
 * the reading strings with Float.valueOf and checking them against fixed bands. A reading that is
 * not a number makes Float.valueOf throw NumberFormatException while the row binds.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.EnvirDeviceHomeBean;
import com.welmerex.gzsite.R;

public class EnvEquipmentListAdapter extends BaseQuickAdapter<EnvirDeviceHomeBean.DataBean, BaseViewHolder> {


    /**
     * Kept from the constructor; convert does not read it.
     */
    Context context;
    public EnvEquipmentListAdapter(Context context) {
        super(R.layout.item_env_equipment_list,null);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final EnvirDeviceHomeBean.DataBean item) {


        helper.setText(R.id.btn_out2,item.getDeviceName());

        String Str_text_air_pmtpf=item.getPmtpf()+"μg/m³";
        helper.setText(R.id.text_air_pmtpf,Str_text_air_pmtpf);
        String Str_text_air_pmten=item.getPmten()+"μg/m³";
        helper.setText(R.id.text_air_pmten,Str_text_air_pmten);
        String Str_text_noise=item.getNoise()+"dB";
        helper.setText(R.id.text_air_noise,Str_text_noise);



        // These are the badge defaults. A reading outside every band below, such as a negative
        // value, keeps this label and the plain background.
        String Str_sign_pmtpf="未知";
        String Str_sign_pmten="未知";
        int drawable_pmtpf=R.drawable.back_bg_shape;
        int drawable_pmten=R.drawable.back_bg_shape;

        float f_pmtpf=Float.valueOf(item.getPmtpf());

        // The PM2.5 bands are closed at the top. For 75, the first test fails and 50 < 75 <= 100
        // passes, giving the second label with the yellow shape. Exactly 50 stays in the first
        // band.
        if (0<= f_pmtpf&& f_pmtpf  <= 50 ) {
             Str_sign_pmtpf="优";
             drawable_pmtpf=R.drawable.home_info_bg_shape_green;
        }else if (50< f_pmtpf&& f_pmtpf <= 100) {
             Str_sign_pmtpf="良";
             drawable_pmtpf=R.drawable.home_info_bg_shape_yellow;
        }else if (100< f_pmtpf&& f_pmtpf <= 150) {
            Str_sign_pmtpf="轻度";
            drawable_pmtpf=R.drawable.home_info_bg_shape_orange;
        }else if (150< f_pmtpf&& f_pmtpf  <= 200) {
             Str_sign_pmtpf="中度";
             drawable_pmtpf=R.drawable.home_info_bg_shape_red;
        }else if (200< f_pmtpf&& f_pmtpf <= 300) {
             Str_sign_pmtpf="重度";
             drawable_pmtpf=R.drawable.home_info_bg_shape_violet;
        }else if (300< f_pmtpf) {
             Str_sign_pmtpf="严重";
             drawable_pmtpf=R.drawable.home_info_bg_shape_bronzing;
        }


        helper.setText(R.id.sign_pmtpf,Str_sign_pmtpf);
        helper.setBackgroundRes(R.id.sign_pmtpf,drawable_pmtpf);




        float f_pmten=Float.valueOf(item.getPmten());

        // PM10 has only two bands. A value above 150, say 180, keeps the default label and
        // background.
        if (0<= f_pmten&& f_pmten  <= 50 ) {
                Str_sign_pmten="一级";
                drawable_pmten=R.drawable.home_info_bg_shape_green;
            }else if (50<f_pmten&& f_pmten  <= 150) {
                Str_sign_pmten="二级";
                drawable_pmten=R.drawable.home_info_bg_shape_orange;
            }

        helper.setText(R.id.sign_pmten,Str_sign_pmten);
        helper.setBackgroundRes(R.id.sign_pmten,drawable_pmten);

    }
}
