/*
 * Shows the referrer's phone number in a dialog with three actions: dial, copy to the clipboard,
 * or cancel, and each one closes the dialog. The UpMemberModel arrives serialized in the arguments
 * set by newInstance and is read when the view is built.
 */
package com.valvitor.ccmall.module.xysh.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.model.UpMemberModel;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 联系推荐人: the referrer's phone number, to call or to copy.
 */
public class ContactUpMemberDialogFragment extends DialogFragment {
    private static final String ARG_UP_MEMBER = "upMember";

    public static ContactUpMemberDialogFragment newInstance(UpMemberModel upMember) {
        ContactUpMemberDialogFragment fragment = new ContactUpMemberDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_UP_MEMBER, upMember);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contact_up_member, container, false);
        UpMemberModel upMember = (UpMemberModel) getArguments().getSerializable(ARG_UP_MEMBER);
        // When no referrer was passed, phone stays null and the number field shows empty.
        String phone = upMember == null ? null : upMember.phone;
        TextView tvPhone = view.findViewById(R.id.tvPhone);
        tvPhone.setText(phone);
        view.findViewById(R.id.tvCall).setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            dismiss();
        });
        view.findViewById(R.id.tvCopy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries no label, only the phone text.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, phone));
            ToastUtil.success("复制成功!");
            dismiss();
        });
        // Cancel only closes the dialog and does nothing with the number.
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
