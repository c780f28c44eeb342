/*
 * Drives the sign-in, forgot-password and sign-up screens through their real views against the
 * backend that AppTest starts. The tests check the screens reached, field errors, dialog and toast
 * texts, and the backend's member count. The static fillSignUp is shared with other tests so they
 * fill the sign-up form the same way.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalsavia.Activity.HomeActivity;
import com.zalsavia.Activity.LoginActivity;
import com.zalsavia.Activity.RegistrationActivity;
import com.zalsavia.captch.CaptchaImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign in, forgot password, sign up. */
public class AccountTest extends AppTest {

    @Test
    public void signInOpensTheDashboardAndASecondLaunchSkipsToIt() {
        HomeActivity home = signIn("ZS1000001", "pass123");
        waitUntil(() -> text(home.findViewById(R.id.nav_view), R.id.tv_mainActivity_name).equals("Ravi Kumar"));

        // Unlike submitSignIn, launch leaves preferences as the sign-in left them, so the second
        // login screen must finish at once and start the dashboard.
        LoginActivity again = launch(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldItsError() {
        LoginActivity login = launch(LoginActivity.class);
        // Clicking with both fields empty must put the error on the TextInputLayout, not on the
        // EditText.
        click(login, R.id.btn_loginActivity_login);
        assertEquals("Please enter the agent id",
                ((TextInputLayout) login.findViewById(R.id.til_loginActivity_username)).getError().toString());

        type(login, R.id.edt_loginActivity_username, "ZS1000001");
        type(login, R.id.edt_loginActivity_password, "wrong");
        click(login, R.id.btn_loginActivity_login);
        // dialogMessage waits for the dialog, so the server's reply text is compared once it
        // shows; no next screen may have been started.
        assertEquals("Invalid user id or password", dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_loginActivity_forgotpass);
        // next waits until the login screen starts another activity, then builds that one.
        android.app.Activity forgot = next(login);
        type(forgot, R.id.edt_forgotPasswordActivity_trackId, "ZS1000002");
        click(forgot, R.id.btn_forgotPasswordActivity_submit);
        assertEquals("Your password has been sent to your registered mobile no", dialogMessage());
    }

    private RegistrationActivity fillSignUp() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_loginActivity_signup);
        return fillSignUp(next(login));
    }

    /** Fills the sign-up form, which sign up and the new distributor screen share. */
    static <T extends android.app.Activity> T fillSignUp(T signUp) {
        // Choosing no sponsor fills both sponsor fields; the name arrives asynchronously, so the
        // test waits for it before checking the id.
        click(signUp, R.id.tv_notHave_Sponser);
        waitUntil(() -> text(signUp.getWindow().getDecorView(), R.id.edt_signUpActivity_sponserName).equals("Ravi Kumar"));
        assertEquals("ZS1000001", text(signUp.getWindow().getDecorView(), R.id.edt_signUpActivity_sponserId));
        // Typing a parent id triggers a lookup, and the form is complete only once the parent name
        // has been filled in from the reply.
        type(signUp, R.id.edt_signUpActivity_ParentId, "ZS1000003");
        waitUntil(() -> text(signUp.getWindow().getDecorView(), R.id.edt_signUpActivity_ParentName).equals("Vikram Rao"));
        type(signUp, R.id.edt_signUpActivity_name, "Kiran");
        type(signUp, R.id.edt_signUpActivity_LastName, "Patil");
        type(signUp, R.id.edt_signUpActivity_sonOf, "Ashok Patil");
        type(signUp, R.id.edt_signUpActivity_mobileNo, "9800000007");
        type(signUp, R.id.edt_signUpActivity_emailId, "kiran@mail.example");
        type(signUp, R.id.edt_signUpActivity_panNo, "GHJKL7890M");
        type(signUp, R.id.edt_signUpActivity_Password, "kiran123");
        type(signUp, R.id.edt_signUpActivity_ConformPassword, "kiran123");
        CaptchaImageView captcha = signUp.findViewById(R.id.image);
        // The code is read back from the view, so the typed captcha always matches the one
        // generated for this run.
        type(signUp, R.id._edt_captchaInput, captcha.getCaptchaCode());
        ((CheckBox) signUp.findViewById(R.id.chk_agree)).setChecked(true);
        return signUp;
    }

    @Test
    public void signUpUnderTheLookedUpParentThenSignInAsTheNewMember() {
        RegistrationActivity signUp = fillSignUp();
        click(signUp, R.id.btn_signUpActivity_submit);
        // A successful sign-up returns to the login screen with a toast; signing in as the next
        // member id then proves the account exists.
        assertEquals(LoginActivity.class, next(signUp).getClass());
        assertEquals("Successfully Created Account..", ShadowToast.getTextOfLatestToast());

        HomeActivity home = signIn("ZS1000007", "kiran123");
        waitUntil(() -> text(home.findViewById(R.id.nav_view), R.id.tv_mainActivity_name).equals("Mr Kiran Patil"));
    }

    @Test
    public void signUpRefusesAMismatchedConfirmPasswordAndAnUnknownSponsor() {
        RegistrationActivity signUp = fillSignUp();
        // Only the confirm field differs, so the mismatch error must land on it.
        type(signUp, R.id.edt_signUpActivity_ConformPassword, "other");
        click(signUp, R.id.btn_signUpActivity_submit);
        assertEquals("password and confirm Password did not match",
                ((EditText) signUp.findViewById(R.id.edt_signUpActivity_ConformPassword)).getError().toString());

        // An unknown sponsor id brings a toast and leaves the sponsor name empty; a member count
        // of 6 shows that neither refused attempt created an account.
        type(signUp, R.id.edt_signUpActivity_sponserId, "ZS9999999");
        waitUntil(() -> "Invalid Sponsor Id".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(signUp.getWindow().getDecorView(), R.id.edt_signUpActivity_sponserName));
        assertEquals(6, stub.memberCount());
    }
}
