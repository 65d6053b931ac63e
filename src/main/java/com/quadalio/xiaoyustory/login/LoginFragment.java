/*
 * Drives a two-step login screen worked with digits: phone mode collects an 11-digit number and
 * requests a verification code, and code mode collects six digits and logs in. Input from the
 * on-screen keyboard's center, number and delete keys and from hardware digit keys all goes
 * through appendDigit, deleteDigit and clearInput. These edit either the view model's phoneNumber
 * or its verifyCode, depending on isPhoneMode. A successful code request switches to code mode and
 * starts a 60 s countdown that disables the timer text and, in phone mode, the action text. A
 * successful login stores the phone number and code under MOBILE_KEY and VERIFY_KEY and navigates
 * to the welcome screen.
 */
package com.quadalio.xiaoyustory.login;

import android.arch.lifecycle.ViewModelProviders;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.classify.listener.SimpleClassifyListener;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.databinding.LoginFragmentBinding;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.login.AAAReturnData;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;
import com.quadalio.xiaoyustory.widget.NotificationDialog;
import com.quadalio.xiaoyustory.widget.VerifyCodeDialog;

public class LoginFragment extends BaseFragment<LoginFragmentBinding> {

    /**
     * These are compared with the position from the keyboard's center-key listener. Any other value
     * appends the pressed view's text.
     */
    public static final int KEY_CLEAR = 7;
    public static final int KEY_BACKSPACE = 11;

    /**
     * 倒计时总时间(ms)
     */
    private static final int COUNTDOWN_MILLIS = 60 * 1000;
    /**
     * 倒计时的间隔(ms)
     */
    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

    /**
     * Same value as View.INVISIBLE; used for the hint when the back stack is not empty.
     */
    private static final int VISIBILITY_INVISIBLE = 4;
    public static final int MODE_CODE = 3;
    /**
     * Keyboard cell selected whenever focus is restored to the keyboard.
     */
    private static final int SELECTION_POSITION = 5;
    private static final int KEY_BACKSPACE_CODE = 11;
    /**
     * Both the maximum and the required length of the code: appendDigit stops at it and
     * isCodeValid requires it exactly.
     */
    private static final int VERIFY_CODE_LENGTH = 6;
    private static final int KEY_DEFAULT_FLAG = 1;

    /**
     * 手机号前缀
     */
    private static final String PHONE_PREFIX = "1";

    private LoginViewModel viewModel;
    private VerifyCodeDialog captchaDialog;
    /**
     * Shared mode flag: true targets phoneNumber and false targets verifyCode in every input
     * method, in the countdown and in onSubmitClick.
     */
    private boolean isPhoneMode = true;

    /**
     * Started only from onSendCodeResult after a successful request, so binding and viewModel are
     * set by then; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isPhoneMode) {
                binding.actionText.setEnabled(false);
                // Integer division floors the value, so 59500 ms left shows "59".
                viewModel.sendButtonText.setValue(String.valueOf(millisUntilFinished / 1000));
            }
            viewModel.resendText.setValue(String.valueOf(millisUntilFinished / 1000));
            binding.timerText.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // In code mode the action text keeps the complete text set by setLoginMode, so only
            // the resend text and the timer are restored.
            if (isPhoneMode) {
                viewModel.sendButtonText.setValue(context.getString(R.string.string_get_verify_code));
                binding.actionText.setEnabled(true);
            }
            viewModel.resendText.setValue(String.valueOf(context.getString(R.string.string_re_send)));
            binding.timerText.setEnabled(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment;
    }

    @Override
    protected void initViews() {
        // The view model is scoped to this fragment, and setLifecycleOwner lets the bound layout
        // update whenever its LiveData values change.
        viewModel = ViewModelProviders.of(this, ViewModelFactories.provideLoginViewModelFactory()).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.actionText.setOnClickListener(this::onSubmitClick);
        binding.timerText.setOnClickListener(this::onRequestVerifyCode);
        binding.icon.setOnClickListener(this::onCaptchaClick);
        binding.keyboard.setAdapter(new KeyBoardAdapter(context));
        // 3 + 1 gives a four-column keyboard.
        binding.keyboard.setNumColumns(3 + KEY_DEFAULT_FLAG);
        binding.keyboard.setOnCenterKeyDownListener(this::onKeyboardCenterDown);
        binding.keyboard.setOnNumberKeyDownListener(this::onNumberKey);
        binding.keyboard.setOnDelKeyDownListener(this::onDeleteKey);
        binding.hintText.setOnKeyListener(this::onPhoneKey);
        binding.actionText.setOnKeyListener(this::onVerifyKey);
        binding.input.setTextCountChangeListener(this::onTextCountChanged);
        // With an empty back stack the hint is shown and focused; otherwise it is hidden and the
        // keyboard takes focus.
        if (getActivity() instanceof MainActivity) {
            boolean backStackEmpty = ((MainActivity) getActivity()).isBackStackEmpty();
            binding.hintText.setVisibility(backStackEmpty ? View.VISIBLE : VISIBILITY_INVISIBLE);
            if (backStackEmpty) {
                binding.hintText.requestFocus();
            } else {
                restoreFocus();
            }
        }
        binding.hintText.setOnClickListener(this::onResetClick);
        observeViewModel();
        // 判断是否被踢下线
        boolean isBeingKicked = LoginFragmentArgs.fromBundle(getArguments()).isBeingKicked();
        if (isBeingKicked) {
            NotificationDialog.showDialog(getContext(), getString(R.string.reLogin_tip), null);
        }
    }

    /**
     * 手机号模式下请求验证码，验证码模式下登录。
     */
    private void onSubmitClick(View v) {
        if (isPhoneMode) {
            if (isPhoneValid()) {
                viewModel.sendVerifyCode();
            } else {
                ToastUtils.getInstance().showResId(R.string.illegal_phone_number);
            }
        } else {
            if (isCodeValid()) {
                viewModel.login();
            } else {
                ToastUtils.getInstance().showResId(R.string.illegal_verify_code);
            }
        }
    }

    /**
     * 获取验证码
     */
    private void onRequestVerifyCode(View v) {
        // Unlike onSubmitClick, this path sends whatever phoneNumber holds, without the
        // isPhoneValid check.
        viewModel.sendVerifyCode();
    }

    private void onCaptchaClick(View icon) {
        showCaptchaDialog();
    }

    private void onKeyboardCenterDown(View v, int position) {
        // Views that are not TextViews are ignored.
        if (v instanceof TextView) {
            switch (position) {
                case KEY_CLEAR:
                    clearInput();
                    break;
                case KEY_BACKSPACE:
                    deleteDigit();
                    break;
                default:
                    appendDigit(((TextView) v).getText().toString());
                    break;
            }
        }
    }

    private void onNumberKey(int digit) {
        appendDigit(String.valueOf(digit));
    }

    private void onDeleteKey(View v) {
        deleteDigit();
    }

    private boolean onPhoneKey(View v, int keyCode, KeyEvent event) {
        return handleKeyEvent(keyCode, event);
    }

    private boolean onVerifyKey(View v, int keyCode, KeyEvent event) {
        return handleKeyEvent(keyCode, event);
    }

    private void onTextCountChanged(int number) {
        // Eleven is the full phone length also used by appendDigit and isPhoneValid.
        if (number == 11) {
            viewModel.phoneInputVisible.setValue(View.VISIBLE);
        } else {
            viewModel.phoneInputVisible.setValue(View.INVISIBLE);
        }
    }

    private void onResetClick(View v) {
        // Both stored keys are blanked, and navigateAfterLogin then clears user data before moving
        // to the welcome screen.
        XiaoYuApp.putString("MOBILE_KEY", "");
        XiaoYuApp.putString("VERIFY_KEY", "");
        navigateAfterLogin();
    }

    private void restoreFocus() {
        binding.keyboard.requestFocus();
        binding.keyboard.setSelection(SELECTION_POSITION);
    }

    private void observeViewModel() {
        // Observers follow this fragment's lifecycle, and the view model returns the same
        // MediatorLiveData across requests, so one registration sees every result.
        viewModel.getLoginResult().observe(this, this::onLoginResult);
        viewModel.getSendCodeResult().observe(this, this::onSendCodeResult);
    }

    private void onLoginResult(Resource<AAAReturnData> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                showProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                ToastUtils.getInstance().showResId(R.string.login_failed);
                break;
            case SUCCESS:
                dismissProgressDialog();
                AAAReturnData login = resource.getData();
                // Only return code "0" counts as success; the entered phone number and code are
                // saved before navigation, while other codes only show the server's description.
                if ("0".equals(login.getReturnCode())) {
                    XiaoYuApp.putString("MOBILE_KEY", viewModel.phoneNumber.getValue());
                    XiaoYuApp.putString("VERIFY_KEY", viewModel.verifyCode.getValue());
                    ToastUtils.getInstance().showResId(R.string.login_success);
                    navigateAfterLogin();
                } else {
                    ToastUtils.getInstance().show(login.getDescription());
                }
                break;
        }
    }

    private void onSendCodeResult(Resource<CommonResponse> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                showProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                ToastUtils.getInstance().showResId(R.string.send_verify_code_failed);
                break;
            case SUCCESS:
                dismissProgressDialog();
                CommonResponse response = resource.getData();
                int result = response.getResult();
                // Result 1 switches to code mode and starts the countdown; any other value shows
                // the description and stays in phone mode.
                if (1 == result) {
                    ToastUtils.getInstance().showResId(R.string.send_verify_code_success);
                    setLoginMode(false);
                    countDownTimer.start();
                } else {
                    ToastUtils.getInstance().show(response.getDescription());
                }
                break;
        }
    }

    private void navigateAfterLogin() {
        // User data is cleared on every path, even when the host is not MainActivity and no
        // navigation happens.
        XiaoYuApp.clearUserData();
        NavDirections target;
        if (getActivity() instanceof MainActivity) {
            boolean backStackEmpty = ((MainActivity) getActivity()).isBackStackEmpty();
            // An empty back stack selects the PopUpSelf direction; otherwise the plain direction
            // is used.
            if (backStackEmpty) {
                target = LoginFragmentDirections.toWelcomeFragmentPopUpSelf();
            } else {
                target = LoginFragmentDirections.toWelcomeFragment();
            }
            NavController navController = Navigation.findNavController(binding.getRoot());
            navController.navigate(target);
        }
    }

    private boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of keys 0 to 9 is consumed; key-up events and other keys return false
        // so default handling continues. KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7
        // minus KEYCODE_0 gives 7.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                case KeyEvent.KEYCODE_1:
                case KeyEvent.KEYCODE_2:
                case KeyEvent.KEYCODE_3:
                case KeyEvent.KEYCODE_4:
                case KeyEvent.KEYCODE_5:
                case KeyEvent.KEYCODE_6:
                case KeyEvent.KEYCODE_7:
                case KeyEvent.KEYCODE_8:
                case KeyEvent.KEYCODE_9:
                    appendDigit(String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0));
                    return true;
            }
        }
        return false;
    }

    private void appendDigit(String digit) {
        if (isPhoneMode) {
            String phone = viewModel.phoneNumber.getValue();
            // The condition reduces to empty or shorter than 11, and the new value is built from
            // the displayed input text. Example: "1381234567" plus "8" gives 11 characters, and
            // later digits are dropped.
            if (TextUtils.isEmpty(phone) || (!TextUtils.isEmpty(phone) && phone.length() < 11)) {
                viewModel.phoneNumber.setValue(binding.input.getText() + digit);
            }
        } else {
            String code = viewModel.verifyCode.getValue();
            if (TextUtils.isEmpty(code) || (!TextUtils.isEmpty(code) && code.length() < VERIFY_CODE_LENGTH)) {
                viewModel.verifyCode.setValue(binding.verificationCode.getText().toString() + digit);
            }
        }
    }

    private void deleteDigit() {
        if (isPhoneMode) {
            String phone = viewModel.phoneNumber.getValue();
            // Drops the last character; an empty or null value is left alone.
            if (!TextUtils.isEmpty(phone)) {
                viewModel.phoneNumber.setValue(phone.substring(0, phone.length() - 1));
            }
        } else {
            String code = viewModel.verifyCode.getValue();
            if (!TextUtils.isEmpty(code)) {
                viewModel.verifyCode.setValue(code.substring(0, code.length() - 1));
            }
        }
    }

    private void clearInput() {
        if (isPhoneMode) {
            viewModel.phoneNumber.setValue("");
        } else {
            viewModel.verifyCode.setValue("");
        }
    }

    private boolean isPhoneValid() {
        String mobile = viewModel.phoneNumber.getValue();
        // Exactly 11 characters beginning with "1": "13812345678" passes, while "23812345678" and
        // a 10-character value fail.
        return mobile != null && mobile.length() == 11 && mobile.startsWith(PHONE_PREFIX);
    }

    private boolean isCodeValid() {
        return viewModel.verifyCode.getValue() != null && viewModel.verifyCode.getValue().length() == VERIFY_CODE_LENGTH;
    }

    private void showCaptchaDialog() {
        // Created once and reused; its reset callback returns the screen to phone mode.
        if (captchaDialog == null) {
            captchaDialog = new VerifyCodeDialog(context);
            captchaDialog.setConfirmListener(new SimpleClassifyListener() {
                @Override
                public void onReset() {
                    setLoginMode(true);
                }
            });
        }
        captchaDialog.show();
    }

    @Override
    public boolean isFocusLocked() {
        // In code mode this reports focus as locked and shows the dialog, whose reset leads back
        // to phone mode; in phone mode the base class decides.
        if (!isPhoneMode) {
            showCaptchaDialog();
            return true;
        } else {
            return super.isFocusLocked();
        }
    }

    public void setLoginMode(boolean isPhoneMode) {
        this.isPhoneMode = isPhoneMode;
        // The four visibilities switch between the two modes, and code mode also formats
        // completeText with the current phone number.
        if (this.isPhoneMode) {
            viewModel.completeVisible.setValue(View.GONE);
            viewModel.resendVisible.setValue(View.INVISIBLE);
            viewModel.codeInputVisible.setValue(View.VISIBLE);
            viewModel.sendButtonText.setValue(context.getString(R.string.string_get_verify_code));
        } else {
            viewModel.completeVisible.setValue(View.VISIBLE);
            viewModel.resendVisible.setValue(View.VISIBLE);
            viewModel.codeInputVisible.setValue(View.GONE);
            viewModel.sendButtonText.setValue(context.getString(R.string.string_complete));
            viewModel.completeText.setValue(context.getString(R.string.string_already_send_to, viewModel.phoneNumber.getValue()));
        }
        restoreFocus();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks that would otherwise touch binding and viewModel after
        // destruction.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
