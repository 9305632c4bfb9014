/*
 * Lets the user share, copy or send an invite link built from a server-issued invite code. Each of
 * the three buttons records the wanted action in the isCopyUrl and isInviteByPhone flags and asks
 * InvitePresenterImp for a code. When the code comes back through handleAfterGetInviteCode, the
 * flags pick the action. Link prefixes come from DriverSettingConfigs in onCreate, and the options
 * menu opens the invite statistics page in WebviewActivity.
 */
package vn.com.quadeno.uod.driver.invite.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.invite.presenter.InvitePresenterImp;
import vn.com.quadeno.uod.driver.invite.webview.presenter.WebviewPresenterImp;
import vn.com.quadeno.uod.driver.invite.webview.view.WebviewActivity;
import vn.com.quadeno.uod.driver.invite.webview.view.WebviewInterface;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;

public class InviteActivity extends AbstractActivity implements InviteView, WebviewInterface {

    /**
     * Static, so any InviteActivity's onCreate sets it, and it keeps the stats prefix read from
     * the configs.
     */
    public static String URL_STATS_INVITED;
    @Bind(R.id.ivBG)
    ImageView ivBG;
    private String URL_INVITE_FRIEND;
    private String URL_INVITE_FRIEND_BY_PHONE;
    /**
     * Starts empty and holds the most recent code from the presenter; every link is a config
     * prefix followed by this value.
     */
    private String invite_code = "";
    private InvitePresenterImp presenter;
    private WebviewPresenterImp presenterImp;
    private boolean isInviteByPhone = false;
    private boolean isCopyUrl = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefixes must be loaded before any click, since every action joins them with the code.
        getLinkDataFromConfigs();
        Picasso.with(this).load("file:///android_asset/bg_1.png").fit().into(ivBG);
        FontUtils.setFont(this, findViewById(R.id.main), "fonts/Roboto-Regular.ttf");
        presenter = new InvitePresenterImp(this, this);
        presenterImp = new WebviewPresenterImp(this);
    }

    @OnClick(R.id.tvShare)
    void onClickShare(View v) {
        isInviteByPhone = false; // getting invite code for sharing, not sending to someone directly
        isCopyUrl = false;
        presenter.callGetCodeAPI();
    }

    @OnClick(R.id.tvCopyUrl)
    void onClickCopyUrl(View v) {
        isCopyUrl = true; // getting invite code to copy the share link
        presenter.callGetCodeAPI();
    }

    @OnClick(R.id.tvInviteByPhone)
    void onClickInviteByPhone(View v) {
        presenter.callGetCodeAPI();
        isInviteByPhone = true; // getting invite code for send to the friend phone directly
        isCopyUrl = false;
    }

    @Override
    public void handleAfterGetInviteCode(String invite_code) {
        this.invite_code = invite_code;
        // Copy is tested first, so it wins even if isInviteByPhone is still true from an earlier
        // phone tap, because onClickCopyUrl leaves that flag untouched; share runs only after
        // onClickShare has cleared both flags.
        if (isCopyUrl) {
            copyClipboard();
        } else if (isInviteByPhone) {
            //invite by phone
            inviteByPhone();
        } else {
            //share --> chia sẻ
            share();
        }
    }

    private void share() {
        // For example, a prefix of "P/" and code "AB12" give the text "P/AB12", which the chooser
        // offers to any app accepting plain text.
        String url = URL_INVITE_FRIEND + invite_code;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);

        startActivity(Intent.createChooser(share, "Chia sẻ qua..."));
    }

    private void inviteByPhone() {
        // The direct-invite prefix plus the code opens inside WebviewActivity, which reads the
        // "url" and "title" extras.
        String url = URL_INVITE_FRIEND_BY_PHONE + invite_code;
        Intent invite = new Intent(this, WebviewActivity.class);
        invite.putExtra("url", url);
        invite.putExtra("title", getString(R.string.title_activity_webview));
        startActivity(invite);
    }

    public void getLinkDataFromConfigs(){
        URL_INVITE_FRIEND = DriverSettingConfigs.getInstance(this).getConfigs().url_invite_indirect;
        URL_INVITE_FRIEND_BY_PHONE = DriverSettingConfigs.getInstance(this).getConfigs().url_invite_direct;
        URL_STATS_INVITED = DriverSettingConfigs.getInstance(this).getConfigs().url_invite_stats;
        Log.d("invitelink", URL_STATS_INVITED);
    }

    @Override
    public void showProgessView() {

    }

    @Override
    public void hideProgessView() {

    }

    @Override
    public void displayWebpage(String url) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview_invited, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_stats) {
            Intent intent = new Intent(this, WebviewActivity.class);
            // The session from UserConfigs is appended to the stats prefix to form the page
            // address.
            intent.putExtra("url", URL_STATS_INVITED + UserConfigs.getInstance().getSession());
            intent.putExtra("title", "Thống kê đã mời");
            startActivity(intent);
        }else if (item.getItemId() == android.R.id.home){
            finish();
        }

        // Returns true for every item, including ones matched by neither branch.
        return true;
    }

    private void copyClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the same indirect link that share sends, labelled "invite".
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", URL_INVITE_FRIEND + invite_code));
        ToastUtil.showSimpleToast(this, "Đã sao chép liên kết mời");
    }

}
