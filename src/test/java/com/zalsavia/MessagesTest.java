/*
 * Covers the messages screen with its compose and inbox pages, the send/receive tabs, support
 * ticket chat, and product categories. page waits until a pager's fragment manager holds a
 * fragment at the given position and returns that fragment's view, since pages are added after the
 * activity starts. The compose test sends a message and then finds it in the sent list of the
 * send/receive screen, so the check depends on the message being stored and listed by the server.
 * The last test switches sections while a product request is held, to check that nothing goes
 * wrong afterwards.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.zalsavia.Activity.HomeActivity;
import com.zalsavia.Fragments.ProductListFragment;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Messages, the Send / Receive tabs, support tickets and products. */
public class MessagesTest extends AppTest {

    /** The view of a pager's page, found by its fragment's position. */
    private static View page(Activity pager, int position) {
        // The position indexes the manager's fragment list, so it matches a tab only while pages
        // are added in tab order.
        waitUntil(() -> ((FragmentActivity) pager).getSupportFragmentManager().getFragments().size() > position);
        return ((FragmentActivity) pager).getSupportFragmentManager().getFragments().get(position).getView();
    }

    @Test
    public void composeAMessageAndReadTheInbox() {
        Activity messages = fromDrawer(R.id.nav_messages);
        View compose = page(messages, 0);
        ((android.widget.TextView) compose.findViewById(R.id.edt_composeFragment_message)).setText("Please send my pins");
        // Sending is confirmed by a toast that may arrive after the click, hence the polled check.
        compose.findViewById(R.id.btn_composeFragment_send).performClick();
        waitUntil(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView inbox = page(messages, 1).findViewById(R.id.recyclerView_inbox);
        assertEquals("Your payout for February is paid", text(row(inbox, 1), R.id.tv_inbox_item_message));
        ((TabLayout) messages.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // After the third tab is selected, the action bar title reads Inbox.
        assertEquals("Inbox", ((AppCompatActivity) messages).getSupportActionBar().getTitle());
        // The up-button item routed through the options panel must be handled, so the call returns
        // true.
        assertTrue(messages.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));

        Activity tabs = fromDrawer(R.id.nav_sendReceive);
        RecyclerView sent = page(tabs, 2).findViewById(R.id.recyclerView_sent);
        // The sent list must grow to two rows, with the message just sent in the second row.
        waitUntil(() -> sent.getAdapter().getItemCount() == 2);
        assertEquals("Please send my pins", text(row(sent, 1), R.id.tv_sent_item_message));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        View compose = page(fromDrawer(R.id.nav_messages), 0);
        // Sending with an empty message sets an error on the text input layout.
        compose.findViewById(R.id.btn_composeFragment_send).performClick();
        assertEquals("Please Enter the message",
                ((TextInputLayout) compose.findViewById(R.id.til_composeFragment_message)).getError().toString());
    }

    @Test
    public void sendReceiveTabsShowPinsRewardsAndSentMessages() {
        Activity tabs = fromDrawer(R.id.nav_sendReceive);
        RecyclerView pins = page(tabs, 0).findViewById(R.id.recyclerView_businessReportFragment);
        // Each tab's list is read from that tab's own page view, found by its pager position.
        assertEquals("PIN0001", text(row(pins, 0), R.id.tv_pinReportAdapter_pinNumber));
        RecyclerView rewards = page(tabs, 1).findViewById(R.id.recyclerView_myRewardFragment);
        assertEquals("Mobile phone", text(row(rewards, 0), R.id.tv_myRewardAdapter_reward));
        RecyclerView sent = page(tabs, 2).findViewById(R.id.recyclerView_sent);
        assertEquals("When is the next payout?", text(row(sent, 0), R.id.tv_sent_item_message));
    }

    @Test
    public void aTicketOpensItsChatAndALineSentShowsInIt() {
        HomeActivity home = signIn("ZS1000001", "pass123");
        RecyclerView tickets = section(home, R.id.nav_support).findViewById(R.id.recyclerView_ticketReport);
        assertEquals("Payout delay", text(row(tickets, 0), R.id.tv_ticketReportAdapter_subject));
        // Clicking the action text of a ticket row starts the chat activity for that ticket.
        row(tickets, 0).findViewById(R.id.tv_ticketReportAdapter_action).performClick();
        Activity chat = next(home);
        RecyclerView lines = chat.findViewById(R.id.recyclerView_mainActivity);
        assertEquals("It will be credited by Monday", text(row(lines, 1), R.id.message));
        type(chat, R.id.edt_chatText, "Thank you");
        click(chat, R.id.submit_button);
        // The submitted line shows once the list reaches three rows, one more than the two lines
        // it showed before, and it is the third row.
        waitUntil(() -> lines.getAdapter().getItemCount() == 3);
        assertEquals("Thank you", text(row(lines, 2), R.id.message));
    }

    @Test
    public void aCategoryOpensItsProductsAndAnEmptyOneSaysSo() {
        HomeActivity home = signIn("ZS1000001", "pass123");
        RecyclerView categories = section(home, R.id.nav_products).findViewById(R.id.rv_category);
        assertEquals("Health Care", text(row(categories, 0), R.id.textView_category_name));
        row(categories, 0).findViewById(R.id.textView_category_name).performClick();
        // Clicking a category replaces the container's fragment with a product list. The
        // replacement may come after the click, so it is polled.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_homeActivity) instanceof ProductListFragment);
        Fragment products = home.getSupportFragmentManager().findFragmentById(R.id.container_homeActivity);
        RecyclerView items = products.getView().findViewById(R.id.recyclerView_productlist);
        assertEquals("Herbal Tea", text(row(items, 1), R.id.tv_productName));

        // Popping the back stack restores the category fragment with a new view, so its list is
        // looked up again.
        home.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView again = home.getSupportFragmentManager().findFragmentById(R.id.container_homeActivity)
                .getView().findViewById(R.id.rv_category);
        // The second category has no products, which is reported by a toast.
        row(again, 1).findViewById(R.id.textView_category_name).performClick();
        waitUntil(() -> "Data not Available..".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingProductsWhileTheirRequestIsPendingShowsNothingAfterwards() throws Exception {
        HomeActivity home = signIn("ZS1000001", "pass123");
        try (ServerSocket held = holdRequests()) {
            // Opening products and then the wallet while requests are held means the products
            // fragment is replaced before its request is answered.
            section(home, R.id.nav_products);
            section(home, R.id.nav_wallet);
        }
        // settle lets the held requests complete after the products fragment has gone. The test
        // passes if nothing fails in the meantime.
        settle();
    }
}
