/*
 * Edits one client's note name. start() launches it for a result with the member id and current
 * name, and onCreate prefills the field. save() sends the trimmed name to the user service and, on
 * success, returns the member id and new name with RESULT_OK. Callers match the result by
 * REQUEST_CODE and find the row by memberId.
 */
package com.valvitor.ccmall.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 修改备注名: saves the note name of one client and answers the opener (request code 908) with
 * the extras memberId and noteName.
 */
public class ChangeCustomerNoteNameActivity extends BaseActivity {
    /**
     * The list screens compare against this value in onActivityResult, so changing it here changes
     * what they accept.
     */
    public static final int REQUEST_CODE = 908;

    private EditText mEtNoteName;
    private String mMemberId;

    /**
     * Takes an Activity rather than a Context because the result comes back through
     * startActivityForResult.
     */
    public static void start(Activity activity, String memberId, String noteName) {
        Intent intent = new Intent(activity, ChangeCustomerNoteNameActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("noteName", noteName);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_note_name);
        setTitle("修改备注名");
        setLeftBlack();
        mMemberId = getIntent().getStringExtra("memberId");
        mEtNoteName = findViewById(R.id.etNoteName);
        String noteName = getIntent().getStringExtra("noteName");
        // A null name leaves the field empty. Otherwise the cursor goes after the text, so editing
        // starts at its end.
        if (noteName != null) {
            mEtNoteName.setText(noteName);
            mEtNoteName.setSelection(noteName.length());
        }
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
    }

    private void save() {
        // A name of only spaces trims to empty and is refused below. The trimmed value is what
        // gets saved and returned.
        final String noteName = mEtNoteName.getText().toString().trim();
        if (noteName.isEmpty()) {
            ToastUtil.error("请输入备注名");
            return;
        }
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.saveMemberNoteName(mMemberId, noteName), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("修改成功");
                // These extras let the opener update its own row without reloading the list.
                // Leaving with back skips this, so the opener gets no RESULT_OK.
                Intent data = new Intent();
                data.putExtra("memberId", mMemberId);
                data.putExtra("noteName", noteName);
                setResult(RESULT_OK, data);
                finish();
            }
        }, this);
    }
}
