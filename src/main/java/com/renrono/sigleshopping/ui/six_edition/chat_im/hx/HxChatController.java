/*
 * Compound view that inflates the chat input layout into itself and, on a send tap, passes the
 * trimmed text to the registered onTextSendListener.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renrono.sigleshopping.R;

/**
 * 聊天输入栏：输入文字，点击发送
 */
public class HxChatController extends LinearLayout {
    private EditText mInput;
    private onTextSendListener mListener;

    public interface onTextSendListener {
        void onClickSend(String content);
    }

    public HxChatController(Context context) {
        this(context, null);
    }

    public HxChatController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.hx_chat_controller, this, true);
        mInput = (EditText) findViewById(R.id.hx_chat_controller_input);
        findViewById(R.id.hx_chat_controller_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mInput.getText().toString().trim();
                // Blank text or a missing listener returns early and leaves the input as it is.
                if (TextUtils.isEmpty(content) || mListener == null) {
                    return;
                }
                // The box is cleared before the listener runs, so a listener that reads or refills
                // it sees the cleared state.
                mInput.setText("");
                mListener.onClickSend(content);
            }
        });
    }

    public void setOnTextSendListener(onTextSendListener listener) {
        mListener = listener;
    }
}
