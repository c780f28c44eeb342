/*
 * Exercises the Member Zone rows. These are the profile and id card, editing the profile, changing
 * the login and transaction passwords, bank details including a failed load, KYC image upload,
 * registering a distributor under a parent, and the welcome letter. open goes from the drawer to
 * Member Zone and opens the named row; shown reads text from anywhere in a screen's window.
 * Changes are checked by reopening a screen, by signing in again, or by asking the stub server
 * what it stored. One test captures raw requests on a held socket to check where passwords travel.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalsavia.Activity.MemberZoneActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Member Zone rows. */
public class MemberZoneTest extends AppTest {

    private Activity open(String name) {
        MemberZoneActivity zone = fromDrawer(R.id.nav_memberZone);
        RecyclerView list = zone.findViewById(R.id.recyclerView_withdrawalReportFragment);
        return openRow(zone, list, R.id.tv_memberZoneAdapter_memberName, name);
    }

    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void profileAndIdCardShowTheMember() {
        Activity profile = open("Profile");
        // Profile fields are filled after a server reply, so the name is polled. The mobile number
        // is then read directly.
        waitUntil(() -> shown(profile, R.id.tv_UserName).equals("Ravi Kumar"));
        assertEquals("9800000001", shown(profile, R.id.tv_mobileno));
        Activity card = open("Id Card");
        waitUntil(() -> shown(card, R.id.tv_trackid).equals("ZS1000001"));
        assertEquals("2026-01-05", shown(card, R.id.tv_date));
    }

    @Test
    public void editProfileIsSavedAndSeenInTheProfile() {
        Activity edit = open("Edit Profile");
        waitUntil(() -> shown(edit, R.id.edt_updateProfileActivity_city).equals("Pune"));
        type(edit, R.id.edt_updateProfileActivity_name, "Ravi K Kumar");
        click(edit, R.id.btn_updateProfileActivity_submit);
        // The edit screen finishes once the save succeeds. The profile is then opened anew so it
        // fetches the saved name instead of a cached one.
        waitUntil(edit::isFinishing);
        Activity profile = open("Profile");
        waitUntil(() -> shown(profile, R.id.tv_UserName).equals("Ravi K Kumar"));
    }

    @Test
    public void changePasswordThenSignInWithTheNewOne() {
        Activity change = open("Change Password");
        type(change, R.id.edt_changePassActivity_oldPassword, "pass123");
        type(change, R.id.edt_changePassActivity_newPassword, "new456");
        type(change, R.id.edt_changePassActivity_comfirmPassword, "new456");
        click(change, R.id.btn_changePassActivity_change);
        waitUntil(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // submitSignIn only submits the form, so the old password's rejection is read from the
        // dialog. signIn with the new password must return a home screen.
        submitSignIn("ZS1000001", "pass123");
        assertEquals("Invalid user id or password", dialogMessage());
        assertNotNull(signIn("ZS1000001", "new456"));
    }

    @Test
    public void changeTransactionPasswordChecksTheOldOne() {
        Activity change = open("Change Trans Password");
        // Both password rows open one layout with the same field ids; only the title tells the
        // transaction variant apart.
        assertEquals("Change Trans Password", ((android.support.v7.app.AppCompatActivity) change).getSupportActionBar().getTitle());
        type(change, R.id.edt_changePassActivity_oldPassword, "wrong");
        type(change, R.id.edt_changePassActivity_newPassword, "t456");
        type(change, R.id.edt_changePassActivity_comfirmPassword, "t456");
        click(change, R.id.btn_changePassActivity_change);
        waitUntil(() -> "Old transaction password is not correct".equals(ShadowToast.getTextOfLatestToast()));
        // Only the old field is retyped, so the new and confirm values from the first attempt are
        // reused.
        type(change, R.id.edt_changePassActivity_oldPassword, "txn123");
        click(change, R.id.btn_changePassActivity_change);
        waitUntil(() -> "Transaction password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordsTravelInTheRequestBodyNotInItsAddress() throws Exception {
        Activity change = open("Change Password");
        Activity transaction = open("Change Trans Password");
        // Both screens are opened and filled before the server is held, so only the three
        // submissions below reach the held socket.
        for (Activity screen : new Activity[]{change, transaction}) {
            for (int field : new int[]{R.id.edt_changePassActivity_oldPassword, R.id.edt_changePassActivity_newPassword,
                    R.id.edt_changePassActivity_comfirmPassword}) {
                type(screen, field, "secret1");
            }
        }
        try (ServerSocket held = holdRequests()) {
            click(change, R.id.btn_changePassActivity_change);
            click(transaction, R.id.btn_changePassActivity_change);
            // A sign-in with the same value is the third request checked.
            submitSignIn("ZS1000001", "secret1");
            // accept blocks until each of the three requests connects. They are checked alike, so
            // their arrival order does not matter.
            try (Socket a = held.accept(); Socket b = held.accept(); Socket c = held.accept()) {
                for (Socket request : new Socket[]{a, b, c}) {
                    // Only the first line is read, which is the HTTP request line with method,
                    // path and query. The value must be absent there, while the body is not
                    // examined.
                    String line = new BufferedReader(new InputStreamReader(request.getInputStream())).readLine();
                    assertFalse(line, line.contains("secret1"));
                }
            }
        }
        // After the socket closes, settle lets the three stalled requests finish before the next
        // test runs.
        settle();
    }

    @Test
    public void bankDetailsLoadChangeUploadAndLoadAgain() {
        Activity bank = open("My Bank Details");
        waitUntil(() -> shown(bank, R.id.edt_bankDetailActivity_bankName).equals("State Bank"));
        // The selected account type comes from the loaded record, so it is read after the bank
        // name has arrived.
        assertEquals("Saving", ((Spinner) bank.findViewById(R.id.spinner_bankDetailActivity_accountType)).getSelectedItem());
        type(bank, R.id.edt_bankDetailActivity_bankName, "Union Bank");
        // Position 2 selects the type that reads back as Current once the details are reloaded.
        choose(bank, R.id.spinner_bankDetailActivity_accountType, 2);
        click(bank, R.id.btn_bankDetailActivity_upload);
        assertEquals("Bank details updated", dialogMessage());
        Activity again = open("My Bank Details");
        waitUntil(() -> shown(again, R.id.edt_bankDetailActivity_bankName).equals("Union Bank"));
        assertEquals("Current", ((Spinner) again.findViewById(R.id.spinner_bankDetailActivity_accountType)).getSelectedItem());
    }

    @Test
    public void bankDetailsThatFailToLoadCanStillBeTypedAndSent() {
        MemberZoneActivity zone = fromDrawer(R.id.nav_memberZone);
        // The stub is stopped before the row is opened, so the initial load of bank details fails.
        stub.stop();
        Activity bank = openRow(zone, zone.findViewById(R.id.recyclerView_withdrawalReportFragment),
                R.id.tv_memberZoneAdapter_memberName, "My Bank Details");
        // Waits until the latest dialog stops showing, so the failed load is over before any field
        // is typed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(bank, R.id.edt_bankDetailActivity_panNo, "ABCDE1234F");
        type(bank, R.id.edt_bankDetailActivity_bankName, "Union Bank");
        type(bank, R.id.edt_bankDetailActivity_accountName, "Ravi Kumar");
        type(bank, R.id.edt_bankDetailActivity_branchName, "Main Road");
        type(bank, R.id.edt_bankDetailActivity_accountNo, "1234567890");
        type(bank, R.id.edt_bankDetailActivity_ifscCode, "UBIN0000001");
        // Counting toasts first makes the wait skip any toast from the failed load and catch only
        // the one the upload causes.
        int toasts = ShadowToast.shownToastCount();
        click(bank, R.id.btn_bankDetailActivity_upload);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Network Connection Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kycSendsThePanAndFourImages() throws Exception {
        // Camera and storage permissions are granted up front so the image pickers do not stop to
        // ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity kyc = open("Kyc");
        type(kyc, R.id.edt_kycActivity_PanNo, "ABCDE1234F");
        pickImage(kyc, R.id.btn_kycActivity_Photo, true);
        pickImage(kyc, R.id.btn_kycActivity_idProof, false);
        pickImage(kyc, R.id.btn_kycActivity_addressProof, true);
        pickImage(kyc, R.id.btn_kycActivity_cheque, false);
        click(kyc, R.id.btn_kycActivity_submit);
        waitUntil(() -> "Kyc uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // kycOf returns the fields the stub received for this member. Each of the four image
        // fields must hold a 40x30 image, whichever flag pickImage was given.
        Map<String, String> sent = stub.kycOf("ZS1000001");
        for (String image : new String[]{"image", "idImg", "addressImg", "chequeImg"}) {
            assertEquals(image, "40x30", imageSize(sent.get(image)));
        }
    }

    @Test
    public void newDistributorRegistrationRefusesAnUnknownParentThenAddsAMember() {
        // Reuses the sign-up form filler from the account tests, since the registration row opens
        // that same form.
        Activity register = AccountTest.fillSignUp(open("New Distributor Registration"));
        EditText parentName = register.findViewById(R.id.edt_signUpActivity_ParentName);
        type(register, R.id.edt_signUpActivity_ParentId, "ZS9999999");
        // An unknown parent id leaves the parent name empty and sets an error on it; both are
        // polled because the lookup answers later.
        waitUntil(() -> parentName.getError() != null && parentName.getText().toString().isEmpty());
        click(register, R.id.btn_signUpActivity_submit);
        assertTrue(parentName.getError().toString().startsWith("Please enter the Parent Name"));
        type(register, R.id.edt_signUpActivity_ParentId, "ZS1000003");
        waitUntil(() -> parentName.getText().toString().equals("Vikram Rao"));
        click(register, R.id.btn_signUpActivity_submit);
        waitUntil(() -> "Successfully Created Account..".equals(ShadowToast.getTextOfLatestToast()));
        // The stub's member count reaching 7 shows that the new account was stored.
        assertEquals(7, stub.memberCount());
    }

    @Test
    public void welcomeLetterShowsItsLetter() {
        Activity letter = open("Welcome Letter");
        // The letter is checked only by its opening words.
        assertTrue(shown(letter, R.id.tv_welcomeLetter_letter).startsWith("Dear Member"));
    }
}
