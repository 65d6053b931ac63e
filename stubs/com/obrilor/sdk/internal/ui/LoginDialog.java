// Stands in for the pay/sign-in SDK's sign-in dialog (com.obrilor.sdk.internal.ui.LoginDialog): two option
// buttons; a click closes the dialog and runs the option.
package com.obrilor.sdk.internal.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class LoginDialog extends Dialog {
    private final Button firstButton;
    private final Button secondButton;

    public LoginDialog(Context context) {
        super(context);
        firstButton = new Button(context);
        secondButton = new Button(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(firstButton);
        layout.addView(secondButton);
        setContentView(layout);
        firstButton.requestFocus();
    }

    public void setFirstOption(int textId, View.OnClickListener listener) {
        setOption(firstButton, textId, listener);
    }

    public void setSecondOption(int textId, View.OnClickListener listener) {
        setOption(secondButton, textId, listener);
    }

    private void setOption(Button button, int textId, final View.OnClickListener listener) {
        button.setText(textId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
