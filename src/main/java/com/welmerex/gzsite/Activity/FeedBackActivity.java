/*
 * Feedback screen. A text box is capped at 200 characters, and a counter shows how many remain.
 * The submit action sends the project code and the text as JSON, and a progress dialog stays up
 * until the request completes or fails. The watcher, the dialog and the subscription are set up in
 * initView and subDate, and onDestroy cancels the request and closes the dialog.
 */
package com.welmerex.gzsite.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.CustomProgressDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends SuperActivity {

    /**
     * Created once in initView, shown for each submission and dismissed on completion, error or
     * destroy.
     */
    private CustomProgressDialog dialog;
    private Subscription mSubscription;

    @BindView(R.id.word_remain)
    TextView word_remain;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.et_comment)
    EditText et_comment;
    
    MyApplication mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp=(MyApplication) getApplication();
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes only if the request is still running.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        text_context.setText("投诉与建议");
        icon_left.setImageResource(R.drawable.back);
        et_comment.addTextChangedListener(mTextWatcher);
        et_comment.setFocusable(true);
        et_comment.requestFocus();
        dialog = new CustomProgressDialog(this, R.style.dialog);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter updates only at 200 characters or fewer; for example, 199 characters
            // shows "1/200".
            if (s.length() <= 200)
                word_remain.setText(200 - s.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = et_comment.getSelectionStart();
            editEnd = et_comment.getSelectionEnd();
            // When the text has grown past 200 characters, this deletes from one position before
            // the selection start up to the selection end and writes the text back. For example,
            // typing the 201st character at the end removes that character.
            if (temp.length() > 200) {
                ToastUtil.showToastShort("你输入的字数已经超过了限制!");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                et_comment.setText(s);
                et_comment.setSelection(tempSelection);
            }
        }
    };

    /**
     * Sets the dialog's message before showing it, then posts the JSON body. The result replaces
     * mSubscription, which onDestroy cancels.
     */
    private void subDate(String companyCode, String content) {
        dialog.setResId(R.string.text_more_feedback);
        dialog.show();


        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("content", content);
        } catch (Exception e) {

        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The request runs on the IO scheduler, and the callbacks run on the main thread because
        // they touch the dialog, toasts and the text box.
        mSubscription = mApp.getOkHttpApi().getCommonService().getinsertContent(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRoot>() {
                    @Override
                    public void onCompleted() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToastShort("提交异常！");
                    }

                    @Override
                    public void onNext(BaseRoot Bean) {
                        if (Bean != null) {
                            // A response code of 0 counts as success. Clearing the box also resets
                            // the counter to "200/200" through the watcher.
                            if (Bean.getCode() == 0) {
                                ToastUtil.showToastShort("提交成功，我们会尽快处理。");
                                et_comment.setText("");
                            }else
                                ToastUtil.showToastShort("提交失败！");

                        } else {
                            ToastUtil.showToastShort("抱歉，提交未成功！");
                        }
                    }
                });
    }

    @OnClick({R.id.icon_left, R.id.text_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                this.finish();
                break;

            // TextUtils.isEmpty only rejects null or zero-length text, so text made only of spaces
            // is still submitted.
            case R.id.text_right:
                String feedComment = et_comment.getText().toString();
                String companyCode = mApp.userProfile.getProjectCodeLast();
                if (!TextUtils.isEmpty(feedComment)) {
                    subDate(companyCode, feedComment);
                } else {
                    ToastUtil.showToastShort("内容为空，无法提交！");
                }
                break;
            default:
                break;
        }
    }
}
