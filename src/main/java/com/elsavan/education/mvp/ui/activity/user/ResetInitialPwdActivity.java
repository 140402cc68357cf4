/*
 * Sets a new password from two entry fields, using a verify token, account and phone read from the
 * launching intent. Each field is checked against the same rules whenever its text changes or it
 * gains focus, and the confirm button is enabled only when both fields last passed. Both checks
 * write to one shared set of rule checkboxes, so the boxes show the result for whichever field was
 * checked last. Confirming requires the two entries to match, then encrypts the password and posts
 * it with the account, phone and token. The response only produces error toasts and a
 * re-evaluation of the button.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetInitialPwdActivity extends CustomNormalBaseActivity {

  @BindView(R.id.etPwd)
  EditText etPwd;
  @BindView(R.id.cbLetter)
  CheckBox cbLetter;
  @BindView(R.id.cbNumber)
  CheckBox cbNumber;
  @BindView(R.id.cbLength)
  CheckBox cbLength;
  @BindView(R.id.ivPwdCover)
  ImageView ivPwdCover;
  @BindView(R.id.btnConfirmInit)
  Button btnConfirmInit;
  @BindView(R.id.etConfirmPwd)
  EditText etConfirmPwd;
  @BindView(R.id.ivConfirmPwdCover)
  ImageView ivConfirmPwdCover;
  /**
   * Passed as the key argument to CommonUtils.encrypt in commit, and never reassigned anywhere in
   * this class.
   */
  private String token = "";
  private String verifyToken;
  private String account;
  private String phone;
  /**
   * Each flag is true while its field masks its text; the eye icons in onViewClicked toggle it.
   */
  private boolean isCovered = true;
  private boolean isConfirmCovered = true;
  /**
   * Results of the last checkPassword run for each field; checkEnable needs both to be true.
   */
  private boolean isPwdCorrect = false;
  private boolean isConfirmCorrect = false;
  /**
   * Re-checks a field when it gains focus, so the shared checkboxes switch to that field's status;
   * losing focus does nothing.
   */
  private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View view, boolean b) {
      if (view.getId() == R.id.etPwd) {
        if (b) {
          checkPassword(etPwd);
        }
      } else if (view.getId() == R.id.etConfirmPwd) {
        if (b) {
          checkPassword(etConfirmPwd);
        }
      }
    }
  };

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    // These extras are sent unchanged in the request body by commit; a missing extra leaves its
    // field null.
    verifyToken = intent.getStringExtra("verifyToken");
    account = intent.getStringExtra("account");
    phone = intent.getStringExtra("phone");
    initEdit();
  }

  private TextWatcher pwdWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    // Runs after every edit, so the checkboxes and the button state follow the text as it is
    // typed.
    @Override
    public void afterTextChanged(Editable editable) {
      checkPassword(etPwd);
    }
  };

  private TextWatcher confirmPwdWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      checkPassword(etConfirmPwd);
    }
  };

  private void initEdit() {
    etPwd.addTextChangedListener(pwdWatcher);
    etConfirmPwd.addTextChangedListener(confirmPwdWatcher);
    etPwd.setOnFocusChangeListener(onFocusChangeListener);
    etConfirmPwd.setOnFocusChangeListener(onFocusChangeListener);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  private void commit() {
    // The callbacks later call checkEnable, which sets the button from the two validity flags.
    ViewUtils.disableViewForAWhile(btnConfirmInit, 1000);
    String newPwd = etPwd.getText().toString();
    String rePwd = etConfirmPwd.getText().toString();
    // Both fields can pass the rules and still differ, for example "Abcdefg1" and "Abcdefg2", so
    // the request is sent only when they match exactly.
    if (!newPwd.equals(rePwd)) {
      CommonUtils.toast("两次密码不一致");
      return;
    }
    String encryPwd = CommonUtils.encrypt(newPwd, token);
    Map<String, Object> map = new HashMap<>();
    // Only the encrypted form of the password goes into the map, which generateRequestBody turns
    // into the request body.
    map.put("newPassword", encryPwd);
    map.put("account", account);
    map.put("phoneNum", phone);
    map.put("verifyToken", verifyToken);
    showProgress(true);
    ApiManager.getInstance().getLoginAttachService().setPwdRegister(CommonUtils.generateRequestBody(map, ""))
        .enqueue(new Callback<BaseResponse>() {
          @Override
          public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            // Runs for any HTTP status. A successful call whose body reports success leaves the
            // screen as it is.
            showProgress(false);
            checkEnable();
            // HTTP-level failures and failure codes in the BaseResponse body are toasted.
            if (!response.isSuccessful()) {
              CommonUtils.toast(response.message());
            } else if (response.body() != null && !response.body().isSuccess()) {
              CommonUtils.toast(response.body().getMsg());
            }
          }

          @Override
          public void onFailure(Call<BaseResponse> call, Throwable t) {
            showProgress(false);
            CommonUtils.toast(t.getMessage());
            checkEnable();
          }
        });
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_reset_initial_pwd;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }

  /**
   * One handler serves all four clicks, and the branch is chosen by view id.
   */
  @OnClick({R.id.btnConfirmInit,R.id.ivPwdCover,R.id.ivBack,R.id.ivConfirmPwdCover})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivPwdCover:
        // Switches between plain and masked text, with the eye icon to match; the flag records
        // which state is current.
        if (isCovered){
          ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
          etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          isCovered = false;
        }else {
          ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
          etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
          isCovered = true;
        }
        break;
      case R.id.ivConfirmPwdCover:
        if (isConfirmCovered){
          ivConfirmPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
          etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          isConfirmCovered = false;
        }else {
          ivConfirmPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
          etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
          isConfirmCovered = true;
        }
        break;
      case R.id.btnConfirmInit:
        ViewUtils.disableViewForAWhile(view,1000);
        commit();
        break;
      case R.id.ivBack:
        // Opens DomainLoginActivity and finishes this screen.
        ArmsUtils.startActivity(DomainLoginActivity.class);
        finish();
        break;
    }
  }

  /**
   * 检查密码
   */
  private void checkPassword(EditText editText) {
    // Scans each character once: a digit sets hasNumber, and upper and lower case letters set
    // their own flags. For example, "abcdefg1" has 8 characters and a digit but no upper case, so
    // only the number and length boxes are checked and the field fails.
    String pwd = editText.getText().toString();
    boolean hasLetter = false;
    boolean hasNumber = false;
    // Length counts UTF-16 chars, and 8 or more passes.
    boolean meetLength = pwd.length() >= 8;
    boolean hasUp = false;
    boolean hasLow = false;
    for (int i = 0; i < pwd.length(); i++) {
      char a = pwd.charAt(i);
      if (Character.isDigit(a)) {
        hasNumber = true;
      }
      if (Character.isUpperCase(a)) {
        hasUp = true;
      }
      if (Character.isLowerCase(a)) {
        hasLow = true;
      }
    }
    // The letter rule needs both cases, so a password in only one case fails it.
    hasLetter = hasUp & hasLow;
    cbLetter.setChecked(hasLetter);
    cbNumber.setChecked(hasNumber);
    cbLength.setChecked(meetLength);
    // Validity is read back from the checkboxes just set and stored only in the flag for the field
    // checked; the other field's flag keeps its earlier value.
    if (editText.getId() == R.id.etPwd) {
      if (cbLetter.isChecked() && cbNumber.isChecked() && cbLength.isChecked()) {
        isPwdCorrect = true;
      } else {
        isPwdCorrect = false;
      }
    } else if (editText.getId() == R.id.etConfirmPwd) {
      if (cbLetter.isChecked() && cbNumber.isChecked() && cbLength.isChecked()) {
        isConfirmCorrect = true;
      } else {
        isConfirmCorrect = false;
      }
    }
    checkEnable();
  }

  /**
   * Enabled only when both fields last passed their check. Whether the two entries match is
   * checked later, in commit.
   */
  private void checkEnable() {
    if (isPwdCorrect && isConfirmCorrect){
      btnConfirmInit.setEnabled(true);
    }else {
      btnConfirmInit.setEnabled(false);
    }
  }
}
