/*
 * Shows a password prompt for a live room passed in the intent, over an otherwise empty black
 * screen. The entered text is trimmed, hashed with md5 and compared with the room's livePassword.
 * A match opens the room and closes this activity, a mismatch shows a toast and keeps the prompt
 * open, and cancel just closes. The prompt appears only for a logged-in session; without a room or
 * a login the activity finishes at once.
 */
package com.valvitor.ccmall.module.live.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.StringUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

public class NoActivityDialogActivity extends BaseActivity {
    LiveRoom liveRoom;
    AlertDialog roomPswDialog = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_black);
        liveRoom = (LiveRoom) getIntent().getSerializableExtra("liveRoom");
        // Returns right after finish so no listener is set up that would use a null room.
        if(liveRoom==null){
            finish();
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_room_pwd, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        EditText editPwd = contentView.findViewById(R.id.etPassword);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomPswDialog.dismiss();
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is hashed before the comparison, so livePassword must hold the md5
                // form of the password, not the plain text.
                String pwd = StringUtil.md5(editPwd.getText().toString().trim());
                if(liveRoom.livePassword.equals(pwd)){
                    LiveManager.toLiveRoom(NoActivityDialogActivity.this, liveRoom);
                    roomPswDialog.dismiss();
                    finish();
                }else{
                    ToastUtil.error("密码错误");
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // When not logged in, the dialog is never created and roomPswDialog stays null, but the
        // activity finishes, so its buttons can't be reached.
        if(SessionUtil.getInstance().isLogin()){
            roomPswDialog = builder.create();
            roomPswDialog.setView(contentView);
            // Back presses and outside touches are ignored, so the prompt closes only through
            // cancel or a correct password, and both finish the activity.
            roomPswDialog.setCancelable(false);
            roomPswDialog.setCanceledOnTouchOutside(false);
            roomPswDialog.show();
        }else{
            finish();
        }
    }
}
