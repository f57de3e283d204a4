/*
 * Shows the motions the caller asked for as one line of text, with only a close button. The result
 * is set to not-passed before anything else, so the caller sees RESULT_NOT_PASSED whether the user
 * taps close or goes back. describe turns the space-separated motion string into that prompt.
 */
package com.valvitor.ccmall.module.face;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * The face liveness check that LivenessHelper starts: it shows the motions asked for (extra
 * "com.linkface.liveness.motionSequence"). The LinkFace SDK here has no detection engine, so the
 * check cannot pass: leaving answers RESULT_NOT_PASSED (RESULT_PASSED is the passed answer).
 */
public class LivenessActivity extends BaseActivity {
    public static final int RESULT_NOT_PASSED = 10008;
    public static final int RESULT_PASSED = 10009;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness);
        setTitle("人脸识别");
        setLeftBlack();
        // Set first so that every way of leaving reports not-passed. No path in this screen ever
        // sets RESULT_PASSED.
        setResult(RESULT_NOT_PASSED);
        String motions = getIntent().getStringExtra("com.linkface.liveness.motionSequence");
        ((TextView) findViewById(R.id.tvLivenessMotions)).setText(describe(motions));
        findViewById(R.id.tvLivenessClose).setOnClickListener(v -> finish());
    }

    /**
     * Example: " BLINK  NOD " is trimmed and split on runs of whitespace into BLINK and NOD. That
     * gives the prompt followed by 眨眼 and 点头, then the no-support notice. A null sequence gives an
     * empty text.
     */
    private static String describe(String motions) {
        if (motions == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("请依次完成：");
        for (String motion : motions.trim().split("\\s+")) {
            switch (motion) {
                case "BLINK":
                    sb.append(" 眨眼");
                    break;
                case "MOUTH":
                    sb.append(" 张嘴");
                    break;
                case "NOD":
                    sb.append(" 点头");
                    break;
                case "YAW":
                    sb.append(" 摇头");
                    break;
                // Motion names without a mapping are shown as given, so new names still appear in
                // the prompt.
                default:
                    sb.append(' ').append(motion);
            }
        }
        return sb.append("\n\n此设备暂不支持人脸检测").toString();
    }
}
