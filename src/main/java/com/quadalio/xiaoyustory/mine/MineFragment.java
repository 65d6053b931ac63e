/*
 * Shows the account screen. It gets MineViewModel through a factory, binds it to the layout, and
 * fills in the nickname, the age-and-gender text and a circular avatar whenever the view model's
 * user-info LiveData reports success. Clicks that reach onClick go through one switch: the about
 * and logout dialogs, navigation to login or purchases, or an upgrade check on MainActivity.
 * Confirming the logout dialog calls the view model's logout and then navigates to login with a
 * pop action. Both dialogs are built on first use and reused afterwards.
 */
package com.quadalio.xiaoyustory.mine;

import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.classify.listener.SimpleClassifyListener;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.databinding.MineFragmentBinding;
import com.quadalio.xiaoyustory.entity.UserInfoData;
import com.quadalio.xiaoyustory.utils.DateUtils;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;
import com.quadalio.xiaoyustory.widget.AboutDialog;
import com.quadalio.xiaoyustory.widget.ConfirmDialog;

public class MineFragment extends BaseFragment<MineFragmentBinding> implements View.OnClickListener {

    private MineViewModel viewModel;
    /**
     * Built lazily by showLogoutDialog and kept, so its message and confirm listener are attached
     * only once.
     */
    private ConfirmDialog logoutDialog;
    private AboutDialog aboutDialog;

    @Override
    protected void initViews() {
        // Scoped to this fragment, so the same MineViewModel and its user-info load survive
        // configuration changes.
        viewModel = ViewModelProviders.of(this, ViewModelFactories.provideMineViewModelFactory()).get(MineViewModel.class);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, layout expressions bound to the view model's LiveData fields
        // would not update.
        binding.setLifecycleOwner(this);
        binding.ivSetting.setOnClickListener(this);
        binding.ivFeedback.setOnClickListener(this);
        binding.ivAbout.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.ivUpdate.setOnClickListener(this);
        // Both focus requests run in order, so if both views are focusable the focus ends on
        // ivHelp.
        binding.ivSetting.requestFocus();
        binding.ivHelp.requestFocus();
        // Selecting the name view lets a marquee ellipsize, if the layout sets one, scroll long
        // names.
        binding.tvName.setSelected(true);

        // Emits only when MineViewModel attached a source, which happens only if login was already
        // complete when it was constructed.
        viewModel.getUserInfo().observe(this, this::handleUserInfo);
    }

    private void handleUserInfo(Resource<UserInfoData> resource) {
        // A null resource or null data shows nothing whatever the status, and non-SUCCESS statuses
        // are ignored as well.
        if (resource == null || resource.getData() == null) return;
        switch (resource.getStatus()) {
            case SUCCESS:
                UserInfoData data = resource.getData();
                // A null or empty nickname is shown as the not-set string instead.
                viewModel.nickname.setValue(TextUtils.isEmpty(data.getNickname()) ?
                        context.getString(R.string.string_not_set) : data.getNickname());
                viewModel.ageAndGender.setValue(formatAgeAndGender(data.getBirthday(), data.getSex()));
                // With no avatar URL the image view keeps whatever it already shows.
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(context)
                            .load(data.getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(binding.ivUserPicture);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Produces the formatted age from DateUtils.getAge, then three spaces, then the prince string
     * for gender 0 or the princess string for any other value, such as 1 or -1.
     */
    private String formatAgeAndGender(String birthday, int gender) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.string_age, DateUtils.getAge(birthday))).append("   ");
        builder.append(gender == 0 ? context.getString(R.string.string_little_prince) :
                context.getString(R.string.string_little_princess));
        return builder.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_about:
                showAboutDialog();
                break;
            case R.id.iv_login_immediately:
                Navigation.findNavController(binding.getRoot()).navigate(MineFragmentDirections.toLoginFragment());
                break;
            case R.id.iv_logout:
                showLogoutDialog();
                break;
            case R.id.iv_purchased:
                Navigation.findNavController(binding.getRoot()).navigate(MineFragmentDirections.toPurchased());
                break;
            case R.id.iv_update:
                // Runs only when the host activity is a MainActivity; otherwise the click does
                // nothing.
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).startUpgradeService(true);
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new ConfirmDialog(context);
            logoutDialog.setMessage(R.string.string_sure_log_out)
                    .setConfirmListener(new SimpleClassifyListener() {
                        @Override
                        public void onReset() {
                            // Logout runs before the navigation, so the stored user data is
                            // already cleared when the with-pop login action fires.
                            viewModel.logout();
                            Navigation.findNavController(binding.getRoot())
                                    .navigate(MineFragmentDirections.toLoginFragmentWithPop());
                        }
                    });
        }
        logoutDialog.show();
    }

    private void showAboutDialog() {
        if (aboutDialog == null) {
            // Built on first click and reused on later ones.
            aboutDialog = new AboutDialog(context);
        }
        aboutDialog.show();
    }
}
