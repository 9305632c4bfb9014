/*
 * Shows the logged-in driver's vehicle plate, phone, operator name and logo. onCreateView fills
 * the views from the cached user and requests fresh info from the server. onGetInfoSuccess later
 * overwrites them with the reply, passing the cached values as defaults field by field.
 */
package vn.com.quadeno.uod.driver.user.ui.v3.infodriverfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetInfoCallBack;

public class VehicleInfoFragment extends Fragment implements GetInfoCallBack.IOnGetInfoListener {
    @Bind(R.id.tvVehicleName)
    TextView tvVehicleName;

    @Bind(R.id.tvVehiclePlate)
    TextView tvVehiclePlate;

    @Bind(R.id.tvOperatorName)
    TextView tvOperatorName;

    @Bind(R.id.tvPhone)
    TextView tvPhone;

    @Bind(R.id.ivIcon)
    ImageView ivIcon;

    public interface OnVehicleInfoFragmentInteractionListener{

    }

    private OnVehicleInfoFragmentInteractionListener mListener;

    public static VehicleInfoFragment newInstance() {
        VehicleInfoFragment fragment = new VehicleInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public VehicleInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vehicle_info, container, false);
        ButterKnife.bind(this, view);

        // While detached, the bound view is returned unfilled and no request is sent.
        if (!isAdded()) {
            return view;
        }

        // Cached values show at once, with "" passed as the default for missing text, while the
        // request runs; the reply arrives in onGetInfoSuccess.
        if (UserConfigs.getInstance().isLoggedIn()) {
            User user = UserConfigs.getInstance(getContext()).getUser();

            MAPI.instance().getInfoDriver(UserConfigs.getInstance().getUser().getSessionkey(), new GetInfoCallBack(getContext(),this));
            tvVehiclePlate.setText(CommonUtils.valueOrDefault(user.getVehiclePlate(), ""));
            tvPhone.setText(CommonUtils.valueOrDefault(user.getPhone(), ""));
            tvOperatorName.setText(CommonUtils.valueOrDefault(user.getName(), ""));

            // fit() scales the logo to ivIcon's size, the launcher icon shows while loading and on
            // error, and noFade shows the logo without a fade-in.
            Picasso.with(this.getContext())
                    .load(user.getLogo_url())
                    .fit()
                    .noFade()
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher).into(ivIcon);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnVehicleInfoFragmentInteractionListener) {
            mListener = (OnVehicleInfoFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Ignores a reply that arrives while detached, after logout, or with no user. Each value comes
     * from the reply with the cached user's value passed as the default; unlike
     * DriverInfoEditFragment, this does not merge the reply into the stored user.
     */
    @Override
    public void onGetInfoSuccess(User user) {
        if (!isAdded() || !UserConfigs.getInstance().isLoggedIn() || user == null) {
            return;
        }

        User currentUser = UserConfigs.getInstance(getContext()).getUser();

        tvVehiclePlate.setText(CommonUtils.valueOrDefault(user.getVehiclePlate(), currentUser.getVehiclePlate()));
        tvPhone.setText(CommonUtils.valueOrDefault(user.getPhone(), currentUser.getPhone()));
        tvOperatorName.setText(CommonUtils.valueOrDefault(user.getName(), currentUser.getName()));

        Picasso.with(this.getContext())
                .load(CommonUtils.valueOrDefault(user.getLogo_url(),currentUser.getLogo_url()))
                .fit()
                .noFade()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher).into(ivIcon);
    }

    /**
     * A failure only shows its message as a toast, and the cached values stay on screen.
     */
    @Override
    public void onGetInfoFail(String message) {
        ToastUtil.showSimpleToast(getContext(), message);
    }
}
