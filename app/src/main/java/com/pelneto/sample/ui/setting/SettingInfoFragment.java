/*
 * Info page of settings. It shows the app version and developer text and hides the banner section
 * once an activation flag is stored. Report, rating, other-apps and share buttons call CommonUtil
 * helpers. The banner button opens BannerDialog, whose callback either checks an entered
 * activation code or sends an email that includes the device's Android ID. A matching code stores
 * the flag, dismisses the banner dialog and shows a one-button dialog. Confirming that dialog ends
 * the process.
 */
package com.pelneto.sample.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.BannerDialog;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public class SettingInfoFragment extends BaseFragment {

    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.tv_banner_title)
    TextView tvBannerTitle;
    @BindView(R.id.layout_banner)
    LinearLayout layoutBanner;
    @BindView(R.id.txt_develper)
    TextView txtDeveloper;
    BannerDialog bannerDialog;

    @Override
    protected void work() {
        super.work();
        // The version name from CommonUtil fills the placeholder in the str_version format string.
        txtVersion.setText(String.format(getLifecycleActivity().getString(R.string.str_version), "" + CommonUtil.getVersionName(getLifecycleActivity())));
        txtDeveloper.setText(R.string.str_developer);

        //An Ban Quang cao khi ma kich hoat :banner
        if (getContext() != null) {
            // The stored flag is read each time work() runs. showBannerDialog sets it when a code
            // matches.
            if (SharePreUtils.isActiveCode(getContext())) {
                tvBannerTitle.setVisibility(View.GONE);
                layoutBanner.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_info;
    }


    @OnClick({R.id.btn_banner_ad, R.id.btn_report, R.id.btn_rating, R.id.btn_other, R.id.btn_share, R.id.btn_developer})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_report:
                CommonUtil.sendEmail(getLifecycleActivity(), getLifecycleActivity().getString(R.string.app_name), 200);
                break;
            case R.id.btn_rating:
                CommonUtil.onRating(getLifecycleActivity());
                break;
            case R.id.btn_other:
                CommonUtil.onOtherApp(getLifecycleActivity());
                break;
            case R.id.btn_share:
                CommonUtil.onShare(getLifecycleActivity());
                break;
            case R.id.btn_banner_ad:
                showBannerDialog();
                break;
        }
    }

    private void showBannerDialog() {
        // A new dialog is made on every tap. The field is reassigned so the callback dismisses the
        // latest one.
        bannerDialog = new BannerDialog(getContext(), new BannerDialog.DialogListener() {
            @Override
            public void onConfirm(int status, String code) {
                // Status 1 means a code was submitted. It is accepted only when it equals the
                // value CommonUtil.createActiveCode returns and is not empty. A null code fails
                // the first equals, so the second check never runs on null. Any other code shows a
                // short toast. Status 2 sends an email with the device's Android ID, and other
                // status values do nothing.
                if (status == 1) {
                    //action active code
                    //Khi người dùng gõ soan mã
                    if (CommonUtil.createActiveCode(getContext()).equals(code) && !code.equals("")) {
                        // Stored before the dialogs change, so the banner stays hidden the next
                        // time this page's work() runs.
                        SharePreUtils.setActiveCode(getContext(), true);
                        if (bannerDialog != null) {
                            bannerDialog.dismiss();
                        }
                        DialogFactory.showOneButtonDialog(getLifecycleActivity(),
                                "Kích hoạt thành công",
                                "Chúc mừng bạn đã nhập mã kích hoạt thành công, bây giờ ứng dụng đã được loại bỏ quảng cáo, vui lòng đóng ứng dụng và mở lại. Nếu trong quá trình sử dụng có gặp phải vấn đề gì vui lòng gửi lại email cho chúng tôi. Trân trọng ",
                                "Đồng ý",
                                new DialogListener() {
                                    @Override
                                    public void isActionYes(boolean isAction) {
                                        if (isAction) {
                                            // Ends the whole process, not just this activity. If
                                            // isAction is false, the app keeps running.
                                            System.exit(0);
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(getContext(), "Mã kích hoạt không hợp lệ!", Toast.LENGTH_SHORT).show();
                    }
                } else if (status == 2) {
                    //action gui email
                    CommonUtil.sendEmail(getLifecycleActivity(),
                            " Bỏ Quảng Cáo - " + getContext().getString(R.string.app_name),
                            122,
                            " ID ứng dụng: " + CommonUtil.getAndroidID(getContext()));
                }
            }
        });
        if (bannerDialog != null) {
            bannerDialog.show();
        }
    }

}
