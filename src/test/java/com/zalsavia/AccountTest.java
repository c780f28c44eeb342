package com.zalsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalsavia.Activity.HomeActivity;
import com.zalsavia.Activity.LoginActivity;

import org.junit.Test;

/** Jobs 1 to 3: sign in, forgot password, sign up. */
public class AccountTest extends AppTest {

    @Test
    public void signInOpensTheDashboardAndASecondLaunchSkipsToIt() {
        HomeActivity home = signIn("ZS10001", "pass123");
        waitUntil(() -> text(home.findViewById(R.id.nav_view), R.id.tv_mainActivity_name).equals("Ravi Kumar"));

        LoginActivity again = launch(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
