package vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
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
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetInfoCallBack;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link VehicleInfoFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link VehicleInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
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

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @return A new instance of fragment VehicleInfoFragment.
     */
    public static VehicleInfoFragment newInstance(String param1, String param2) {
        // The arguments bundle is always empty, so onCreate finds it non-null but reads nothing
        // from it.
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
        if (getArguments() != null) {

        }
    }

    /**
     * Applies the Roboto Regular face to the views under mainView, so the inflated layout must
     * contain that id.
     */
    private void setFont(View view){
        Typeface iconType = FontUtils.getTypeface(getContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(view.findViewById(R.id.mainView), iconType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vehicle_info, container, false);

        ButterKnife.bind(this,view);
        setFont(view);

        // Fields are filled only while the fragment is attached and a user is logged in. The
        // cached user supplies the first values, with an empty string passed as the default for
        // each field.
        if(isAdded() && UserConfigs.getInstance().isLoggedIn()) {
            User u = UserConfigs.getInstance(getContext()).getUser();

            // The server request is sent before the cached values are shown. Its reply is handled
            // by onGetInfoSuccess or onGetInfoFail on this fragment.
            MAPI.instance().getInfoDriver(UserConfigs.getInstance().getUser().getSessionkey(),new GetInfoCallBack(getContext(), this));

            tvVehiclePlate.setText(CommonUtils.valueOrDefault(u.getVehiclePlate(), ""));
            tvPhone.setText(CommonUtils.valueOrDefault(u.getPhone(), ""));
            tvOperatorName.setText(CommonUtils.valueOrDefault(u.getName(), ""));
            Picasso.with(this.getContext()).load(u.getLogo_url()).fit().noFade()
                    .error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(ivIcon);
        }
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnFragmentInteractionListener. Attaching to any other
        // context throws at once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that onButtonPressed does nothing once the fragment has no host.
        mListener = null;
    }

    @Override
    public void onGetInfoSuccess(User info) {
        // The reply is ignored if the fragment is no longer attached, the user has logged out, or
        // the server sent no user.
        if(isAdded() && UserConfigs.getInstance().isLoggedIn() && info!=null) {
            User u = UserConfigs.getInstance(getContext()).getUser();
            // For each field the server value comes first, and the cached user's value for that
            // field is passed as the default.
            tvVehiclePlate.setText(CommonUtils.valueOrDefault(info.getVehiclePlate(), u.getVehiclePlate()));
            tvPhone.setText(CommonUtils.valueOrDefault(info.getPhone(), u.getPhone()));
            tvOperatorName.setText(CommonUtils.valueOrDefault(info.getName(), u.getName()));
            Picasso.with(this.getContext()).load(CommonUtils.valueOrDefault(info.getLogo_url(), u.getLogo_url())).fit().noFade()
                    .error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(ivIcon);
        }
    }

    @Override
    public void onGetInfoFail(String response) {
        ToastUtil.showSimpleToast(getContext(), response);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
