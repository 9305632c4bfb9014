/*
 * Hosts a two-page tabbed editor for a driver's profile and vehicle, and routes avatar image
 * events between a headless avatar fragment and the profile page. onCreate adds or recovers the
 * AvatarFragment, attaches the pager adapter to the tabs and opens the page named by the
 * "position" extra. onButtonCapturePress first collects missing camera and storage permissions
 * before the image-method chooser opens. Chosen methods and crops go to mAvatarFragment. Selected
 * images, uploads and upload failures go back to the current page, but only when that page is a
 * DriverInfoEditFragment, found by the tag the pager adapter gives its fragments.
 */
package vn.com.quadeno.uod.driver.user.ui.v3;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.com.quadeno.uod.common.avatar.ui.AvatarFragment;
import vn.com.quadeno.uod.common.avatar.ui.ChooseCropMethods;
import vn.com.quadeno.uod.common.avatar.ui.ChooseImageMethods;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.user.ui.v3.infodriverfragment.DriverInfoEditFragment;
import vn.com.quadeno.uod.driver.user.ui.v3.infodriverfragment.VehicleInfoFragment;

public class InfoDriverEditActivity extends AbstractActivity
        implements DriverInfoEditFragment.OnDriverInfoEditFragmentInteractionListener,
        VehicleInfoFragment.OnVehicleInfoFragmentInteractionListener,
        AvatarFragment.AvataEvents, ChooseImageMethods.ChooseImageMethodListener,
        ChooseCropMethods.ChooseCropMethodListener{

    /**
     * Returned by getCount. Titles and icons are looked up only for indices below it.
     */
    public final static int PAGE_COUNT = 2;


    ViewPagerAdapter adapter;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Tab icons by page index; setupTabIcons uses entries 0 and 1.
     */
    private int[] tabIcons = {
            R.drawable.ic_suathongtin,
            R.drawable.ic_congty,
            R.drawable.ic_thongke
    };
    /**
     * Action bar titles by page index, set at start and on each page change.
     */
    private String[] arrTitle = new String[]{
            "Sửa thông tin",
            "Thông tin xe",
            "Thông kê doanh thu"
    };

    /**
     * Added without a view in initFragments; it stays null if restoreFragments cannot find it by
     * tag.
     */
    protected AvatarFragment mAvatarFragment;
    private final String AVATAR_TAG = "AVATAR_TAG";

    private Location location = null;
    /**
     * Matched in onRequestPermissionsResult; any other code goes to the superclass.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the avatar fragment, so
        // adding it again would make a second copy; only the reference is looked up.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            restoreFragments();
        }

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(this.adapter);

        // Give the TabLayout the ViewPager
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        // Defaults to 0 when the extra is absent. An out-of-range value such as 5 shows
        // arrTitle[0] and skips setCurrentItem, leaving the pager on page 0.
        int position = getIntent().getIntExtra("position",0);

        getSupportActionBar().setTitle(arrTitle[position >= 0 && position < adapter.getCount() ? position : 0]);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions stay below getCount, so this index stays within arrTitle.
                getSupportActionBar().setTitle(arrTitle[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onButtonCapturePress(Uri imageUri) {
        // The URI is not used here. The permission check decides whether the chooser opens now or
        // after access is granted.
        showDialogChooseImage();
    }

    /**
     * Creates each page on demand. FragmentPagerAdapter keeps the created pages in the fragment
     * manager under tags of the form built by makeFragmentName, and findFragment relies on that.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {

            if (position == 0) {
                return DriverInfoEditFragment.newInstance();
            } else if (position == 1) {
                return VehicleInfoFragment.newInstance();
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {

            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles leave the tabs showing only the icons set in setupTabIcons.
            return "";
        }
    }

    private Fragment getCurrentFragment() {
        // Gives null before the pager is set, or when the page's fragment has not been created
        // yet.
        if (viewPager != null && viewPager.getCurrentItem() >= 0) {
            return findFragment( viewPager.getCurrentItem());
        } else {
            return null;
        }
    }

    private Fragment findFragment(int position) {
        String fragmentTag = makeFragmentName(viewPager.getId(), position);
        Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        return f;
    }

    /**
     * Must match the tag FragmentPagerAdapter gives its pages; pager id 2131 and page 1 give
     * "android:switcher:2131:1". If the format differs, lookups return null and events meant for
     * the profile page are dropped.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    private void setupTabIcons() {
        // Tabs exist only after setupWithViewPager. Any exception here, such as a missing tab, is
        // swallowed and leaves that tab without an icon.
        try {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow goes through onBackPressed, so the profile page can handle it
        // too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (adapter != null) {
            Fragment fragment = getCurrentFragment();
            // On the profile page the press goes to the fragment's onBackPress and the activity
            // does not call super; other pages close the activity normally.
            if (fragment != null && fragment instanceof DriverInfoEditFragment) {
                ((DriverInfoEditFragment) fragment).onBackPress();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_info_driver_edit;
    }

    protected void initFragments() {
        // The fragment is added by tag with no container, so it has no view and can be found again
        // by AVATAR_TAG after recreation.
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        mAvatarFragment = AvatarFragment.create();
        tx.add(mAvatarFragment, AVATAR_TAG);
        tx.commit();
    }

    protected void restoreFragments() {
        // Null if no fragment with this tag was restored; every use of mAvatarFragment checks for
        // null.
        mAvatarFragment = (AvatarFragment) getSupportFragmentManager().findFragmentByTag(AVATAR_TAG);
    }
    private void showDialogChooseImage() {

        // Collects labels for missing permissions where the system says no rationale should be
        // shown. permissionsList receives every missing permission.
        List<String> permissionsNeeded = new ArrayList<String>();

        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");

        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Bộ nhớ");

        // Any missing permission stops the chooser from opening here. It opens later, from
        // onRequestPermissionsResult, once both permissions are granted.
        if (permissionsList.size() > 0) {
            // When labels were collected, a dialog lists them first, joined by commas, such as
            // "Camera, Bộ nhớ" for both. The request is made only if the user confirms.
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "Bạn cần phải cho phép truy cập " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // addPermission adds nothing below API 23, so a non-empty list
                                // only occurs on 23 and later.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ActivityCompat.requestPermissions(InfoDriverEditActivity.this,
                                            permissionsList.toArray(new String[permissionsList.size()]),
                                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                }
                            }
                        });
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this,
                        permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            return;
        }

        // Reached when both permissions are granted, or below API 23, where runtime checks are
        // skipped.
        ChooseImageMethods.show(this);
    }
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Đồng ý", okListener)
                .setNegativeButton("Hủy", null)
                .create()
                .show();
    }
    /**
     * Returns false only when the permission is missing and no rationale should be shown. Each
     * missing permission is still added to the list. Always returns true below API 23.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode != REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result means the request was interrupted, so nothing is shown.
        if (grantResults == null || grantResults.length <= 0) {
            return;
        }

        // Both start as granted, so a permission left out of this request because it was already
        // held does not block. The results of this request then overwrite them.
        Map<String, Integer> perms = new HashMap<>();
        // Initial
        perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++)
            perms.put(permissions[i], grantResults[i]);

        if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            // Opens the chooser 500 ms later instead of directly inside this callback.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChooseImageMethods.show(InfoDriverEditActivity.this);
                }
            }, 500);
        } else {
           ToastUtil.showSimpleToast(this,"Thay đổi avatar cần sử dụng cập máy ảnh và bộ nhớ");

        }
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
        // Only the profile page takes image events. On the vehicle page, or when the page fragment
        // cannot be found, the bitmap is dropped.
        if (adapter != null) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null && fragment instanceof DriverInfoEditFragment) {
                ((DriverInfoEditFragment) fragment).onImageSelected(bitmap);
            }
        }
    }

    @Override
    public void onImageUploaded(String serverURL, long id) {
        // Same routing as onImageSelected: only a current DriverInfoEditFragment receives the URL
        // and id.
        if (adapter != null) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null && fragment instanceof DriverInfoEditFragment) {
                ((DriverInfoEditFragment) fragment).onImageUploaded(serverURL,id);
            }
        }
    }

    @Override
    public void onImageUploadFailed() {
        // Same routing as onImageSelected; on another page the failure is not reported.
        if (adapter != null) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null && fragment instanceof DriverInfoEditFragment) {
                ((DriverInfoEditFragment) fragment).onImageUploadFailed();
            }
        }
    }


    @Override
    public void onCropMethodChosen(int method) {
        // Crop and image-method choices go to the avatar fragment, not to the pager pages; without
        // it they are ignored.
        if (mAvatarFragment != null) {
            mAvatarFragment.onCropMethodSelected(method);
        }
    }

    @Override
    public void onCropMethodCancel() {
        if (mAvatarFragment != null) {
            mAvatarFragment.onCancel();
        }
    }

    @Override
    public void onImageMethodChosen(int method) {
        if (mAvatarFragment != null) {
            mAvatarFragment.onMethodSelected(method);
        }
    }

    @Override
    public void onImageCropped(Bundle bundle) {
        if (mAvatarFragment != null) {
            // Both crop overloads pass 0L as the id argument.
            mAvatarFragment.cropedFromCamera(bundle, 0L);
        }
    }

    @Override
    public void onImageCropped(Bitmap bitmap) {
        if (mAvatarFragment != null) {
            mAvatarFragment.cropedFromCamera(bitmap, 0L);
        }
    }
}
