/*
 * Full-screen dialog that shows a fixed HTML message and an input for a code, reporting one of
 * three actions to its listener. The message is rendered through CommonUtil.fromHtml in onCreate
 * after ButterKnife binds the views, and each button click then passes an action number and a
 * string to onConfirm. Submitting the code leaves the dialog open so the listener decides what
 * follows, while the other two buttons close it.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.CommonUtil;

public class BannerDialog extends Dialog {

    public interface DialogListener {
        void onConfirm(int action, String code);
    }

    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Bound to the tvCancel view despite its name. That same view triggers action 0 in onClick.
     */
    @BindView(R.id.tvCancel)
    TextView tvOK;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * HTML paragraphs shown as the dialog body once parsed by CommonUtil.fromHtml.
     */
    private String message = "<p>Để đảm bảo sự phát triển của ứng dụng được trọn vẹn cũng như đóng góp của chúng tôi. Chúng tôi buộc phải gắn quảng cáo trên ứng dụng. Chúng tôi biết điều đó sẽ làm cho bạn cảm thấy khó chịu và độ trải nghiệm sẽ giảm bớt phần nào. Chúng tôi rất lấy làm tiếc và mong bạn thông cảm.</p>\n" +
            "<p>Tuy nhiên chúng tôi có hỗ trợ loại bỏ quảng cáo trên ứng dụng bằng cách bạn có thể chuyển khoản thông qua <span style=\"color: #339966;\"><strong>momo (khuyến khích)</strong></span> hoặc <span style=\"color: #339966;\"><strong>gửi mã số thẻ cào (Viettel, Vietnammobile)</strong></span>. Nếu bạn quan tâm thì có thể gửi email qua <span style=\"color: #339966;\"><strong>support@mail.example</strong></span> với tiêu đề \"Bỏ quảng cáo\" hoặc liên hệ qua sdt <span style=\"color: #339966;\"><strong>0100000000</strong></span>. Sau khi nhận được thông tin chuyển khoản hoặc mã thẻ cào chúng tôi sẽ gửi cho bạn mã kích hoạt loại bỏ quảng cáo sau.</p>\n" +
            "<p>Trường hợp bạn không muốn bỏ phí ra để loại bỏ quảng cáo thì cũng không sao cả. Chúng tôi sẵn sàng gửi cho<span style=\"color: #339966;\"><strong> bạn file apk mà không có quảng cáo</strong> </span>trong đó. bạn có thể gửi email support@mail.example với tiêu đề \"Free ứng dụng\". Hy vọng bạn thích ứng dụng này và mang lại chút niềm vui nho nhỏ trong cuộc sống.</p>\n" +
            "<p>Cám ơn bạn</p>";

    private Context context;
    private DialogListener dialogListener;

    /**
     * Only the context and listener come in. The listener must be non-null before any of the three
     * buttons is clicked.
     */
    public BannerDialog(Context context, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
    }

    private String mTitle;
    private String mMessage;
    private String mYes;
    private String mNo;
    private String mOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the no-title feature, and it runs before
        // setContentView, which requestFeature requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_banner);
        ButterKnife.bind(this);

        Window window = getWindow();
        // Both dimensions are MATCH_PARENT, so the dialog covers the whole window instead of
        // wrapping its content. Unlike the other dialogs, no transparent background is set.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getAttributes().gravity = Gravity.CENTER;
        setCancelable(true);
        tvMessage.setText(CommonUtil.fromHtml(message));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvCancel, R.id.tvContact,R.id.tvSendEmail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvContact:
                // Action 1 carries the typed code trimmed of surrounding whitespace, so " ab12 "
                // arrives as "ab12" and an empty field gives an empty string. The dialog stays
                // open here.
                dialogListener.onConfirm(1, etCode.getText().toString().trim());
                break;
            case R.id.tvSendEmail:
                // Actions 2 and 0 send an empty string in place of a code, then close the dialog.
                dialogListener.onConfirm(2, "");
                dismiss();
                break;
            case R.id.tvCancel:
                dialogListener.onConfirm(0, "");
                dismiss();
                break;
        }
    }
}
