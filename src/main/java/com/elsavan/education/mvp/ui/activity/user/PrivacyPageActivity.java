/*
 * Shows the app's permission explanations and privacy notice and records the user's consent.
 * initData builds the texts and reads the isFromMinePage extra to pick a mode: a viewing mode with
 * a title bar and a link to the full policy, or a consent mode with agree and disagree buttons.
 * Agreeing stores isAgreePrivacy, opens MainActivity or WelcomeActivity according to the stored
 * isLogin flag, and finishes this screen. The policy links open H5PageActivity with an h5Type of 7
 * or 8. checkPermission runs the camera and storage request and ends in the same jump once both
 * are granted.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.WelcomeActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.widget.htmlview.HtmlTextView;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PrivacyPageActivity extends CustomNormalBaseActivity {
	@BindView(R.id.tvPermission1)
	HtmlTextView tvPermission1;
	@BindView(R.id.tvPermission2)
	HtmlTextView tvPermission2;
	@BindView(R.id.tvPermission4)
	HtmlTextView tvPermission4;
	@BindView(R.id.tv_privacy_tips)
	TextView tv_privacy_tips;
	@BindView(R.id.tv_privacy_tips1)
	TextView tv_privacy_tips1;
	@BindView(R.id.tv_privacyTitle)
	TextView tv_privacyTitle;
	@BindView(R.id.tv_agree)
	TextView tv_agree;
	@BindView(R.id.tv_disagree)
	TextView tv_disagree;
	@BindView(R.id.ll_titleView)
	LinearLayout ll_titleView;
	@BindView(R.id.ll_buttonView)
	LinearLayout ll_buttonView;

	//权限状态，hintShown 防止多次提示
	boolean cameraPermission;
	boolean storagePermission;
	/**
	 * Reset at the start of each checkPermission, so at most one denial hint appears per request
	 * round even though a result arrives for each permission.
	 */
	boolean hintShown;

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_privacy_page;
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {

	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		initTitle();
		tvTitle.setText("隐私政策");
		ivRight.setVisibility(View.GONE);

		//隐私政策
		initPrivacyText();

		// Defaults to false, so any launch without this extra gets consent mode with the agree and
		// disagree buttons.
		if (getIntent().getBooleanExtra("isFromMinePage", false)){
			ll_titleView.setVisibility(View.VISIBLE);
			tv_privacyTitle.setVisibility(View.GONE);
			ll_buttonView.setVisibility(View.GONE);
			tv_privacy_tips.setVisibility(View.GONE);
			tv_privacy_tips1.setVisibility(View.VISIBLE);
		} else {
			ll_titleView.setVisibility(View.GONE);
			tv_privacyTitle.setVisibility(View.VISIBLE);
			ll_buttonView.setVisibility(View.VISIBLE);
			tv_privacy_tips.setVisibility(View.VISIBLE);
			tv_privacy_tips1.setVisibility(View.GONE);
		}
	}

	//隐私政策
	private void initPrivacyText() {
		/* 权限 */
		tvPermission1.setHtml("<p style=\"text-align: left;\"><span style=\"color:#323232;\"><strong><span style=\"font-size:14px;\">使用相机权限</span></strong></span><br/>" +
				"<span style=\"font-size:12px;color:#666666;\">如您需要身份认证、上传图片等，我们将使用该权限。</span></p>", null);

		// Each permission block is fixed HTML with a bold 14px title and a grey 12px description
		// line, rendered by HtmlTextView.
		tvPermission2.setHtml("<p style=\"text-align: left;\"><span style=\"color:#323232;\"><strong><span style=\"font-size:14px;\">使用存储权限</span></strong></span><br/>" +
				"<span style=\"font-size:12px;color:#666666;\">如您需要数据缓存、文件存储等，我们将使用该权限。</span></p>", null);

		tvPermission4.setHtml("<p style=\"text-align: left;\"><span style=\"color:#323232;\"><strong><span style=\"font-size:14px;\">使用设备信息权限</span></strong></span><br/>" +
				"<span style=\"font-size:12px;color:#666666;\">如您需要身份认证，我们将使用该权限。</span></p>", null);


		/* 隐私政策 */
		String customText = getResources().getString(R.string.privacy_tips);
		String key1 = getResources().getString(R.string.privacy_tips_key1);
		String key2 = getResources().getString(R.string.privacy_tips_key2);

		// Only the first occurrence of each key is styled and linked. Both keys must appear in
		// privacy_tips, because indexOf returns -1 otherwise and setSpan rejects a negative start.
		int start1 = customText.indexOf(key1);
		int start2 = customText.indexOf(key2);
		SpannableString spStr = new SpannableString(customText);

		//设置文本前景色
		spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green_color)), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green_color)), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// The true flag makes 15 a dp size rather than pixels, so the keys scale with screen
		// density.
		spStr.setSpan(new AbsoluteSizeSpan(15, true), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spStr.setSpan(new AbsoluteSizeSpan(15, true), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		ClickableSpan clickableSpan1 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				//key1的点击事件
				gotoPrivacyPage(7);
			}

			// Doesn't call super, so the default link colour and underline are not applied; the
			// green comes from the ForegroundColorSpan set above.
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		};

		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				//key2的点击事件
				gotoPrivacyPage(8);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		};

		spStr.setSpan(clickableSpan1, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spStr.setSpan(clickableSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// Without LinkMovementMethod, the TextView wouldn't pass touches to the ClickableSpans and
		// the key links wouldn't respond.
		tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());

		tv_privacy_tips.setText(spStr);
	}

	@OnClick({R.id.tv_agree, R.id.tv_disagree, R.id.tv_privacy_tips1})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_agree:
				ViewUtils.disableViewForAWhile(view, 1000);
				jumpToLoginOrMainActivity();
				break;

			case R.id.tv_disagree:
				//点击不同意--关闭页面
				finish();
				break;

			case R.id.tv_privacy_tips1:
				ViewUtils.disableViewForAWhile(view, 1000);
				// Opens the same page as the first key link in the consent-mode notice.
				gotoPrivacyPage(7);
				break;
		}
	}

	//检查权限
	private void checkPermission() {
		hintShown = false;
		// Current grants are read first; if both are already held, no request dialog is shown and
		// the user goes straight on.
		cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				== PackageManager.PERMISSION_GRANTED;

		storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED;

		if (cameraPermission && storagePermission) {
			jumpToLoginOrMainActivity();
		} else {
			RxPermissions rxPermissions = new RxPermissions(PrivacyPageActivity.this);
			// requestEach emits one Permission per name, so the subscriber runs once per
			// permission and each run updates its own flag.
			rxPermissions.requestEach(Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			).subscribe(new Consumer<Permission>() {
				@Override
				public void accept(Permission permission) throws Exception {
					if (permission.granted) { // 用户已经同意该权限
						if (permission.name.equals(Manifest.permission.CAMERA)) {
							cameraPermission = true;
						} else if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							storagePermission = true;
						}

						// Only the emission that completes the pair triggers the jump; a single
						// grant just records its flag.
						if (cameraPermission && storagePermission) {
							jumpToLoginOrMainActivity();
						}
					} else if (permission.shouldShowRequestPermissionRationale) {
						// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
						if (!hintShown){
							CommonUtils.toast("拒绝了权限");
							hintShown = true;
						}

					} else {
						if (!hintShown){
							// 用户拒绝了该权限，并且选中『不再询问』提示用户手动打开权限
							CommonUtils.toast("需要手动打开权限");
							// The denial was marked as not to be asked again, so the app's system
							// settings page is opened through a package: URI built from this app's
							// package name.
							Uri packageURI = Uri.parse("package:" + getPackageName());
							Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
							startActivity(intent);
							hintShown = true;
						}
					}
				}
			});
		}
	}

	//跳转隐私政策相关页面
	private void gotoPrivacyPage(int h5Type) {
		// The h5Type extra selects what H5PageActivity shows; this screen passes 7 or 8.
		Intent intent = new Intent();
		intent.setClass(PrivacyPageActivity.this, H5PageActivity.class);
		intent.putExtra("h5Type", h5Type);
		ArmsUtils.startActivity(intent);
	}

	//显示不同意协议提示
	private void showDisagreeTips() {
		//显示dialog  提示
		CommonUtils.showHint(PrivacyPageActivity.this,
				"您需同意《潇湘成招App隐私政策》方可使用本软件",
				"提示", new CommonUtils.OnEnsureClickListener() {
					@Override
					public void onEnsureClick(CustomPopupWindow popupWindow) {
						// The confirm action only dismisses the popup, and only if it is still
						// showing; this screen stays open.
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
					}
				}
		);
	}

	private void jumpToLoginOrMainActivity() {
		//用戶同意:跳转登录界面或有登录信息进入主页面
		SpUtils.put(PrivacyPageActivity.this, "isAgreePrivacy", true);
		// The agreement flag is stored before routing, whichever screen opens next. isLogin
		// defaults to false, so without a stored flag the user goes to WelcomeActivity.
		boolean isLogin = (boolean) SpUtils.get(PrivacyPageActivity.this, "isLogin", false);
		if (isLogin) {
			ArmsUtils.startActivity(MainActivity.class);
		} else {
			ArmsUtils.startActivity(WelcomeActivity.class);
		}
		// Finishing removes this screen, so pressing back on the next screen doesn't return to the
		// consent page.
		finish();
	}

}
